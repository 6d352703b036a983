/*
 * Button names as plain string constants, each equal to its own field name, so a name received as
 * text can be matched with equals.
 */
package com.telvovia.stbemu.stb.api.keys;

/**
 * Names of the STB's remote-control buttons.
 */
public final class RemoteButtons {

    /**
     * These are compile-time constants, copied into the classes that use them, so changing a value
     * needs those classes recompiled.
     */
    public static final String BTN_BACK = "BTN_BACK";
    /**
     * The list is alphabetical, so related keys are spread out: the colour keys are BTN_RED,
     * BTN_GREEN, BTN_YELLOW and BTN_BLUE.
     */
    public static final String BTN_BLUE = "BTN_BLUE";
    public static final String BTN_CHANNEL_MINUS = "BTN_CHANNEL_MINUS";
    public static final String BTN_CHANNEL_PLUS = "BTN_CHANNEL_PLUS";
    public static final String BTN_DOWN = "BTN_DOWN";
    public static final String BTN_EXIT = "BTN_EXIT";
    public static final String BTN_GREEN = "BTN_GREEN";
    public static final String BTN_INFO = "BTN_INFO";
    /**
     * Digit keys 0 to 9. The digit is the last character, so for example BTN_KEYPAD_7.charAt(11)
     * is '7'.
     */
    public static final String BTN_KEYPAD_0 = "BTN_KEYPAD_0";
    public static final String BTN_KEYPAD_1 = "BTN_KEYPAD_1";
    public static final String BTN_KEYPAD_2 = "BTN_KEYPAD_2";
    public static final String BTN_KEYPAD_3 = "BTN_KEYPAD_3";
    public static final String BTN_KEYPAD_4 = "BTN_KEYPAD_4";
    public static final String BTN_KEYPAD_5 = "BTN_KEYPAD_5";
    public static final String BTN_KEYPAD_6 = "BTN_KEYPAD_6";
    public static final String BTN_KEYPAD_7 = "BTN_KEYPAD_7";
    public static final String BTN_KEYPAD_8 = "BTN_KEYPAD_8";
    public static final String BTN_KEYPAD_9 = "BTN_KEYPAD_9";
    public static final String BTN_LEFT = "BTN_LEFT";
    public static final String BTN_MENU = "BTN_MENU";
    public static final String BTN_MUTE = "BTN_MUTE";
    public static final String BTN_OK = "BTN_OK";
    public static final String BTN_PG_DOWN = "BTN_PG_DOWN";
    public static final String BTN_PG_UP = "BTN_PG_UP";
    public static final String BTN_RED = "BTN_RED";
    public static final String BTN_REFRESH = "BTN_REFRESH";
    public static final String BTN_RIGHT = "BTN_RIGHT";
    public static final String BTN_TV = "BTN_TV";
    public static final String BTN_UP = "BTN_UP";
    /**
     * Video transport keys: forward, the play-pause toggle, rewind and stop.
     */
    public static final String BTN_VIDEO_FORWARD = "BTN_VIDEO_FORWARD";
    public static final String BTN_VIDEO_PLAY_PAUSE = "BTN_VIDEO_PLAY_PAUSE";
    public static final String BTN_VIDEO_REWIND = "BTN_VIDEO_REWIND";
    public static final String BTN_VIDEO_STOP = "BTN_VIDEO_STOP";
    public static final String BTN_VOLUME_DOWN = "BTN_VOLUME_DOWN";
    public static final String BTN_VOLUME_UP = "BTN_VOLUME_UP";
    public static final String BTN_YELLOW = "BTN_YELLOW";

    /**
     * The class holds only constants and is never instantiated.
     */
    private RemoteButtons () {}
}
