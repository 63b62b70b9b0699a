/*
 * Stand-in for the XXPermissions library (com.hjq.permissions), which no registry here serves:
 * the answer to XXPermissions.request().
 */
package com.hjq.permissions;

import java.util.List;

/**
 * onDenied is abstract here; the library gives it an empty default body.
 */
public interface OnPermissionCallback {

    /** Some or all of the asked permissions were granted; allGranted tells which. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** None of the asked permissions was granted; doNotAskAgain is the system's own answer. */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
