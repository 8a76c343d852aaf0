package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' OnPermissionCallback (the library is not served): the outcome of a
 * request. onGranted gets the granted permissions and whether that is all of them; onDenied gets
 * the denied ones and whether any of them is denied for good (the system will not ask again).
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
