package com.quariria.fawcar.digitalkey;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.quariria.fawcar.digitalkey";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "Quariria";

  public static final int VERSION_CODE = 220315;

  public static final String VERSION_NAME = "1.9.5";

  public static final int LOG_LEVEL = 1;
}
