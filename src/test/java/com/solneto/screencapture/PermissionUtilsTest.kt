/*
 * Robolectric tests for ensurePermissionWithMessage and the float-window permission helpers.
 * ensurePermissionWithMessage shows an explanation dialog before it asks for runtime permissions.
 * A FeedbackActivity hosts each test, and every callback appends a marker to calls, so assertions
 * check both which callbacks ran and in what order. System answers are simulated by granting in
 * the shadow application and calling onRequestPermissionsResult directly.
 */
package com.solneto.screencapture

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.solneto.screencapture.utils.hasFloatWindowPermission
import com.solneto.screencapture.utils.requestFloatWindowPermission
import com.solneto.screencapturecore.ui.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {

    /**
     * Holds "granted" or "denied" markers in the order they fired; an empty list means neither
     * callback ran.
     */
    private val calls = mutableListOf<String>()
    /**
     * setup() drives the activity through create, start and resume so it can show dialogs and
     * request permissions.
     */
    private val activity: Activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

    private fun ask(vararg permissions: String) = activity.ensurePermissionWithMessage(
        arrayOf(*permissions), "说明", { calls += "granted" }, { calls += "denied" })

    @Test
    fun heldPermissionsRunOnGrantedAtOnce() {
        grant(Manifest.permission.RECORD_AUDIO)
        ask(Manifest.permission.RECORD_AUDIO)
        assertEquals(listOf("granted"), calls)
        assertNull(dialog())
    }

    @Test
    fun cancellingTheDialogRunsOnlyOnDenied() {
        val fragment = Fragment()
        (activity as FeedbackActivity).supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        fragment.ensurePermissionWithMessage(arrayOf(Manifest.permission.CAMERA), "相机权限", { calls += "granted" }, { calls += "denied" })
        assertTrue(dialogTexts().contains("相机权限"))
        clickDialog(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf("denied"), calls)
        // Cancelling must not reach the system permission request.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun partialGrantShowsItsToastAndCallsNeither() {
        ask(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        val request = shadowOf(activity).lastRequestedPermission
        // Granting just the first permission in the shadow makes the checked state match the mixed
        // result passed below.
        grant(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("部分权限未正常授予", toast())
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun permanentDenialCallsOnDeniedThenOpensTheSettingsPage() {
        activity.ensurePermissionWithMessage(arrayOf(Manifest.permission.CAMERA), "说明", {}, {
            calls += "denied, settings open: ${shadowOf(app).peekNextStartedActivity() != null}"
        })
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        // Clearing the started-activity log lets the onDenied callback observe whether the
        // settings page had already been started when it ran.
        shadowOf(app).clearNextStartedActivities()
        answerPermissions(activity, granted = false)
        // "false" shows that onDenied ran before the app-details settings intent was started.
        assertEquals(listOf("denied, settings open: false"), calls)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextActivity()!!.action)
    }

    @Test
    fun floatWindowHelpersCheckAndOpenTheOverlaySettings() {
        // The test expects no overlay permission before ShadowSettings changes it.
        assertFalse(activity.hasFloatWindowPermission())
        activity.requestFloatWindowPermission()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextActivity()!!.action)
        ShadowSettings.setCanDrawOverlays(true)
        assertTrue(activity.hasFloatWindowPermission())
    }
}
