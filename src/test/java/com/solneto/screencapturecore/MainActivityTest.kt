/*
 * Robolectric tests for MainActivity's start-up sequence and tab switching. On first launch a
 * privacy-policy dialog gates everything. Agreeing starts ScreenRecordService, then a microphone
 * explanation appears, followed 500 ms later by a notification-permission prompt. Declining
 * finishes the activity. The agreement is persisted, so a second launch shows no policy dialog,
 * and startMain relies on this to get past the flow in other tests.
 */
package com.solneto.screencapturecore

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.provider.Settings
import com.solneto.screencapture.advance
import com.solneto.screencapture.app
import com.solneto.screencapture.clickDialog
import com.solneto.screencapture.dialogTexts
import com.solneto.screencapture.idle
import com.solneto.screencapture.nextActivity
import com.solneto.screencapture.startMain
import com.solneto.screencapturecore.record.RecordPrefUtils
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.screencapturecore.ui.LocalVideoFragment
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.screencapturecore.ui.MeFragment
import com.solneto.screencapturecore.ui.RecordFragment
import com.solneto.screencapturecore.ui.VideoWorksFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun agreeingStartsTheServiceAndChecksMicrophoneAndNotifications() {
        // Notifications are switched off so the notification prompt is expected later in this
        // test.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(dialogTexts().contains("隐私政策"))
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(ScreenRecordService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        assertTrue(dialogTexts().contains("麦克风权限说明"))
        clickDialog(DialogInterface.BUTTON_NEGATIVE)
        // Declining the microphone explanation turns voice recording off in the saved preferences.
        assertFalse(RecordPrefUtils.enableVoice())

        // Not shown yet; it appears after the 500 ms delay.
        assertFalse(dialogTexts().contains("通知权限"))
        advance(500)
        assertTrue(dialogTexts().contains("通知权限"))
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextActivity()!!.action)

        // A new activity reads the persisted agreement, so the policy dialog must not return.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertFalse(dialogTexts().contains("隐私政策"))
    }

    @Test
    fun decliningClosesTheScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        clickDialog(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedService)
    }

    @Test
    fun eachTabShowsItsFragmentAndHidesTheOthers() {
        val activity = startMain()
        val tabs = listOf(RecordFragment::class, VideoWorksFragment::class, LocalVideoFragment::class, MeFragment::class)
        // The order 1, 2, 3, 0 ends with a switch back to the first tab, so returning to the start
        // tab is checked too.
        for (index in listOf(1, 2, 3, 0)) {
            activity.viewBinding.tab.getChildAt(index).performClick()
            idle()
            // Exactly one fragment, the one for the clicked index, must be visible; tabs lists the
            // fragments in the tab bar's child order.
            val visible = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it::class }
            assertEquals(listOf(tabs[index]), visible)
        }
    }
}
