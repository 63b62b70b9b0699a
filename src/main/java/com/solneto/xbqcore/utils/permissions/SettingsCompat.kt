/*
 * Builds the system intent for this app's overlay-permission settings page and starts it from a
 * given context.
 */
package com.solneto.xbqcore.utils.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.solneto.xbqcore.utils.PublicUtils

object SettingsCompat {
    internal fun drawOverlaysIntent() =
        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + PublicUtils.context.packageName))

    /**
     * 打开悬浮窗权限设置页
     */
    fun manageDrawOverlays(context: Context?) {
        // A null context throws at the !! before anything starts; NEW_TASK lets a context that is
        // not an activity start the page.
        context!!.startActivity(drawOverlaysIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
