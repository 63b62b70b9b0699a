/*
 * Checks the overlay permission and opens its settings screen for a fragment result.
 */
package com.solneto.xbqcore.utils.permissions

import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.solneto.xbqcore.utils.PublicUtils

object PermissionUtils {
    /**
     * 打开悬浮窗权限设置页，返回时以requestCode回调fragment的onActivityResult
     */
    fun requestDrawOverlayPermission(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(SettingsCompat.drawOverlaysIntent(), requestCode)
    }

    /**
     * Before API 23 there is no runtime overlay check, so the answer is true.
     */
    fun canDrawOverlay() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(PublicUtils.context)
}
