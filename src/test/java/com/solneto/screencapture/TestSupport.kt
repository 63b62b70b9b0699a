/*
 * Shared Robolectric helpers for the app's tests: looper control, permission granting, and reading
 * the latest toast, started activity and showing dialog. They also drive dialogs and permission
 * answers. Most helpers act on the shadow application or the main looper, so they see state from
 * any activity in the test. signIn and startMain set up a user or the main screen; clickDialog and
 * answerPermissions move a flow forward.
 */
package com.solneto.screencapture

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.xbqcore.ui.LoginViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

val app get() = RuntimeEnvironment.getApplication()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Runs main-looper tasks due within the given time, so debounce windows and delayed dialogs can
 * elapse.
 */
fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

fun toast(): String? = ShadowToast.getTextOfLatestToast()

/**
 * Pops the intent, so each started activity is returned once.
 */
fun nextActivity(): Intent? = shadowOf(app).nextStartedActivity

/**
 * Null when the latest dialog was dismissed, not only when none was created.
 */
fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/**
 * Joins visible TextView texts depth-first, each followed by "|"; a hidden view contributes
 * nothing, including its children.
 */
fun texts(view: View): String = when {
    view.visibility != View.VISIBLE -> ""
    view is TextView -> view.text.toString() + "|"
    view is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
    else -> ""
}

fun dialogTexts() = dialog()?.let { texts(it.window!!.decorView) } ?: ""

/** Clicks a button (DialogInterface.BUTTON_POSITIVE / NEGATIVE) of the dialog on top. */
fun clickDialog(which: Int) {
    // Throws if no dialog is showing; the two AlertDialog classes are the ones handled, and idle()
    // then runs the work the click posted.
    when (val dialog = dialog()!!) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
        is android.app.AlertDialog -> dialog.getButton(which).performClick()
    }
    idle()
}

/** The system's answer to the last runtime permission request. */
fun answerPermissions(activity: Activity, granted: Boolean) {
    val request = shadowOf(activity).lastRequestedPermission
    if (granted) grant(*request.requestedPermissions)
    // Activity ignores new permission requests while this flag is set; clearing it mimics the
    // system finishing the request so a later request goes through.
    ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
    val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    // Every requested permission receives the same answer.
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size) { result })
    idle()
}

fun signIn(userName: String = "alice") = LoginViewModel().login(userName, "secret")

/** MainActivity with the privacy policy agreed (and the microphone held). */
fun startMain(grantMicrophone: Boolean = true): MainActivity {
    if (grantMicrophone) grant(android.Manifest.permission.RECORD_AUDIO)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Accepts the privacy dialog if it is showing; clearing started services afterwards drops the
    // service started on agreement, so tests see only services they start.
    if (dialogTexts().contains("隐私政策")) clickDialog(DialogInterface.BUTTON_POSITIVE)
    idle()
    shadowOf(app).clearStartedServices()
    return activity
}
