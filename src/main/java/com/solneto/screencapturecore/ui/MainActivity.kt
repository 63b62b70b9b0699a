/*
 * Hosts the app's four main screens behind a bottom tab bar, swapping one fragment into a single
 * container each time a tab is chosen. The tabs are built before the privacy dialog appears, so
 * the screen already exists behind it. Accepting the dialog runs doAfterPrivacy, which starts the
 * foreground recording service, asks for the microphone if voice recording is on, and checks
 * notification permission half a second later. Declining it closes the activity. The four
 * fragments are created once in initTab and reused on every switch, and the camera permission
 * check runs on each resume.
 */
package com.solneto.screencapturecore.ui

import android.Manifest
import android.os.Handler

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.ScNavigations
import com.solneto.screencapturecore.databinding.ScActivityMainBinding
import com.solneto.screencapturecore.record.RecordPrefUtils
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.PermissionRequest
import com.solneto.xbqcore.utils.PrivacyUtils
import com.solneto.xbqcore.utils.ServiceUtils
import com.solneto.xbqcore.utils.permissions.CameraPermissionUtils
import com.solneto.xbqcore.utils.permissions.NotificationPermissionUtils

import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener

class MainActivity : BaseActivity<ScActivityMainBinding, EmptyViewModel>() {

    /**
     * Assigned in initTab, which initView runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationController: NavigationController

    /**
     * Created once in initTab and passed to showFragment again on each switch, so a fragment is
     * reused rather than rebuilt.
     */
    lateinit var recordFragment: Fragment
    lateinit var videoWorksFragment: Fragment
    lateinit var localVideosFragment: Fragment
    lateinit var meFragment: Fragment

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_main
    }

    override fun initView() {
        initTab()

        // The first callback runs when the policy is accepted and the second when it is declined;
        // nothing after the tab setup runs until the user chooses.
        PrivacyUtils.showPrivacyPolicyDialog(this@MainActivity, {
            doAfterPrivacy()
        }, {
            finish()
        })
    }

    fun doAfterPrivacy() {
        // The service starts before the microphone request, so it is running whether or not the
        // permission is granted.
        startRecordService()
        checkVoicePermission()

        // Handler() with no argument binds to the current thread's looper, here the main thread,
        // so the check runs on the UI thread 500 ms later.
        Handler().postDelayed({
            // 检查是否有通知权限
            NotificationPermissionUtils.checkNotificationPermission(this@MainActivity)
        }, 500)
    }

    override fun initObservers() {

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including each return from a system permission screen.
        CameraPermissionUtils.hasCameraPermission(this)
    }

    private fun startRecordService() {
        ServiceUtils.startForegroundService(ScreenRecordService::class.java)
    }

    /**
     * 检查录音权限
     */
    fun checkVoicePermission() {
        // The request is made only while voice recording is enabled, and cancelling the
        // explanation dialog switches that setting off.
        if (RecordPrefUtils.enableVoice()) {
            PermissionRequest.of(this@MainActivity)
                .setAllPermissions(arrayOf(Manifest.permission.RECORD_AUDIO))
                .setTitle("麦克风权限说明")
                .setPermissionDesc("麦克风权限：录制声音\n没有麦克风权限将无法录制声音。")
                .setCancelCallback {
                    RecordPrefUtils.setEnableVoice(false)
                }
                .requestPermissionAfterAlert()
        }
    }

    private fun initTab() {
        // The order of addItem calls fixes the tab indices: 0 record, 1 works, 2 local videos, 3
        // me, which the when block below relies on.
        navigationController = viewBinding.tab.custom()
            .addItem(
                newNormalItem(
                    R.drawable.ic_circle_home_line_black,
                    R.drawable.ic_circle_home_line_primary,
                    "录制"
                )
            )
            .addItem(
                newNormalItem(
                    R.drawable.ic_circle_voice_wave_line_black,
                    R.drawable.ic_circle_voice_wave_line_primary,
                    "作品"
                )
            )
            .addItem(
                newNormalItem(
                    R.drawable.ic_local_video_black,
                    R.drawable.ic_local_video_primary,
                    "本地视频"
                )
            )
            .addItem(
                newNormalItem(
                    R.drawable.ic_circle_me_line_black,
                    R.drawable.ic_circle_me_line_primary,
                    "我的"
                )
            )
            .build()

        recordFragment = ScNavigations.goFragRecord()
        videoWorksFragment = ScNavigations.goFragVideoWorks()
        localVideosFragment = ScNavigations.goFragLocalVideo()
        meFragment = ScNavigations.goFragMe()

        navigationController.addSimpleTabItemSelectedListener(object : SimpleTabItemSelectedListener() {
            override fun onSelected(index: Int, oldIndex: Int) {
                // Reselecting the current tab does nothing, so the shown fragment is not swapped
                // for itself.
                if (index == oldIndex) {
                    return
                }
                // An index with no branch shows nothing new, so a tab added above also needs a
                // case here.
                when (index) {
                    0 -> {
                        showFragment(R.id.fragmentContainer, recordFragment)
                    }
                    1 -> {
                        showFragment(R.id.fragmentContainer, videoWorksFragment)
                    }
                    2 -> {
                        showFragment(R.id.fragmentContainer, localVideosFragment)
                    }
                    3 -> {
                        showFragment(R.id.fragmentContainer, meFragment)
                    }
                }
            }
        })

        navigationController.setSelect(0)
        // Shows the record screen directly, so the first fragment appears even if setSelect(0)
        // does not reach the listener or is stopped by the same-index guard.
        showFragment(R.id.fragmentContainer, recordFragment)
    }

    /**
     * Resolves both icons and the two text colours through ContextCompat with the activity as
     * context: primary when the tab is selected, darkGray otherwise.
     */
    fun newNormalItem(
        @DrawableRes iconResId: Int,
        @DrawableRes checkedIconRes: Int,
        title: String
    ): BaseTabItem {
        val context = this
        return NormalItemView(context).apply {
            setTitle(title)
            setDefaultDrawable(ContextCompat.getDrawable(context, iconResId))
            setSelectedDrawable(ContextCompat.getDrawable(context, checkedIconRes))
            setTextCheckedColor(ContextCompat.getColor(context, R.color.primary))
            setTextDefaultColor(ContextCompat.getColor(context, R.color.darkGray))
        }
    }
}
