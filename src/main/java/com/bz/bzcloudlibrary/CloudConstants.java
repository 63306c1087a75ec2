/*
 * Shared string keys and integer codes for the library, with no logic. The *_SUFFIX values and
 * SCREEN_MODEL_PREFIX are string fragments whose underscores let them be joined with another value
 * to form a distinct key. Several integer constants repeat the same numbers under different names.
 */
package com.bz.bzcloudlibrary;

public class CloudConstants {
    /**
     * Values starting with "_" are meant to be appended, e.g. "42" + CASE_ID_SUFFIX gives
     * "42_caseId".
     */
    public static final String CASE_ID_SUFFIX = "_caseId";
    public static final String TEMP_ARCHIVE_TITLE_KEY = "temp_archive_title";
    public static final String MOUSE_SENSITIVITY_KEY = "mouse_sensitivity";
    public static final String HANG_UP_TIME_KEY = "hang_up_time";
    public static final String MOUSE_MODEL_KEY = "mouse_model";
    /**
     * The stored value begins with an uppercase "P", so a lookup using "play_token" would not
     * match.
     */
    public static final String PLAY_TOKEN_KEY = "Play_token";
    public static final String VIBRATOR_KEY = "vibrator";
    public static final String DISPLAY_GRADE_KEY = "displayGrade";
    //官方盘.
    public static final String OFFICIAL_KEYBOARD_SUFFIX = "_official_keyboard";
    //自定义盘
    public static final String CUSTOM_KEYBOARD_SUFFIX = "_custom_keyboard";
    //自定义盘
    public static final String CUSTOM_PAD_SUFFIX = "_customPad";
    public static final String OFFICIAL_PAD_SUFFIX = "_officialPad";
    public static final String DEFAULT_HANDLE_SUFFIX = "_defaultHandle";
    public static final String PAD_CASE_ID_SUFFIX = "_padCaseId";
    public static final String ICON_KEY = "icon";
    public static final String TIME_STATUS_KEY = "timeStatus";
    public static final String GAME_PARA_KEY = "gamePara";
    public static final String SCORE_KEY = "score";
    public static final String GAME_NAME_KEY = "gameName";
    public static final String GAME_KEY_KEY = "gameKey";
    public static final String START_GAME_MODE_KEY = "start_game_mode";
    public static final String OPEN_ID_KEY = "openId";
    public static final String GAME_INFO_KEY = "gameInfo";
    public static final String DURATION_KEY = "duration";

    /**
     * CODE_3001, CODE_3000 and the other CODE_ constants hold the same number their names show.
     */
    public static final int CODE_3001 = 3001;
    public static final int CODE_3000 = 3000;
    public static final int CODE_300 = 300;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Mouse modes run 256 touch, 257 slide, 258 forbid, so they never equal MODE_ or STATE_
     * values, which stay between 1 and 3.
     */
    public static final int MOUSE_MODE_FORBID = 258;
    public static final int MOUSE_MODE_SLIDE = 257;
    public static final int MOUSE_MODE_TOUCH = 256;
    public static final int CODE_100 = 100;
    /**
     * Same value as CODE_300, so a comparison against either name matches the same code.
     */
    public static final int CODE_300_ALT = 300;
    public static final int CODE_201 = 201;
    public static final int CODE_200 = 200;
    public static final int STATE_THREE = 3;
    public static final int STATE_TWO = 2;
    public static final int STATE_ONE = 1;
    public static final String GUIDE_STATE_KEY = "guide_state";
    public static final String APP_TOKEN_KEY = "app_token";
    /**
     * Ends with an underscore so that a further value can be appended after it.
     */
    public static final String SCREEN_MODEL_PREFIX = "screenModel_";
    public static final String HIDE_BUTTON_KEY = "hide_button";
    public static final String KEYBOARD_ON_KEY = "keyboard_on";
    public static final String TIME_LIMIT_KEY = "time_limit";
    public static final String CONTROL_MODE_KEY = "control_mode";
}
