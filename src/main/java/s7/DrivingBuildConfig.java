/*
 * Compile-time constants describing a release, non-debug build of this driving library.
 */
package s7;

public final class DrivingBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.nav.driving.sdk";
}
