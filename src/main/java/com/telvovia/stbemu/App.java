/*
 * Sets up logging and the injection component when the process starts, and exposes one event bus
 * and a static handle to itself for code that has no Context.
 */
package com.telvovia.stbemu;

import android.app.Application;

import com.telvovia.stbemu.core.api.EventManager;
import com.telvovia.stbemu.injection.Injector;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import timber.log.Timber;

/**
 * The application: makes the injection component and carries the app's event bus.
 */
public class App extends Application implements EventManager {

    private static App instance;

    // Remote control events arrive from background threads, so the bus is serialized.
    private final Subject<Object> eventBus = PublishSubject.create().toSerialized();

    public static App getInstance () {
        return instance;
    }

    @Override
    public void onCreate () {
        super.onCreate();
        // Set before the Injector is built, so code it reaches can already call getInstance; it
        // returns null until this line runs.
        instance = this;
        Timber.plant(new Timber.DebugTree());
        Injector.component = new Injector(this);
    }

    @Override
    public Subject<Object> getEventBus () {
        return eventBus;
    }
}
