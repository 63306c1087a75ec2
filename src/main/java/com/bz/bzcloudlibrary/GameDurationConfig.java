/*
 * Static holder for gateway base URLs, a test-mode flag and the duration websocket address;
 * getDurationUrl returns the test address when isTest is true, otherwise the production one.
 */
package com.bz.bzcloudlibrary;

public final class GameDurationConfig {
    public static String baseUrl = "http://sdk-gateway.cg.example/v1/";
    public static String devBaseUrl = "http://sdk-gateway-dev.cg.example/v1/";
    public static String customBaseUrl;
    public static boolean testMode;
    public static final String DURATION_TAG = "cloud_game_duration";

    private static final String TEST_DURATION_URL = "ws://203.0.113.2:8181/game_duration";
    private static final String PROD_DURATION_URL = "ws://hbservice.example/game_duration";

    private GameDurationConfig() {

    }

    public static String getDurationUrl(boolean isTest) {
        return isTest ? TEST_DURATION_URL : PROD_DURATION_URL;
    }

}
