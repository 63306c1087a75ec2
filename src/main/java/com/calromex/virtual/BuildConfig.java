package com.calromex.virtual;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "all";
  public static final int VERSION_CODE = 115;
  public static final String VERSION_NAME = "1.1.5";
  public static final String BASE_APK_MESSAGE = "I am the base apk";
  public static final String FLAVOR_APPLICATION_ID = "com.example.app";
  public static final String FLAVOR_VERSION_NAME = "1.1.5";
  public static final Boolean DEBUG_BOXED = Boolean.valueOf(false);
}
