/*
 * Builds a permission request with chained setters, each returning the same object, then runs it
 * with requestPermissionAfterAlert or requestPermission. Both end in the success callback when
 * every listed permission is held and in the cancel callback otherwise; the first shows an
 * explanation dialog before the system prompt.
 */
package com.solneto.xbqcore.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 权限申请：可先弹出说明，再请求系统授权
 */
class PermissionRequest private constructor(private val activity: Activity) {

    fun interface PermissionCallback {
        fun action()
    }

    /**
     * Defaults are no permissions, a generic title, an empty description and no callbacks; an
     * unset callback is simply skipped.
     */
    private var permissions = arrayOf<String>()
    private var title = "权限申请"
    private var permissionDesc = ""
    private var cancelText = "取消"
    private var successCallback: PermissionCallback? = null
    private var cancelCallback: PermissionCallback? = null

    companion object {
        fun of(activity: Activity) = PermissionRequest(activity)

        /**
         * requireActivity throws if the fragment is not attached.
         */
        fun of(fragment: Fragment) = PermissionRequest(fragment.requireActivity())
    }

    fun setAllPermissions(vararg permissions: String) = apply { this.permissions = arrayOf(*permissions) }

    /**
     * Both overloads compile to a String array parameter on the JVM, so this one needs a different
     * JVM name.
     */
    @JvmName("setAllPermissionsArray")
    fun setAllPermissions(permissions: Array<String>) = apply { this.permissions = permissions }

    fun setTitle(title: String) = apply { this.title = title }

    fun setPermissionDesc(permissionDesc: String) = apply { this.permissionDesc = permissionDesc }

    fun setCancelText(cancelText: String) = apply { this.cancelText = cancelText }

    fun setSuccessCallback(callback: PermissionCallback) = apply { successCallback = callback }

    fun setCancelCallback(callback: PermissionCallback) = apply { cancelCallback = callback }

    /**
     * 已全部授权时直接成功，否则先弹出权限说明，确认后请求授权
     */
    fun requestPermissionAfterAlert() {
        // When everything is already granted, the callback runs at once and no dialog appears.
        if (XXPermissions.isGranted(activity, *permissions)) {
            successCallback?.action()
            return
        }
        // Not cancelable, so the user must choose; only the positive button goes on to the system
        // request, which checks again.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(permissionDesc)
            .setCancelable(false)
            .setNegativeButton(cancelText) { _, _ -> cancelCallback?.action() }
            .setPositiveButton("去授权") { _, _ -> requestPermission() }
            .show()
    }

    /**
     * 直接请求授权，全部授予时成功，否则取消
     */
    fun requestPermission() {
        if (XXPermissions.isGranted(activity, *permissions)) {
            successCallback?.action()
            return
        }
        XXPermissions.with(activity).permission(permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                // allGranted is false when only some permissions were granted, which counts as
                // cancellation.
                if (allGranted) successCallback?.action() else cancelCallback?.action()
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                cancelCallback?.action()
            }
        })
    }
}
