/*
 * toRemoteButtonName uses one switch to turn a key code into a RemoteButtons name.
 * RemoteCommandListener calls it for every key press and emits the result unchanged. Codes without
 * a case come back as their decimal string, so the result is never null or empty.
 */
package com.telvovia.stbemu.services;

import com.telvovia.stbemu.stb.api.keys.RemoteButtons;

/**
 * Maps key codes received from a remote control client to STB button names.
 */
public final class RemoteKeyMapper {

    /**
     * These two codes have no case in toRemoteButtonName, so toRemoteButtonName(122, 0) returns
     * "122".
     */
    public static final Integer MOVE_HOME_KEY_CODE = 122;
    public static final Integer MOVE_END_KEY_CODE = 123;

    /**
     * Only code 16777217 looks at metaKey. Every other code ignores it.
     */
    static String toRemoteButtonName(int keyCode, int metaKey) {
        String res;
        switch (keyCode) {
            case 43:
                res = RemoteButtons.BTN_VOLUME_UP;
                break;
            case 45:
                res = RemoteButtons.BTN_VOLUME_DOWN;
                break;
            case 48:
                res = RemoteButtons.BTN_KEYPAD_0;
                break;
            case 49:
                res = RemoteButtons.BTN_KEYPAD_1;
                break;
            case 50:
                res = RemoteButtons.BTN_KEYPAD_2;
                break;
            case 51:
                res = RemoteButtons.BTN_KEYPAD_3;
                break;
            case 52:
                res = RemoteButtons.BTN_KEYPAD_4;
                break;
            case 53:
                res = RemoteButtons.BTN_KEYPAD_5;
                break;
            case 54:
                res = RemoteButtons.BTN_KEYPAD_6;
                break;
            case 55:
                res = RemoteButtons.BTN_KEYPAD_7;
                break;
            case 56:
                res = RemoteButtons.BTN_KEYPAD_8;
                break;
            case 57:
                res = RemoteButtons.BTN_KEYPAD_9;
                break;
            case 66:
                res = RemoteButtons.BTN_VIDEO_REWIND;
                break;
            case 70:
                res = RemoteButtons.BTN_VIDEO_FORWARD;
                break;
            case 82:
                res = RemoteButtons.BTN_VIDEO_PLAY_PAUSE;
                break;
            case 83:
                res = RemoteButtons.BTN_VIDEO_STOP;
                break;
            case 89:
                res = RemoteButtons.BTN_INFO;
                break;
            case 96:
                res = RemoteButtons.BTN_MUTE;
                break;
            case 16777216:
                res = RemoteButtons.BTN_EXIT;
                break;
            case 16777217:
                // Example: 16777217 with metaKey 0 gives channel plus. With any non-zero metaKey,
                // such as 1, it gives channel minus.
                res = metaKey == 0 ? RemoteButtons.BTN_CHANNEL_PLUS : RemoteButtons.BTN_CHANNEL_MINUS;
                break;
            // Several cases share one result, so two different codes map to back, to OK and to
            // each colour button.
            case 16777219:
            case 16777313:
                res = RemoteButtons.BTN_BACK;
                break;
            case 16777220:
            case 16777221:
                res = RemoteButtons.BTN_OK;
                break;
            case 16777234:
                res = RemoteButtons.BTN_LEFT;
                break;
            case 16777235:
                res = RemoteButtons.BTN_UP;
                break;
            case 16777236:
                res = RemoteButtons.BTN_RIGHT;
                break;
            case 16777237:
                res = RemoteButtons.BTN_DOWN;
                break;
            case 16777238:
                res = RemoteButtons.BTN_PG_UP;
                break;
            case 16777239:
                res = RemoteButtons.BTN_PG_DOWN;
                break;
            case 16777264:
            case 16777492:
                res = RemoteButtons.BTN_RED;
                break;
            case 16777265:
            case 16777493:
                res = RemoteButtons.BTN_GREEN;
                break;
            case 16777266:
            case 16777494:
                res = RemoteButtons.BTN_YELLOW;
                break;
            case 16777267:
            case 16777495:
                res = RemoteButtons.BTN_BLUE;
                break;
            case 16777268:
                res = RemoteButtons.BTN_REFRESH;
                break;
            case 16777269:
                // This name is a literal string rather than a RemoteButtons constant, so changing
                // the constants does not change it.
                res = "BTN_ASPECT_RATIO";
                break;
            case 16777273:
                res = RemoteButtons.BTN_TV;
                break;
            case 16777274:
                res = RemoteButtons.BTN_MENU;
                break;
            default:
                // Example: the unmapped code 65 returns "65". RemoteCommandListener still emits it
                // because it is not empty.
                res = Integer.toString(keyCode);
        }
        return res;
    }

}
