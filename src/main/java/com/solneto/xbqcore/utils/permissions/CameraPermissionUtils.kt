/*
 * Reports whether the app currently holds the camera runtime permission, without requesting it.
 */
package com.solneto.xbqcore.utils.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object CameraPermissionUtils {
    fun hasCameraPermission(activity: Activity) =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}
