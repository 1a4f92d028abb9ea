package com.daldavex.sl.mi666;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.daldavex.sl.mi";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1001471;
    public static final String VERSION_NAME = "1.1.471";
}
