/*
 * Runs a callback once a set of runtime permissions is held, as four extension functions on
 * Fragment and Activity built on XXPermissions. Each calls onGranted at once when the array is
 * empty or XXPermissions already reports the permissions as granted. Otherwise the WithMessage
 * variants first show an explanation dialog that cannot be dismissed, and the plain variants
 * request straight away. The callback calls onGranted only when allGranted is true. A partial
 * grant only shows a toast. A denial calls onDenied, and a permanent denial also opens the
 * permission settings page.
 */
package com.solneto.screencapture

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.solneto.xbqcore.utils.ToastUtil

/**
 * requireContext throws when the fragment is not attached, so call this only while it is attached.
 */
fun Fragment.ensurePermissionWithMessage(
    permissions: Array<String>,
    message: String,
    onGranted: () -> Unit,
    onDenied: (() -> Unit)? = null
) {
    // With nothing to request, the empty case counts as granted rather than starting an empty
    // request.
    if (permissions.isEmpty()) {
        onGranted.invoke()
        return
    }

    if (XXPermissions.isGranted(this.requireContext(), *permissions)) {
        onGranted.invoke()
        return
    }

    // Because the dialog is not cancelable, it can only close through one of its two buttons. So
    // the user either gets onDenied or a permission request follows.
    AlertDialog.Builder(this.requireContext())
        .setTitle("权限请求说明")
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton("取消") { it, _ ->
            it.dismiss()
            // Cancelling the explanation counts as a denial. Since onDenied is optional, nothing
            // further happens when it is null.
            onDenied?.invoke()
        }
        .setPositiveButton("去授权") { it, _ ->
            it.dismiss()
            // The request is asynchronous, so the result arrives in the callback after the dialog
            // is already gone.
            XXPermissions.with(this)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // When allGranted is false, this branch invokes neither onGranted nor
                        // onDenied, only the toast.
                        if (allGranted) {
                            onGranted.invoke()
                        } else {
                            ToastUtil.showShort("部分权限未正常授予")
                        }
                    }

                    // onDenied runs before the settings page opens. With doNotAskAgain set, the
                    // system will not prompt again, so the settings page is the only way left to
                    // grant.
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        onDenied?.invoke()
                        if (doNotAskAgain) {
                            ToastUtil.showShort("被永久拒绝授权，请手动授予权限")
                            // The label selects the Fragment receiver, not the anonymous callback
                            // object that `this` would mean here.
                            XXPermissions.startPermissionActivity(this@ensurePermissionWithMessage, permissions)
                        }
                    }
                })
        }
        .show()
}

/**
 * Same flow as the WithMessage variant but without the explanation dialog.
 */
fun Fragment.ensurePermission(
    permissions: Array<String>,
    onGranted: () -> Unit,
    onDenied: (() -> Unit)? = null
) {
    if (permissions.isEmpty()) {
        onGranted.invoke()
        return
    }

    if (XXPermissions.isGranted(this.requireContext(), *permissions)) {
        onGranted.invoke()
        return
    }

    XXPermissions.with(this)
        .permission(permissions)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    onGranted.invoke()
                } else {
                    ToastUtil.showShort("部分权限未正常授予")
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                onDenied?.invoke()
                if (doNotAskAgain) {
                    ToastUtil.showShort("被永久拒绝授权，请手动授予权限")
                    XXPermissions.startPermissionActivity(this@ensurePermission, permissions)
                }
            }
        })
}

/**
 * Activity variant: the activity itself serves as the context, so there is no attachment check.
 */
fun Activity.ensurePermissionWithMessage(
    permissions: Array<String>,
    message: String,
    onGranted: () -> Unit,
    onDenied: (() -> Unit)? = null
) {
    if (permissions.isEmpty()) {
        onGranted.invoke()
        return
    }

    if (XXPermissions.isGranted(this, *permissions)) {
        onGranted.invoke()
        return
    }

    AlertDialog.Builder(this)
        .setTitle("权限请求说明")
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton("取消") { it, _ ->
            it.dismiss()
            onDenied?.invoke()
        }
        .setPositiveButton("去授权") { it, _ ->
            it.dismiss()
            // Inside the button lambda, `this` is still the Activity receiver, so the request is
            // bound to this activity.
            XXPermissions.with(this)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            onGranted.invoke()
                        } else {
                            ToastUtil.showShort("部分权限未正常授予")
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        onDenied?.invoke()
                        if (doNotAskAgain) {
                            ToastUtil.showShort("被永久拒绝授权，请手动授予权限")
                            XXPermissions.startPermissionActivity(this@ensurePermissionWithMessage, permissions)
                        }
                    }
                })
        }
        .show()
}

/**
 * Activity variant that requests directly without the explanation dialog.
 */
fun Activity.ensurePermission(
    permissions: Array<String>,
    onGranted: () -> Unit,
    onDenied: (() -> Unit)? = null
) {
    if (permissions.isEmpty()) {
        onGranted.invoke()
        return
    }

    if (XXPermissions.isGranted(this, *permissions)) {
        onGranted.invoke()
        return
    }

    XXPermissions.with(this)
        .permission(permissions)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    onGranted.invoke()
                } else {
                    ToastUtil.showShort("部分权限未正常授予")
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                onDenied?.invoke()
                if (doNotAskAgain) {
                    ToastUtil.showShort("被永久拒绝授权，请手动授予权限")
                    XXPermissions.startPermissionActivity(this@ensurePermission, permissions)
                }
            }
        })
}
