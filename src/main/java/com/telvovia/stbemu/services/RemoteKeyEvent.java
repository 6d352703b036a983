/*
 * Immutable: key is fixed at construction and holds the button name as given.
 */
package com.telvovia.stbemu.services;

/**
 * A button pressed on a remote control, posted on the app's event bus.
 */
public final class RemoteKeyEvent {

    public final String key;

    public RemoteKeyEvent(String key) {
        this.key = key;
    }
}
