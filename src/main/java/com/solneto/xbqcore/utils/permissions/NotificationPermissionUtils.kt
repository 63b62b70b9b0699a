/*
 * When the app's notifications are turned off, warns that recording status will not appear in the
 * notification bar and offers to open the app's notification settings.
 */
package com.solneto.xbqcore.utils.permissions

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat

object NotificationPermissionUtils {
    /**
     * 通知被关闭时提示用户，并可打开应用的通知设置
     */
    fun checkNotificationPermission(activity: Activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return
        }
        // The settings screen takes the package name extra to open this app's page; the cancel
        // button just closes the dialog.
        AlertDialog.Builder(activity)
            .setTitle("通知权限")
            .setMessage("通知已关闭，录屏时将无法在通知栏显示录制状态，是否前往开启？")
            .setNegativeButton("取消", null)
            .setPositiveButton("去开启") { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                )
            }
            .show()
    }
}
