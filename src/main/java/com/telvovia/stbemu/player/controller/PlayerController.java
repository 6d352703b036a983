/*
 * Owns one VideoPlayer created with it; the Injector keeps a single controller, so all of its
 * users share that player.
 */
package com.telvovia.stbemu.player.controller;

import com.telvovia.stbemu.player.engine.VideoPlayer;

/**
 * Gives access to the video engine.
 */
public final class PlayerController {

    private final VideoPlayer player = new VideoPlayer();

    public VideoPlayer getPlayer () {
        return player;
    }
}
