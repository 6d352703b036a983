/*
 * Launches the app. onCreate adds the splash fragment on a fresh start, starts two background
 * services and creates a remote-control manager that lives exactly as long as this activity. The
 * options menu opens the IPTV provider list.
 */
package com.telvovia.stbemu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.telvovia.stb.emu.prp.R;
import com.telvovia.stbemu.gui.masters.SelectIptvProviderActivity;
import com.telvovia.stbemu.gui.splashscreen.SplashScreenFragment;
import com.telvovia.stbemu.services.RemoteControlManager;
import com.telvovia.stbemu.services.TaskSchedulerService;
import com.telvovia.stbemu.services.UpdateRecommendationsService;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The launcher: shows the splash, starts the background services and the remote control, and
 * offers the provider list and the aspect-ratio menu.
 */
public class MainActivity extends AppCompatActivity {

    // Texts shown on the splash; completing the stream hides it.
    public final Subject<String> splashMessages = PublishSubject.<String>create().toSerialized();

    private RemoteControlManager remoteControl;

    @Override
    protected void onCreate (final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // After recreation the fragment manager restores the splash itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.splash_container, new SplashScreenFragment())
                    .commit();
        }

        // Runs on every onCreate, including recreation; startService on a service that is already
        // running only delivers another start command.
        startService(new Intent(this, TaskSchedulerService.class));
        startService(new Intent(this, UpdateRecommendationsService.class));

        // A new manager per activity instance; onDestroy stops it, so a rotation stops one manager
        // and starts another.
        remoteControl = new RemoteControlManager();
        remoteControl.start(getApplicationContext());
    }

    @Override
    protected void onDestroy () {
        remoteControl.stop();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu (final Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (final MenuItem item) {
        if (item.getItemId() == R.id.select_provider) {
            startActivity(new Intent(this, SelectIptvProviderActivity.class));
            return true;
        }
        // Any item other than the provider entry goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
