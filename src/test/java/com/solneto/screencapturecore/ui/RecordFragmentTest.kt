/*
 * Robolectric tests for the record tab and the recording pipeline behind it. Settings chosen on
 * the tab are saved through RecordPrefUtils and read back. Starting a recording opens
 * PrepareRecordActivity, which starts ScreenRecordService after screen-capture consent through
 * ScreenCaptureDevice. The tests drive that service by hand to inspect its MediaRecorder, its
 * timer and the saved screenshot. Other tests cover refused consent or storage, the microphone
 * toggle, and the floating control with and without overlay permission.
 */
package com.solneto.screencapturecore.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaRecorder
import android.os.Environment
import android.view.View
import android.view.WindowManager
import com.solneto.screencapture.advance
import com.solneto.screencapture.app
import com.solneto.screencapture.answerPermissions
import com.solneto.screencapture.clickDialog
import com.solneto.screencapture.dialogTexts
import com.solneto.screencapture.idle
import com.solneto.screencapture.nextActivity
import com.solneto.screencapture.record.PrepareRecordActivity
import com.solneto.screencapture.startMain
import com.solneto.screencapture.toast
import com.solneto.screencapturecore.record.RecordInstance
import com.solneto.screencapturecore.record.RecordPrefUtils
import com.solneto.screencapturecore.service.HandleFloatWindowService
import com.solneto.screencapturecore.service.RecordConstants
import com.solneto.screencapturecore.service.ScreenRecordService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import screencapturedevice.ScreenCaptureDevice

@RunWith(RobolectricTestRunner::class)
class RecordFragmentTest {

    @Before
    fun storage() {
        ShadowEnvironment.addExternalDir("sdcard")
    }

    /**
     * Builds a fresh MainActivity by default; pass one in to keep working in the same activity.
     */
    private fun recordTab(activity: MainActivity = startMain()) = activity.recordFragment as RecordFragment

    /** The intent that started the activity, among those started since the last look. */
    private fun started(activity: Class<*>): Intent {
        // Drains every queued started intent, then requires exactly one to target the given class;
        // the others are discarded.
        val started = generateSequence { nextActivity() }.toList()
        return started.single { it.component?.className == activity.name }
    }

    /** PrepareRecordActivity as RecordInstance.startRecorder() opens it, consented; the service it starts. */
    private fun consentAndStartService(intent: Intent = Intent(app, PrepareRecordActivity::class.java)): ScreenRecordService {
        // answerConsent replies to the capture-consent request made while the activity was set up;
        // a consenting answer must finish it.
        val prepare = Robolectric.buildActivity(PrepareRecordActivity::class.java, intent).setup().get()
        ScreenCaptureDevice.answerConsent(prepare, true)
        assertTrue(prepare.isFinishing)
        // Robolectric records started services without running them, so the queued intent is used
        // here to create and start ScreenRecordService; idle() lets its start work finish.
        val service = Robolectric.buildService(ScreenRecordService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
        idle()
        return service
    }

    @Test
    fun qualityAndOrientationAreSavedAndShownAgain() {
        recordTab().viewBinding.run {
            rbHighQuality.performClick()
            rbRecordHorizontal.performClick()
        }
        assertEquals(RecordConstants.RECORD_QUALITY_HIGH, RecordPrefUtils.getQuality())
        assertEquals(RecordConstants.RECORD_ORIENTATION_HORIZONTAL, RecordPrefUtils.getOrientation())
        // A second MainActivity must restore both choices from the saved preferences.
        recordTab().viewBinding.run {
            assertTrue(rbHighQuality.isChecked && rbRecordHorizontal.isChecked)
        }
    }

    @Test
    fun voiceRowTurnsVoiceOnWithTheMicrophoneOrOff() {
        RecordPrefUtils.setEnableVoice(false)
        val activity = startMain(grantMicrophone = false)
        val binding = recordTab(activity).viewBinding
        // Without the microphone, the click first shows voice as on and asks for RECORD_AUDIO; the
        // denial then switches it back off.
        binding.rlEnableVoice.performClick()
        assertEquals("声音录制已开启，点击关闭", binding.tvEnableVoiceDesc.text)
        answerPermissions(activity, granted = false)
        assertFalse(RecordPrefUtils.enableVoice())
        assertEquals("声音录制已关闭，点击开启", binding.tvEnableVoiceDesc.text)

        binding.rlEnableVoice.performClick()
        // Granted this time, so voice stays on; the next click turns it off without a request.
        answerPermissions(activity, granted = true)
        assertTrue(RecordPrefUtils.enableVoice())
        binding.rlEnableVoice.performClick()
        assertFalse(RecordPrefUtils.enableVoice())
    }

    @Test
    fun recordButtonRecordsWithTheSavedSettingsUntilStopped() {
        RecordPrefUtils.setQuality(RecordConstants.RECORD_QUALITY_HIGH)
        RecordPrefUtils.setOrientation(RecordConstants.RECORD_ORIENTATION_HORIZONTAL)
        val binding = recordTab().viewBinding
        binding.rlRecordButton.performClick()
        // Clicking record also starts the home screen, so several intents are queued at once.
        val started = generateSequence { nextActivity() }.toList()
        assertTrue(started.any { it.hasCategory(Intent.CATEGORY_HOME) })
        val service = consentAndStartService(started.single { it.component?.className == PrepareRecordActivity::class.java.name })
        val recorder = ScreenRecordService::class.java.getDeclaredField("recorder")
            .apply { isAccessible = true }.get(service) as MediaRecorder
        shadowOf(recorder).run {
            // Horizontal orientation gives a video wider than tall, high quality gives 8,000,000
            // bits per second, and voice on records from the microphone.
            assertTrue(videoWidth > videoHeight)
            assertEquals(8_000_000, videoEncodingBitRate)
            assertEquals(MediaRecorder.AudioSource.MIC, audioSource)
            // Recordings go to the app's own Movies folder as .mp4 files.
            assertTrue(outputPath.startsWith(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.path))
            assertTrue(outputPath.endsWith(".mp4"))
        }
        assertEquals(View.VISIBLE, binding.vRecordingContainer.visibility)
        advance(2000)
        // Two seconds of looper time shows as hours:minutes:seconds.
        assertEquals("00:00:02", binding.tvRecordingTime.text)

        binding.buttonStop.performClick()
        idle()
        assertEquals(View.GONE, binding.vRecordingContainer.visibility)
        assertFalse(RecordInstance.isRecording())
    }

    @Test
    fun recordButtonWithVoiceOffNeedsNoMicrophone() {
        RecordPrefUtils.setEnableVoice(false)
        recordTab(startMain(grantMicrophone = false)).viewBinding.rlRecordButton.performClick()
        // With voice off, the record click must still reach PrepareRecordActivity although the
        // microphone is not granted.
        started(PrepareRecordActivity::class.java)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun screenshotSavesOneFrameAsPng() {
        // Goes straight to PrepareRecordActivity for a single screenshot, bypassing the record
        // tab.
        PrepareRecordActivity.prepareCapture(app)
        consentAndStartService(nextActivity()!!)
        val pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!
        val picture = BitmapFactory.decodeFile(pictures.single { it.name.endsWith(".png") }.path)
        assertEquals(app.resources.displayMetrics.widthPixels, picture.width)
        // Full screen width and an opaque centre pixel show that a real frame was saved.
        assertEquals(255, Color.alpha(picture.getPixel(picture.width / 2, picture.height / 2)))
    }

    @Test
    fun refusedConsentOrStorageClosesWithItsToastAndStartsNothing() {
        RecordPrefUtils.setEnableVoice(false)
        val intent = Intent(app, PrepareRecordActivity::class.java)
        val refused = Robolectric.buildActivity(PrepareRecordActivity::class.java, intent).setup().get()
        // Voice is off above, so consent is the first step the activity waits on.
        ScreenCaptureDevice.answerConsent(refused, false)
        assertEquals("您未允许录制屏幕，无法录屏", toast())
        assertTrue(refused.isFinishing)

        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as android.app.AppOpsManager
        // Setting MANAGE_EXTERNAL_STORAGE to ignored makes the activity ask for storage access
        // first.
        shadowOf(appOps).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, android.app.AppOpsManager.MODE_IGNORED)
        val noStorage = Robolectric.buildActivity(PrepareRecordActivity::class.java, intent).setup().get()
        assertTrue(dialogTexts().contains("存储权限：用于存储录制的视频"))
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        val settings = shadowOf(noStorage).nextStartedActivityForResult.intent
        // Returning cancelled from settings counts as refusal: toast, finish, and no service
        // started.
        shadowOf(noStorage).receiveResult(settings, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("拒绝了权限，无法录屏", toast())
        assertTrue(noStorage.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedService)
    }

    @Test
    fun floatControlStartsOrStopsRecordingWhileSwitchedOn() {
        ShadowSettings.setCanDrawOverlays(true)
        val binding = recordTab().viewBinding
        // Setting isChecked in code triggers the same listener as a user toggle.
        binding.switchToggleFloatWindow.isChecked = true
        assertEquals(HandleFloatWindowService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Built here because the started-service intent is recorded, not run.
        val floatService = Robolectric.buildService(HandleFloatWindowService::class.java).create()
        val windowManager = Shadow.extract<ShadowWindowManagerImpl>(floatService.get().getSystemService(Context.WINDOW_SERVICE))
        // The lambda re-reads the window manager on each call, so it reflects overlays added and
        // removed later.
        val overlays = { windowManager.views.filter { (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY } }
        val control = overlays().single()

        // The same overlay view toggles recording: the first click goes through consent to start,
        // the second stops.
        control.performClick()
        started(PrepareRecordActivity::class.java)
        consentAndStartService()
        assertTrue(RecordInstance.isRecording())
        control.performClick()
        assertFalse(RecordInstance.isRecording())

        binding.switchToggleFloatWindow.isChecked = false
        assertEquals(HandleFloatWindowService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Destroying the service must remove its overlay window.
        floatService.destroy()
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun withoutOverlayPermissionTheSettingsAnswerDecides() {
        // The float window is enabled and overlay permission is held while MainActivity starts,
        // then withdrawn so the record click meets the missing permission.
        RecordPrefUtils.setEnableFloatWindow(true)
        ShadowSettings.setCanDrawOverlays(true)
        val activity = startMain()
        ShadowSettings.setCanDrawOverlays(false)
        shadowOf(app).clearStartedServices()
        recordTab(activity).viewBinding.rlRecordButton.performClick()
        assertTrue(dialogTexts().contains("设置悬浮框"))
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        ShadowSettings.setCanDrawOverlays(true)
        // Permission is present on return from the overlay settings page, so 500 ms later the
        // float service and the recording both start.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        advance(500)
        assertEquals(HandleFloatWindowService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        started(PrepareRecordActivity::class.java)

        ShadowSettings.setCanDrawOverlays(false)
        val binding = recordTab(activity).viewBinding
        // Second round: the resolve button comes back without permission, which turns the float
        // window off in both the switch and the preferences.
        binding.btnResolveDrawoverlay.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        advance(500)
        assertEquals("未开启悬浮窗权限", toast())
        assertFalse(binding.switchToggleFloatWindow.isChecked || RecordPrefUtils.enableFloatWindow())
    }
}
