/*
 * Holds the app-wide objects and wires them into their users. App stores one instance in
 * component, and each inject overload passes Providers for its target to that target's
 * MembersInjector. The ProfileDao and PlayerController are made once and shared by every
 * injection. A Retrofit client is built lazily, cached, and used to create the portal and
 * statistics service proxies.
 */
package com.telvovia.stbemu.injection;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.telvovia.stbemu.App;
import com.telvovia.stbemu.dao.ProfileDao;
import com.telvovia.stbemu.database.Profile;
import com.telvovia.stbemu.gui.masters.ProviderListFragment;
import com.telvovia.stbemu.gui.masters.ProviderListFragmentInjector;
import com.telvovia.stbemu.gui.menu.AspectRatioActionProvider;
import com.telvovia.stbemu.gui.menu.AspectRatioActionProviderInjector;
import com.telvovia.stbemu.player.controller.PlayerController;
import com.telvovia.stbemu.services.AppPortalsService;
import com.telvovia.stbemu.services.RemoteControlManager;
import com.telvovia.stbemu.services.RemoteControlManagerInjector;
import com.telvovia.stbemu.services.StatisticsService;
import com.telvovia.stbemu.services.TaskSchedulerService;
import com.telvovia.stbemu.services.TaskSchedulerServiceInjector;
import com.telvovia.stbemu.services.UpdateRecommendationsService;
import com.telvovia.stbemu.services.UpdateRecommendationsServiceInjector;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's injection component, made by App: it owns the shared objects and fills the fields of
 * the classes that ask for them.
 */
public final class Injector {

    // Setting that holds the portals server's address
    public static final String PORTALS_URL = "portals_url";

    /**
     * Null until App.onCreate assigns it.
     */
    public static Injector component;

    public final ProfileDao profileDao;

    private final App app;
    private final PlayerController playerController = new PlayerController();
    private Retrofit retrofit;

    public Injector (final App app) {
        this.app = app;
        this.profileDao = new ProfileDao(app);
    }

    public void inject (final ProviderListFragment fragment) {
        // retrofit() runs inside the Provider, so the client is built only when a fragment is
        // actually injected; each injection gets a new AppPortalsService proxy over the same
        // client.
        ProviderListFragmentInjector.create(() -> retrofit().create(AppPortalsService.class)).injectMembers(fragment);
    }

    public void inject (final AspectRatioActionProvider provider) {
        // The current profile is the first one stored.
        AspectRatioActionProviderInjector.create(() -> profileDao, () -> playerController,
                () -> profileDao.loadAll(Profile.class).get(0)).injectMembers(provider);
    }

    public void inject (final TaskSchedulerService service) {
        TaskSchedulerServiceInjector.create(() -> profileDao).injectMembers(service);
    }

    public void inject (final UpdateRecommendationsService service) {
        UpdateRecommendationsServiceInjector.create(() -> profileDao).injectMembers(service);
    }

    public void inject (final RemoteControlManager manager) {
        RemoteControlManagerInjector.create(() -> app).injectMembers(manager);
    }

    public StatisticsService statisticsService () {
        // A new proxy per call, sharing the cached client and its base address.
        return retrofit().create(StatisticsService.class);
    }

    // Made on first use, so that it takes the server address set by then.
    private synchronized Retrofit retrofit () {
        // synchronized keeps two threads from building two clients. Once a client is built, later
        // changes to the portals_url setting are not seen by this Injector.
        if (retrofit == null) {
            final Handler mainThread = new Handler(Looper.getMainLooper());
            // Retrofit rejects a base address whose path does not end in '/'. Callbacks of
            // enqueued calls are posted to the main looper, so they may touch views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(PreferenceManager.getDefaultSharedPreferences(app)
                            .getString(PORTALS_URL, "http://127.0.0.1:8080/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainThread::post)
                    .build();
        }
        return retrofit;
    }
}
