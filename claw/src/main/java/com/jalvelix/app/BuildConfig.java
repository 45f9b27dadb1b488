package com.jalvelix.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalvelix.douyuba";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "douyuba";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.4";
  public static final boolean ENABLE_DEBUG_TOOLS = false;
}
