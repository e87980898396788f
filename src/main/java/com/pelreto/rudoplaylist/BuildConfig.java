package com.pelreto.rudoplaylist;

@SuppressWarnings("ALL")
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.applicaster.pe.frecuencia";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "latina";

  public static final int VERSION_CODE = 117;

  public static final String VERSION_NAME = "2.3.9";
}
