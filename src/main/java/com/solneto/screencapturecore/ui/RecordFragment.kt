/*
 * A screen-recording settings screen. The quality and orientation radio groups and the voice
 * toggle save their choices through RecordPrefUtils, and bindView redraws every control from those
 * saved preferences, so the preferences are the shared state. The record button may first ask for
 * the microphone permission. It then either starts the floating-window service and records, or
 * goes straight to the home screen and records. If the overlay permission is missing, a dialog
 * opens system settings, and onActivityResult continues the flow after a 500 ms delay; the request
 * code decides whether recording follows. Main-thread event handlers show, hide and update the
 * recording timer panel.
 */
package com.solneto.screencapturecore.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.View

import androidx.core.content.ContextCompat

import com.afollestad.mnmlscreenrecord.common.view.onDebouncedClick
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScFragmentRecordBinding
import com.solneto.screencapturecore.event.RecordStartEvent
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.screencapturecore.event.RecordTimeTickEvent
import com.solneto.screencapturecore.record.RecordInstance
import com.solneto.screencapturecore.record.RecordPrefUtils
import com.solneto.screencapturecore.service.HandleFloatWindowService
import com.solneto.screencapturecore.service.RecordConstants
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.AndroidUtils
import com.solneto.xbqcore.utils.FormatUtils
import com.solneto.xbqcore.utils.PermissionRequest
import com.solneto.xbqcore.utils.RomUtils
import com.solneto.xbqcore.utils.ServiceUtils
import com.solneto.xbqcore.utils.ToastUtils
import com.solneto.xbqcore.utils.permissions.PermissionUtils
import com.solneto.xbqcore.utils.permissions.SettingsCompat

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view model is empty, so all state lives in RecordPrefUtils and in the view binding.
 */
class RecordFragment : BaseFragment<ScFragmentRecordBinding, EmptyViewModel>() {

    override fun useEventBus(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_record
    }

    override fun initView() {
        initToolbar()
        // Each change saves the matching quality constant and then redraws. An id outside the four
        // branches saves nothing but still triggers the redraw.
        viewBinding.sgRecordQuality.setOnCheckedChangeListener { radioGroup, _ ->
            when (radioGroup.checkedRadioButtonId) {
                R.id.rb_common_quality -> {
                    RecordPrefUtils.setQuality(RecordConstants.RECORD_QUALITY_COMMON)
                }

                R.id.rb_standard_quality -> {
                    RecordPrefUtils.setQuality(RecordConstants.RECORD_QUALITY_STANDARD)
                }

                R.id.rb_high_quality -> {
                    RecordPrefUtils.setQuality(RecordConstants.RECORD_QUALITY_HIGH)
                }

                R.id.rb_super_quality -> {
                    RecordPrefUtils.setQuality(RecordConstants.RECORD_QUALITY_SUPPER)
                }
            }
            bindView()
        }
        viewBinding.sgScreenOrientation.setOnCheckedChangeListener { radioGroup, _ ->
            when (radioGroup.checkedRadioButtonId) {
                R.id.rb_record_vertical -> {
                    RecordPrefUtils.setOrientation(RecordConstants.RECORD_ORIENTATION_VERTICAL)
                }
                R.id.rb_record_horizontal -> {
                    RecordPrefUtils.setOrientation(RecordConstants.RECORD_ORIENTATION_HORIZONTAL)
                }
            }
            bindView()
        }

        val switchToggleFloatWindow = viewBinding.switchToggleFloatWindow
        // Restored before the listener is attached, so only the explicit start below runs.
        switchToggleFloatWindow.isChecked = RecordPrefUtils.enableFloatWindow()

        // The preference is written before the service is started or stopped, so later reads of
        // enableFloatWindow already see the new value.
        switchToggleFloatWindow.setOnCheckedChangeListener { _, isChecked ->
            RecordPrefUtils.setEnableFloatWindow(isChecked)
            if (isChecked) {
                startFloatWindowService()
            } else {
                stopFloatWindowService()
            }
        }
        // Runs only when the saved flag was on. Without the overlay permission, this shows the
        // settings dialog instead of starting the service.
        if (switchToggleFloatWindow.isChecked) {
            startFloatWindowService()
        }

        viewBinding.rlEnableVoice.setOnClickListener {
            // Flips the saved flag and redraws before any permission prompt, so the icon changes
            // at once. If the user cancels the prompt, voice is set back to off and the view is
            // redrawn again.
            val enableVoice = !RecordPrefUtils.enableVoice()
            RecordPrefUtils.setEnableVoice(enableVoice)
            bindView()
            if (enableVoice) {
                PermissionRequest.of(this)
                    .setAllPermissions(Manifest.permission.RECORD_AUDIO)
                    .setTitle("录屏权限说明")
                    .setPermissionDesc("麦克风权限：录制声音\n没有麦克风权限将无法录制声音。")
                    .setCancelCallback {
                        RecordPrefUtils.setEnableVoice(false)
                        bindView()
                    }
                    .requestPermission()
            }
        }

        // With voice on, recording starts only through the microphone's success callback; with
        // voice off it starts at once.
        viewBinding.rlRecordButton.onDebouncedClick {
            if (context != null) {
                if (!RecordPrefUtils.enableVoice()) {
                    doRecordButtonClick()
                    return@onDebouncedClick
                }
                PermissionRequest.of(this)
                    .setAllPermissions(Manifest.permission.RECORD_AUDIO)
                    .setTitle("录屏权限说明")
                    .setPermissionDesc("麦克风权限：录制声音\n没有麦克风权限将无法录制声音。")
                    .setSuccessCallback {
                        doRecordButtonClick()
                    }
                    .requestPermission()
            }
        }
        // Stopping goes straight to RecordInstance, and the timer panel is hidden only when the
        // stop event arrives.
        viewBinding.buttonStop.setOnClickListener {
            RecordInstance.stopRecorder()
        }
        // Uses request code 101, so once the permission is granted only the service starts, with
        // no recording.
        viewBinding.btnResolveDrawoverlay.setOnClickListener {
            PermissionUtils.requestDrawOverlayPermission(this, REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP)
        }
    }

    override fun initObservers() {
    }

    /**
     * With the floating window enabled, the service is started with the record flag, and recording
     * happens only if the overlay permission is present. Otherwise recording starts without the
     * service.
     */
    private fun doRecordButtonClick() {
        if (RecordPrefUtils.enableFloatWindow()) {
            startFloatWindowService(true)
        } else {
            startRecord()
        }
    }

    private fun initToolbar() {
        viewBinding.titlebar.setTitle("录屏")
    }

    /**
     * Redraws every control from the saved preferences. A quality value that matches none of the
     * four branches leaves the radio buttons as they were, and the same holds for orientation.
     */
    fun bindView() {
        val quality = RecordPrefUtils.getQuality()
        val orientation = RecordPrefUtils.getOrientation()
        val enableVoice = RecordPrefUtils.enableVoice()
        if (quality == RecordConstants.RECORD_QUALITY_COMMON) {
            viewBinding.rbCommonQuality.isChecked = true
        } else if (quality == RecordConstants.RECORD_QUALITY_STANDARD) {
            viewBinding.rbStandardQuality.isChecked = true
            viewBinding.rbHighQuality.isChecked = false
            viewBinding.rbSuperQuality.isChecked = false
        } else if (quality == RecordConstants.RECORD_QUALITY_HIGH) {
            viewBinding.rbStandardQuality.isChecked = false
            viewBinding.rbHighQuality.isChecked = true
            viewBinding.rbSuperQuality.isChecked = false
        } else if (quality == RecordConstants.RECORD_QUALITY_SUPPER) {
            viewBinding.rbStandardQuality.isChecked = false
            viewBinding.rbHighQuality.isChecked = false
            viewBinding.rbSuperQuality.isChecked = true
        }

        if (orientation == RecordConstants.RECORD_ORIENTATION_VERTICAL) {
            viewBinding.rbRecordVertical.isChecked = true
        } else if (orientation == RecordConstants.RECORD_ORIENTATION_HORIZONTAL) {
            viewBinding.rbRecordHorizontal.isChecked = true
        }

        if (enableVoice) {
            viewBinding.ivEnableVoiceIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_microphone_normal_white
                )
            )
            viewBinding.tvEnableVoiceDesc.text = "声音录制已开启，点击关闭"
        } else {
            viewBinding.ivEnableVoiceIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_microphone_close_white
                )
            )
            viewBinding.tvEnableVoiceDesc.text = "声音录制已关闭，点击开启"
        }

        // Setting the switch fires its listener when the value actually changes, which saves the
        // same value again and starts or stops the service.
        viewBinding.switchToggleFloatWindow.isChecked = RecordPrefUtils.enableFloatWindow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only on API 23 and above. The permission is read 500 ms after the result comes back, not
        // from resultCode; code 101 restarts only the service.
        if (requestCode == REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Handler().postDelayed({
                if (Settings.canDrawOverlays(context)) {
                    viewBinding.switchToggleFloatWindow.isChecked = PermissionUtils.canDrawOverlay()
                    startFloatWindowService()
                } else {
                    ToastUtils.show("未开启悬浮窗权限")
                    // On denial, clearing the preference and redrawing unchecks the switch, which
                    // fires its listener and stops the service.
                    RecordPrefUtils.setEnableFloatWindow(false)
                    bindView()
                }
            }, 500)
        }
        else if (requestCode == REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same check as above, but code 100 also starts recording once the service is up.
            Handler().postDelayed({
                if (Settings.canDrawOverlays(context)) {
                    viewBinding.switchToggleFloatWindow.isChecked = PermissionUtils.canDrawOverlay()
                    startFloatWindowService(true)
                } else {
                    ToastUtils.show("未开启悬浮窗权限")
                    RecordPrefUtils.setEnableFloatWindow(false)
                    bindView()
                }
            }, 500)
        }
        // The base handler is called for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        viewBinding.switchToggleFloatWindow.isChecked = RecordPrefUtils.enableFloatWindow()
        // On Vivo the settings screen is opened without a request code (see
        // showEnableFloatWindowAlert), so no result reaches this fragment. Returning to it is the
        // point where the service is started if the permission is now granted.
        if (RomUtils.isVivo()) {
            if (viewBinding.switchToggleFloatWindow.isChecked && PermissionUtils.canDrawOverlay()) {
                startFloatWindowService()
            }
        }
        bindView()
    }

    /**
     * Runs only when voice is enabled. If the user cancels, voice is switched off and the view
     * redrawn, and recording carries on without sound.
     */
    fun checkVoicePermission() {
        if (RecordPrefUtils.enableVoice()) {
            PermissionRequest.of(this)
                .setAllPermissions(Manifest.permission.RECORD_AUDIO)
                .setTitle("录屏权限说明")
                .setPermissionDesc("麦克风权限：录制声音\n没有麦克风权限将无法录制声音。")
                .setCancelCallback {
                    RecordPrefUtils.setEnableVoice(false)
                    bindView()
                }
                .requestPermissionAfterAlert()
        }
    }

    /**
     * The overlay permission gates everything: with it, the voice check runs, then the foreground
     * service starts, then recording starts if requested. Without it, the dialog is shown and the
     * record flag is passed on to pick the request code.
     */
    fun startFloatWindowService(doAfterStartServiceStartRecord: Boolean = false) {
        if (PermissionUtils.canDrawOverlay()) {
            checkVoicePermission()
            // The service is started before startRecord, so it is already requested when the
            // recorder begins.
            ServiceUtils.startForegroundService(HandleFloatWindowService::class.java)
            if (doAfterStartServiceStartRecord) {
                startRecord()
            }
        } else {
            showEnableFloatWindowAlert(doAfterStartServiceStartRecord)
        }
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it moves to the home screen first and
     * then starts the recorder.
     */
    private fun startRecord() {
        if (context != null) {
            AndroidUtils.goDeskHome()
            RecordInstance.startRecorder()
        }
    }

    private fun showEnableFloatWindowAlert(doAfterEnableFloatWindowGoDeskHomeAndStartRecord: Boolean = false) {
        // The dialog cannot be cancelled and has only a positive button, so the user must go to
        // settings to dismiss it.
        AlertDialog.Builder(context)
            .setTitle("设置悬浮框")
            .setMessage("${Build.BRAND}机型下悬浮窗会被系统隐藏，需要开启悬浮窗权限才可以正常在桌面显示")
            .setCancelable(false)
            .setPositiveButton("前往设置") { _, _ ->
                if (RomUtils.isVivo()) {
                    // This path carries no request code, so a pending request to record after
                    // granting is dropped; only onResume can start the service afterwards.
                    SettingsCompat.manageDrawOverlays(context)
                } else {
                    PermissionUtils.requestDrawOverlayPermission(
                        this,
                        if (doAfterEnableFloatWindowGoDeskHomeAndStartRecord) REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP
                        else REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP
                    )

                }
            }
            .show()
    }

    private fun stopFloatWindowService() {
        // Does nothing when the fragment is detached.
        context?.stopService(Intent(context, HandleFloatWindowService::class.java))
    }

    companion object {
        /**
         * 100 means start recording after the overlay permission is granted; 101 means only start
         * the service.
         */
        const val REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP = 100

        const val REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP = 101
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the call even when the event is posted
     * from the main thread, so the view is touched only there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStart(event: RecordStartEvent) {
        viewBinding.vRecordingContainer.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStop(event: RecordStopEvent) {
        viewBinding.vRecordingContainer.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordTimeTick(event: RecordTimeTickEvent) {
        // The seconds count is widened to Long for formatTime, and each tick replaces the whole
        // text.
        viewBinding.tvRecordingTime.text = FormatUtils.formatTime(event.totalSeconds.toLong())
    }
}
