package com.jalvelix.app;

public final class Manifest {
  public static final class permission {
    /**
     * The prefix is the application id com.jalvelix.douyuba, not the Java package com.jalvelix.app.
     */
    public static final String JPUSH_MESSAGE_PERMISSION = "com.jalvelix.douyuba.permission.JPUSH_MESSAGE";
    public static final String WRITE_MEDIA_STORAGE_PERMISSION = "android.permission.WRITE_MEDIA_STORAGE";
  }
}
