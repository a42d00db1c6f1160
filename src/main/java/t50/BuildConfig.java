package t50;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.upgrade";
  public static final String BUILD_TYPE = "release";
  public static final String SDK_VERSION = "2.2.48-androidx";
}
