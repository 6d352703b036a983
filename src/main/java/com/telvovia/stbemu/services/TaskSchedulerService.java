/*
 * A sticky background service that keeps, per profile id, a set of ScheduledTask objects in a
 * static map. onCreate rebuilds the map by Java-deserializing each profile's Base64 tasks_data,
 * and saveTasks writes one profile's set back the same way. A profile whose data cannot be read
 * gets an empty set that is stored at once. After loading, startAllTasks passes every task that
 * ScheduledTaskPredicate accepts to NoOpConsumer.
 */
package com.telvovia.stbemu.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.annimon.stream.Stream;
import com.telvovia.stbemu.database.Profile;
import com.telvovia.stbemu.injection.Injector;
import com.telvovia.stbemu.dao.ProfileDao;
import com.telvovia.stbemu.util.logging.LogFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.commons.io.IOUtils;
import timber.log.Timber;

public class TaskSchedulerService extends Service {

    private static final LogFactory log = LogFactory.getLogger(TaskSchedulerService.class);

    /**
     * Static so the static saveTasks can read it; it is cleared only in onCreate.
     */
    private static final HashMap<Long, HashSet<ScheduledTask>> tasksByProfile = new HashMap<>();

    protected ProfileDao profileDao;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Injection must come first: profileDao stays null until then and the loop below uses it.
        Injector.component.inject(this);
        // Clearing drops sets left by an earlier service instance, so the map holds only what is
        // stored now.
        tasksByProfile.clear();

        for (Iterator<Profile> it = profileDao.loadAll(Profile.class).iterator(); it.hasNext();) {
            Profile profile = it.next();
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(profile.tasks_data, Base64.DEFAULT)));
                //noinspection unchecked
                tasksByProfile.put(profile.id, (HashSet<ScheduledTask>) ois.readObject());
            } catch (IOException e) {
                // Unreadable data, such as a truncated stream or an unknown class, is replaced by
                // an empty set and saved at once, so the next start reads valid data.
                tasksByProfile.put(profile.id, new HashSet<>());
                saveTasks(profile);
            } catch (ClassNotFoundException ex) {
                tasksByProfile.put(profile.id, new HashSet<>());
                saveTasks(profile);
            } finally {
                IOUtils.closeQuietly(ois);
            }
        }

        Timber.d("All tasks restored");

        startAllTasks();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log.debug("Received start id " + startId + ": " + intent);
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and reloads the tasks.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Stream.of(profileDao.loadAll(Profile.class)).forEach(TaskSaveConsumer.getInstance());
    }

    private synchronized void startAllTasks() {
        Stream.of(tasksByProfile.entrySet()).map(EntryValueExtractor.getInstance())
                .flatMap(HashSetToStreamFunction.getInstance())
                .filter(ScheduledTaskPredicate.getInstance())
                .forEach(NoOpConsumer.getInstance());
    }

    static boolean isValidTask(ScheduledTask task) {
        return task != null;
    }

    /**
     * Serializes the profile's current set, which is null when the map has no entry for its id,
     * stores it as Base64 text in tasks_data and saves the profile; on an IOException the error is
     * logged and tasks_data is left unchanged.
     */
    static void saveTasks(Profile profile) {
        ObjectOutputStream oos = null;
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(tasksByProfile.get(profile.id));
            profile.tasks_data = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            profile.save();
        } catch (IOException e) {
            Timber.e(e);
        } finally {
            IOUtils.closeQuietly(oos);
        }
    }

}
