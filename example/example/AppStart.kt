package example

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app under Robolectric as Android does: Robolectric has already created the manifest's
 * Application; this opens the launcher activity and prints what the screen shows, the texts of
 * the window and of any dialog. It plays the host's part only: it asserts and grants nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The test stops here if the manifest declares no launcher activity, since
        // getLaunchIntentForPackage then returns null.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // would.
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Runs work posted to the main looper, such as dialogs shown after resume, so the screen
        // is complete before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        println("== ${app.javaClass.simpleName} started ${activity.javaClass.simpleName}")
        println("window: " + texts(activity.window.decorView).joinToString(" | "))
        // getShownDialogs also keeps dialogs already dismissed, so only those still showing are
        // printed.
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach {
            println("dialog: " + texts(it.window!!.decorView).joinToString(" | "))
        }
        // Prints the first activity the app asked to start, if there was one.
        shadowOf(app).nextStartedActivity?.let { println("next activity: ${it.component?.className}") }
    }

    /**
     * Walks the views depth first. A view that is not VISIBLE hides its whole subtree. Blank texts
     * are dropped. Buttons and EditTexts count as TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
