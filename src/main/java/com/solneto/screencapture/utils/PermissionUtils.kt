/*
 * Adds extension functions so Activity and Fragment code can check or request permissions through
 * XXPermissions in one call. Each named helper passes a single Permission constant to the generic
 * hasPermission or requestPermission. The Fragment variants work through the host activity.
 */
package com.solneto.screencapture.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * 权限扩展，判断权限与请求权限
 */
fun Activity.hasPermission(vararg permission: String) =
    XXPermissions.isGranted(this, permission)

/**
 * requireActivity throws IllegalStateException when the fragment is not attached, so call this
 * only while it is attached to an activity.
 */
fun Fragment.hasPermission(vararg permission: String) =
    XXPermissions.isGranted(requireActivity(), permission)

/**
 * Passes all given permissions to XXPermissions.startPermissionActivity in one call and returns
 * whatever that call returns.
 */
fun Activity.requestPermission(vararg permission: String) =
    XXPermissions.startPermissionActivity(this, permission)

fun Fragment.requestPermission(vararg permission: String) =
    XXPermissions.startPermissionActivity(requireActivity(), permission)

fun Fragment.hasNotificationPermission() = hasPermission(Permission.NOTIFICATION_SERVICE)
fun Activity.hasNotificationPermission() = hasPermission(Permission.NOTIFICATION_SERVICE)
fun Fragment.requestNotificationPermission() = requestPermission(Permission.NOTIFICATION_SERVICE)
fun Activity.requestNotificationPermission() = requestPermission(Permission.NOTIFICATION_SERVICE)

fun Fragment.hasFloatWindowPermission() = hasPermission(Permission.SYSTEM_ALERT_WINDOW)
fun Activity.hasFloatWindowPermission() = hasPermission(Permission.SYSTEM_ALERT_WINDOW)
fun Fragment.requestFloatWindowPermission() = requestPermission(Permission.SYSTEM_ALERT_WINDOW)
fun Activity.requestFloatWindowPermission() = requestPermission(Permission.SYSTEM_ALERT_WINDOW)

fun Fragment.hasRecordAudioPermission() = hasPermission(Permission.RECORD_AUDIO)
fun Activity.hasRecordAudioPermission() = hasPermission(Permission.RECORD_AUDIO)
fun Fragment.requestRecordAudioPermission() = requestPermission(Permission.RECORD_AUDIO)
fun Activity.requestRecordAudioPermission() = requestPermission(Permission.RECORD_AUDIO)

/**
 * Only a check exists for MANAGE_EXTERNAL_STORAGE, so requesting it means calling
 * requestPermission with that constant directly.
 */
fun Fragment.hasStoragePermission() = hasPermission(Permission.MANAGE_EXTERNAL_STORAGE)
fun Activity.hasStoragePermission() = hasPermission(Permission.MANAGE_EXTERNAL_STORAGE)
