package com.renvaria.android.fhscore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renvaria.android.fhscore";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.1.2";
  // Fields from product flavor: prod
  public static final String BUILD_URL = "https://prod.service.example/";
}
