/*
 * Holds named int key codes and a few string action tags as constants only; nothing here maps or
 * converts them.
 */
package com.bz.bzcloudlibrary.dialog;

/**
 * No instance carries state; every member is a public static final constant read directly as
 * KeyCodes.X.
 */
public class KeyCodes
{

    /**
     * Control keys; KEY_LINE_FEED (10) sits after KEY_ENTER (13), so this block is not in numeric
     * order.
     */
    public static final int KEY_BACKSPACE   = 8;
    public static final int KEY_TAB         = 9;
    public static final int KEY_CLEAR       = 12;
    public static final int KEY_ENTER       = 13;
    public static final int KEY_LINE_FEED   = 10;
    public static final int KEY_SHIFT       = 16;
    public static final int KEY_CTRL        = 17;
    public static final int KEY_ALT         = 18;
    public static final int KEY_PAUSE       = 19;
    public static final int KEY_CAPS_LOCK   = 20;
    public static final int KEY_ESCAPE      = 27;
    public static final int KEY_SPACE       = 32;
    public static final int KEY_PAGE_UP     = 33;
    public static final int KEY_PAGE_DOWN   = 34;
    public static final int KEY_END         = 35;
    public static final int KEY_HOME        = 36;
    public static final int KEY_LEFT        = 37;
    public static final int KEY_UP          = 38;
    public static final int KEY_RIGHT       = 39;
    public static final int KEY_DOWN        = 40;
    public static final int KEY_SELECT      = 41;
    public static final int KEY_PRINT       = 42;
    public static final int KEY_EXECUTE     = 43;
    public static final int KEY_PRINT_SCREEN= 44;
    public static final int KEY_INSERT      = 45;
    public static final int KEY_DELETE      = 46;
    public static final int KEY_HELP        = 47;

    /**
     * KEY_0 to KEY_9 run from 48 to 57, the ASCII codes of the digit characters, so KEY_n equals
     * 48 + n and the char '0' + n gives the same value.
     */
    public static final int KEY_0           = 48;
    public static final int KEY_1           = 49;
    public static final int KEY_2           = 50;
    public static final int KEY_3           = 51;
    public static final int KEY_4           = 52;
    public static final int KEY_5           = 53;
    public static final int KEY_6           = 54;
    public static final int KEY_7           = 55;
    public static final int KEY_8           = 56;
    public static final int KEY_9           = 57;
    /**
     * These two lie outside the digit range even though they are listed with it.
     */
    public static final int KEY_SEMICOLON   = 186;
    public static final int KEY_EQUALS      = 187;


    /**
     * KEY_A to KEY_Z equal the ASCII codes of the uppercase letters, 65 to 90, so a char from 'A'
     * to 'Z' can be used as the code directly; e.g. 'C' is 67.
     */
    public static final int KEY_A           = 65;
    public static final int KEY_B           = 66;
    public static final int KEY_C           = 67;
    public static final int KEY_D           = 68;
    public static final int KEY_E           = 69;
    public static final int KEY_F           = 70;
    public static final int KEY_G           = 71;
    public static final int KEY_H           = 72;
    public static final int KEY_I           = 73;
    public static final int KEY_J           = 74;
    public static final int KEY_K           = 75;
    public static final int KEY_L           = 76;
    public static final int KEY_M           = 77;
    public static final int KEY_N           = 78;
    public static final int KEY_O           = 79;
    public static final int KEY_P           = 80;
    public static final int KEY_Q           = 81;
    public static final int KEY_R           = 82;
    public static final int KEY_S           = 83;
    public static final int KEY_T           = 84;
    public static final int KEY_U           = 85;
    public static final int KEY_V           = 86;
    public static final int KEY_W           = 87;
    public static final int KEY_X           = 88;
    public static final int KEY_Y           = 89;
    public static final int KEY_Z           = 90;

    /**
     * Numpad digits run from 96 to 105, so KEY_NUMPADn equals 96 + n; e.g. KEY_NUMPAD7 is 103.
     */
    public static final int KEY_NUMPAD0                 = 96;
    public static final int KEY_NUMPAD1                 = 97;
    public static final int KEY_NUMPAD2                 = 98;
    public static final int KEY_NUMPAD3                 = 99;
    public static final int KEY_NUMPAD4                 = 100;
    public static final int KEY_NUMPAD5                 = 101;
    public static final int KEY_NUMPAD6                 = 102;
    public static final int KEY_NUMPAD7                 = 103;
    public static final int KEY_NUMPAD8                 = 104;
    public static final int KEY_NUMPAD9                 = 105;
    public static final int KEY_NUMPAD_MULTIPLY         = 106;
    public static final int KEY_NUMPAD_ADD              = 107;
    /**
     * No constant has the value 108, so the numpad block has a gap between add and subtract.
     */
    public static final int KEY_NUMPAD_SUBTRACT         = 109;
    public static final int KEY_NUMPAD_DECIMAL          = 110;
    public static final int KEY_NUMPAD_DIVIDE           = 111;
    /**
     * Punctuation codes fall in 188 to 192 and 219 to 222, apart from the letter, digit, numpad
     * and F-key groups.
     */
    public static final int KEY_COMMA                   = 188;
    public static final int KEY_MINUS		        = 189;
    public static final int KEY_PERIOD                  = 190;
    public static final int KEY_SLASH			= 191;
    public static final int KEY_BACKQUOTE		= 192;
    public static final int KEY_OPEN_BRACKET 		= 219;
    public static final int KEY_BACKSLASH		= 220;
    public static final int KEY_CLOSE_BRACKET		= 221;
    public static final int KEY_QUOTE			= 222;

    /**
     * F-keys run from 112 to 123, so KEY_Fn equals 111 + n; e.g. KEY_F5 is 116.
     */
    public static final int KEY_F1      = 112;
    public static final int KEY_F2      = 113;
    public static final int KEY_F3      = 114;
    public static final int KEY_F4      = 115;
    public static final int KEY_F5      = 116;
    public static final int KEY_F6      = 117;
    public static final int KEY_F7      = 118;
    public static final int KEY_F8      = 119;
    public static final int KEY_F9      = 120;
    public static final int KEY_F10     = 121;
    public static final int KEY_F11     = 122;
    public static final int KEY_F12     = 123;

    /**
     * Has the same value as KEY_CAPS_LOCK, so the two cannot be separate case labels in one
     * switch, and a lookup by value cannot tell them apart.
     */
    public static final int KEY_CAPS_LOCK_ALT   = 20;

    /**
     * String tags kept apart from the int codes; each value is the lower-case form of its name,
     * and they are compared with equals() rather than ==.
     */
    public static final String  LEFT_MOUSE      = "left_mouse";
    public static final String  RIGHT_MOUSE     = "right_mouse";
    public static final String  MIDDLE_MOUSE    = "middle_mouse";
    public static final String  UP_SLIDE        = "up_slide";
    public static final String  DOWN_SLIDE      = "down_slide";
    public static final String  MOVE            = "move";
    public static final String  ARROW_MOVE      = "arrow_move";
    public static final String  LETTER_MOVE     = "letter_move";
}
