/*
 * Fixed build constants for the library: its package name, a release build type and debug turned
 * off.
 */
package l0;

public final class LibraryBuildConfig {
    public LibraryBuildConfig() {
    }

    public static final String LIBRARY_PACKAGE_NAME = "com.didi.commoninterfacelib";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
