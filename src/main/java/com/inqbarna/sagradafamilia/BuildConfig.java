package com.inqbarna.sagradafamilia;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "org.sagradafamilia.droid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleProd";
  public static final int VERSION_CODE = 89;
  public static final String VERSION_NAME = "1.3.7";
  public static final String FLAVOR_store = "google";
  public static final String FLAVOR_environment = "prod";
  public static final boolean GOOGLE_PLAY_SERVICES_ENABLE = true;
}
