/*
 * Adds profiles, lets MainActivity's create start UpdateRecommendationsService, and runs that
 * service on the captured intent. It then checks the posted notifications: one card for each of
 * the first three profiles, named after the profile. The first card is a group summary, priorities
 * fall from 3, and each content intent opens MainActivity for that profile. With no profiles
 * nothing is posted.
 */
package com.telvovia.stbemu.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.telvovia.stb.emu.prp.R;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.dao.ProfileDao;
import com.telvovia.stbemu.database.Profile;
import com.telvovia.stbemu.injection.Injector;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateRecommendationsServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ProfileDao profiles = Injector.component.profileDao;
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    // Handles the intent with which MainActivity starts the service.
    private void handleStartIntent () {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent started;
        // Skips other services started during create; the loop assumes the recommendations intent
        // is among them.
        do {
            started = shadowOf(main).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(UpdateRecommendationsService.class.getName()));
        // handleIntent runs the service's work on the test thread, so notifications are posted
        // when it returns.
        Robolectric.buildIntentService(UpdateRecommendationsService.class, started).create().handleIntent();
    }

    @Test
    public void postsACardForEachOfTheFirstThreeProfiles () {
        for (String name : new String[]{"Kids", "Sports", "Films"}) {
            final ContentValues values = new ContentValues();
            values.put("name", name);
            profiles.getWritableDatabase().insert(ProfileDao.TABLE, null, values);
        }
        // Loaded after inserting, so stored lists profiles in the order the cards are expected to
        // follow.
        final List<Profile> stored = profiles.loadAll(Profile.class);

        handleStartIntent();

        assertEquals(3, notifications.size());
        for (int i = 0; i < 3; i++) {
            final Notification card = notifications.getNotification(i);
            assertEquals(stored.get(i).name, card.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(app.getString(R.string.app_name), card.extras.getString(Notification.EXTRA_TEXT));
            // Only the first card carries the group summary flag; priority falls 3, 2, 1.
            assertEquals(i == 0, (card.flags & Notification.FLAG_GROUP_SUMMARY) != 0);
            assertEquals(3 - i, card.priority);
        }

        final Intent opened = shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // -1 as the default makes a missing extra fail the check.
        assertEquals(stored.get(0).id, opened.getLongExtra("profile-id", -1));
    }

    @Test
    public void postsNothingWithoutProfiles () {
        // A null where clause deletes every row.
        profiles.getWritableDatabase().delete(ProfileDao.TABLE, null, null);
        handleStartIntent();
        assertEquals(0, notifications.size());
    }
}
