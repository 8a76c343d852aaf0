package com.hjq.permissions;

/**
 * Stand-in for XXPermissions' Permission constants (the library is not served): the permission
 * names the app asks for.
 */
public final class Permission {

    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
}
