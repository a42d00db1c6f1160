package jj;

/**
 * 自动生成的常量定义文件，请勿手动修改
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String LIBRARY_PACKAGE_NAME = "com.didi.sdk.business.core.modesettings.api";
    public final static String FLAVOR_HH = "hh";
    public final static String FLAVOR_KF = "kf";
    public final static String BUILD_TYPE = "release";
}
