/*
 * Gives access to one shared Subject that carries app-wide events of any type.
 */
package com.telvovia.stbemu.core.api;

import io.reactivex.subjects.Subject;

/**
 * Hosts the app's event bus.
 */
public interface EventManager {

    Subject<Object> getEventBus ();
}
