/*
 * Stand-in for the XXPermissions library (com.hjq.permissions), which no registry here serves:
 * the permission names this app asks for.
 */
package com.hjq.permissions;

public final class Permission {

    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    /** Special: all files access, granted on its settings page. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    /** Special: drawing over other apps, granted on its settings page. */
    public static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";

    /** Special: the app's notifications, switched on in its notification settings. */
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";

    private Permission() {}
}
