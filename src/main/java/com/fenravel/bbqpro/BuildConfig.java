package com.fenravel.bbqpro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.fenravel.truegrill";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "TrueGrill";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "1.4.5";
}
