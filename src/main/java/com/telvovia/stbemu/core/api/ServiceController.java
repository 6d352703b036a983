/*
 * Lifecycle of a background service: start and restart need a Context, stop does not.
 */
package com.telvovia.stbemu.core.api;

import android.content.Context;

/**
 * A background service that the app starts, stops and restarts.
 */
public interface ServiceController {

    void start (Context context);

    void stop ();

    void restart (Context context);
}
