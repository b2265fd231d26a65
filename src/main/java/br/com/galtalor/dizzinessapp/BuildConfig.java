package br.com.galtalor.dizzinessapp;

public final class BuildConfig {
    public static final String APPLICATION_ID = "br.com.galtalor.dizzinessapp";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_VARIANT = "prod";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "prod";
    public static final int VERSION_CODE = 59;
    public static final String VERSION_NAME = "4.2.0";
}
