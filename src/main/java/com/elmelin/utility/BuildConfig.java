package com.elmelin.utility;

/**
 * Build constants, as the Android build would generate them.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.elmelin.utility";
    public static final int VERSION_CODE = 1;
}
