/*
 * Checks how TaskSchedulerService keeps each profile's scheduled tasks in the tasks_data column,
 * stored as Base64 text of a Java-serialized HashSet. Creating the service reads every profile's
 * set and replaces data it can't read with an empty set. Destroying the service writes the sets
 * back. The test clears the column before each destroy, so what it reads afterwards can only come
 * from that write.
 */
package com.telvovia.stbemu.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.util.Base64;

import com.telvovia.stbemu.dao.ProfileDao;
import com.telvovia.stbemu.database.Profile;
import com.telvovia.stbemu.injection.Injector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerServiceTest {

    /**
     * Static so that it serializes without a reference to the test instance; each task ends 3600
     * after its start.
     */
    static final class RecordTask extends ScheduledTask {
        RecordTask (final long start) {
            startTime = start;
            endTime = start + 3600;
            type = TaskType.RECORD;
        }
    }

    private final ProfileDao profiles = Injector.component.profileDao;

    private static String encode (final HashSet<ScheduledTask> tasks) throws Exception {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(tasks);
        }
        // Base64.DEFAULT wraps long output in lines; decode below takes the same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    @SuppressWarnings("unchecked")
    private static HashSet<ScheduledTask> decode (final String data) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)))) {
            return (HashSet<ScheduledTask>) in.readObject();
        }
    }

    private static long[] starts (final HashSet<ScheduledTask> tasks) {
        // HashSet order is not fixed, so start times are sorted before comparing.
        return tasks.stream().mapToLong(task -> task.startTime).sorted().toArray();
    }

    private Profile profile (final int index) {
        return profiles.loadAll(Profile.class).get(index);
    }

    private void clearTasksData () {
        // Raw SQL sets every profile's column to an empty string, bypassing the model.
        profiles.getWritableDatabase().execSQL("UPDATE profile SET tasks_data = ''");
    }

    @Test
    public void restoresEachProfilesTasksAndSavesThemBack () throws Exception {
        final HashSet<ScheduledTask> tasks = new HashSet<>();
        tasks.add(new RecordTask(1000));
        tasks.add(new RecordTask(5000));
        final Profile first = profile(0);
        first.tasks_data = encode(tasks);
        first.save();
        final ContentValues second = new ContentValues();
        second.put("name", "Kids");
        second.put("tasks_data", "bm90IGEgc2V0");  // Base64, but not of a serialized set
        // Inserted as a raw row, so the column holds exactly this text.
        profiles.getWritableDatabase().insert(ProfileDao.TABLE, null, second);

        final ServiceController<TaskSchedulerService> service =
                Robolectric.buildService(TaskSchedulerService.class).create();
        // The readable set is kept as it is; the unreadable data is replaced by an empty set.
        assertEquals(first.tasks_data, profile(0).tasks_data);
        assertTrue(decode(profile(1).tasks_data).isEmpty());

        clearTasksData();
        service.destroy();
        // Both tasks survive the round trip and come back with starts 1000 and 5000.
        assertArrayEquals(new long[]{1000, 5000}, starts(decode(profile(0).tasks_data)));
        assertTrue(decode(profile(1).tasks_data).isEmpty());

        // A second service restores the sets that the first one saved.
        final ServiceController<TaskSchedulerService> again =
                Robolectric.buildService(TaskSchedulerService.class).create();
        // Cleared again, so these checks see what the second service writes on destroy, which it
        // built from what the first one saved.
        clearTasksData();
        again.destroy();
        assertArrayEquals(new long[]{1000, 5000}, starts(decode(profile(0).tasks_data)));
        assertTrue(decode(profile(1).tasks_data).isEmpty());
    }
}
