/*
 * An IntentService that, for each intent on Android 5 or later, posts up to three ongoing
 * recommendation notifications, one per stored profile in the order they load. A single
 * RecommendationBuilder is reused as a holder of card fields, refilled for each profile and read
 * back into a NotificationCompat builder. Each card opens MainActivity with the profile id as an
 * extra. Notification ids are 0 to 2, so a later run replaces earlier cards with the same ids
 * instead of adding more.
 */
package com.telvovia.stbemu.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.app.PendingIntent;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.NotificationCompat;

import com.telvovia.stb.emu.prp.R;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.database.Profile;
import com.telvovia.stbemu.injection.Injector;
import com.telvovia.stbemu.recommendation.RecommendationBuilder;
import com.telvovia.stbemu.dao.ProfileDao;

import java.util.List;
import timber.log.Timber;

public class UpdateRecommendationsService extends IntentService {

    protected ProfileDao profileDao;

    public UpdateRecommendationsService() {
        super("RecommendationService");
        // Injection runs in the constructor so profileDao is set before any intent reaches
        // onHandleIntent on the worker thread.
        Injector.component.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("Updating recommendation cards");

        // On older versions the method returns before any profile is loaded, so nothing is posted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Timber.d("Only available on Android 5+");
            return;
        }

        List<Profile> profiles = profileDao.loadAll(Profile.class);
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int count = 0;
        RecommendationBuilder recommendation = new RecommendationBuilder();
        recommendation.context = getApplicationContext();
        for (Profile profile : profiles) {
            Timber.d("Recommendation - %s", profile.name);

            String contentText = getApplicationContext().getString(R.string.app_name);
            String contentTitle = profile.name;

            recommendation.backgroundUri = profile.screenshot;
            // Only the first card is the group summary; the rest are plain members of the same
            // group.
            recommendation.groupSummary = count == 0;
            // Priority falls with position: counts 0, 1 and 2 give 3, 2 and 1.
            recommendation.priority = 3 - count;
            recommendation.title = contentTitle;
            recommendation.smallIcon = R.drawable.ic_live_tv_black_18dp;
            recommendation.description = contentText;

            // Create an intent when user clicks on recommendation
            final Intent detailsIntent = new Intent(this, MainActivity.class);
            detailsIntent.putExtra("profile-id", profile.id);

            // Build a PendingIntent for the notification card to open the MainActivity
            // when clicked.
            final TaskStackBuilder backStackBuilder = TaskStackBuilder.create(this);
            backStackBuilder.addParentStack(MainActivity.class);
            backStackBuilder.addNextIntent(detailsIntent);
            detailsIntent.setAction(Long.toString(profile.id));

            // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing PendingIntent, and
            // FLAG_IMMUTABLE stops receivers from changing its intent.
            recommendation.contentIntent = backStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            recommendation.largeIcon = BitmapFactory.decodeResource(recommendation.context.getResources(), R.drawable.logo_256);
            // The same URI also goes into the extras under EXTRA_BACKGROUND_IMAGE_URI, so the card
            // background comes from the profile's screenshot value.
            recommendation.extras.putString(Notification.EXTRA_BACKGROUND_IMAGE_URI, recommendation.backgroundUri);

            // The Builder is wrapped in a BigPictureStyle and the notification is built through
            // that style.
            final Notification notification = new android.support.v4.app.NotificationCompat.BigPictureStyle(
                    new NotificationCompat.Builder(recommendation.context)
                            .setGroup("iptv-portals").setGroupSummary(recommendation.groupSummary)
                            .setContentTitle(recommendation.title).setContentText(recommendation.description)
                            .setPriority(recommendation.priority).setLocalOnly(true).setOngoing(true)
                            .setColor(recommendation.context.getResources().getColor(R.color.banner_background))
                            .setCategory("recommendation").setLargeIcon(recommendation.largeIcon)
                            .setSmallIcon(recommendation.smallIcon).setContentIntent(recommendation.contentIntent)
                            .setExtras(recommendation.extras)).build();

            try {
                // The loop count is the notification id, so cards get ids 0, 1 and 2; a failure to
                // post one card is logged and the loop goes on.
                notificationManager.notify(count, notification);
            } catch (RuntimeException e) {
                Timber.e(e);
            }

            count++;

            // Stops after the third card, so a fourth or later profile is never shown; with fewer
            // profiles the loop ends on its own.
            if (count >= 3) {
                break;
            }
        }
    }

}
