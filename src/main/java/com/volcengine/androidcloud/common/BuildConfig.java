package com.volcengine.androidcloud.common;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.volcengine.androidcloud.common";
  public static final boolean DEBUG = false;
  public static final long BUILD_TS = 1689667826409L;
  public static final String BUILD_TYPE = "release";

  public static final String SDK_VERSION = "1.26.0";

  public static final boolean ENABLE_OPAQUE_DATA = false;


    public static final boolean ENABLE_MONITOR_LOG = false;
}
