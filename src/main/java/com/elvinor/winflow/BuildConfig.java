package com.elvinor.winflow;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.elvinor.winflow";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;


    public static final String UPDATE_URL = "https://app.vendor.example/semver/dock/version.rc";

    public static final int VERSION_CODE = 1003008;
    public static final String VERSION_NAME = "1.3.8";
}
