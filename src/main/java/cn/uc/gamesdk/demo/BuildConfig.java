package cn.uc.gamesdk.demo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "cn.uc.gamesdk.demo";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "netdev";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final int PACK_TYPE = 0;
  public static final boolean ENABLE_MONKEY_TEST = false;
  public static final boolean CLEAN_MODULES = true;
}
