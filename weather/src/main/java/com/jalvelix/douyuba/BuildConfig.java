package com.jalvelix.douyuba;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jalvelix.douyuba";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.12";
}
