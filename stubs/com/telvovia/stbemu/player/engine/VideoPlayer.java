package com.telvovia.stbemu.player.engine;

/**
 * Stand-in for the video engine (a renderer, not rebuilt here): it keeps the aspect-ratio code it
 * is given.
 */
public final class VideoPlayer {

    private int aspectRatio;

    public void setAspectRatio (final int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getAspectRatio () {
        return aspectRatio;
    }
}
