package com.solneto.screencapture;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nick.peingjiji";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pdh_huawei";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "24";
  public static final String APPLICATION = "SCREEN_CAPTURE";
  public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
}
