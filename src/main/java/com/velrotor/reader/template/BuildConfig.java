package com.velrotor.reader.template;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.newsreader.areader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "examplenewspaper";
  public static final int VERSION_CODE = 2012312432;
  public static final String VERSION_NAME = "7.14.0";
}
