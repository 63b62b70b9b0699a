/*
 * A transparent, animation-free activity that collects permissions and screen-capture consent,
 * then hands the result to ScreenRecordService. Companion launchers start it with a type extra,
 * either record or capture. onCreate requests storage permission, plus audio for recordings with
 * voice enabled, through an explanation dialog. It then launches the system capture consent
 * screen. onActivityResult forwards the result code, the returned Intent and the type to the
 * foreground service and finishes.
 */
package com.solneto.screencapture.record

import android.app.Activity
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_MULTIPLE_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.Permission
import com.solneto.screencapture.R
import com.solneto.screencapture.ensurePermissionWithMessage
import com.solneto.screencapture.utils.hasStoragePermission
import com.solneto.screencapturecore.record.RecordPrefUtils
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.xbqcore.utils.LogUtils
import com.solneto.xbqcore.utils.ServiceUtils
import com.solneto.xbqcore.utils.ToastUtil

/**
 * 录屏/截屏前的准备页：申请所需权限并请求屏幕录制授权
 */
class PrepareRecordActivity : AppCompatActivity() {

    /**
     * Matched in onActivityResult to pick out the consent screen's result.
     */
    private val REQUEST_CODE_SCREENSHOT: Int = 100
    /**
     * Lazy, so the system service is looked up only after the activity has a usable context.
     */
    val mMediaProjectionManager: MediaProjectionManager by lazy {
        getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    /**
     * Falls back to ARG_TYPE_RECORD when the launching Intent carries no type extra.
     */
    val type:Int by lazy{
        intent.getIntExtra(ARG_TYPE, ARG_TYPE_RECORD)
    }

    companion object {
        val ARG_TYPE = "type"
        val ARG_TYPE_RECORD = 100
        val ARG_TYPE_CAPTURE = 200

        /**
         * NEW_TASK is required when starting from a service context. With request code 0 and
         * FLAG_UPDATE_CURRENT, an existing matching PendingIntent gets its extras replaced. send
         * throws CanceledException if the PendingIntent was cancelled.
         */
        @Throws(PendingIntent.CanceledException::class)
        fun prepareRecordFromService(context: Context) {
            val intent = Intent(context, PrepareRecordActivity::class.java)
            intent.flags = FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(FLAG_ACTIVITY_MULTIPLE_TASK)
            intent.putExtra(ARG_TYPE, ARG_TYPE_RECORD)

            val pendingIntent = PendingIntent.getActivity(context, 0, intent, FLAG_UPDATE_CURRENT)
            pendingIntent.send()
        }

        /**
         * No NEW_TASK flag is set, so the context passed in is expected to be an Activity.
         */
        fun prepareRecordFromFragment(context: Context) {
            val intent = Intent(context, PrepareRecordActivity::class.java)
            intent.putExtra(ARG_TYPE, ARG_TYPE_RECORD)
            context.startActivity(intent)
        }

        /**
         * Sets NEW_TASK so that any context can launch the capture flow.
         */
        fun prepareCapture(context: Context) {
            val intent = Intent(context, PrepareRecordActivity::class.java)
            intent.flags= FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(ARG_TYPE, ARG_TYPE_CAPTURE)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_record)

        setWindowTransparentWithNavigationColor(
            resources.getColor(R.color.navigation_bar_color)
        )
        // onDenied also fires when the dialog is cancelled. If storage is still missing, the
        // activity quits. Otherwise only audio was refused, and recording goes ahead without
        // sound.
        requestPermissionBeforeRecord(onGranted = {
            requestMediaProjection() //请求录屏
        }, onDenied = {
            if (!hasStoragePermission()) {
                ToastUtil.showShort("拒绝了权限，无法录屏")
                finish()
            }else{
                ToastUtil.showShort("拒绝了录音权限，录屏时不录制声音")
                requestMediaProjection()
            }
        })
    }

    /**
     * 录屏前申请所需权限，开启声音录制时额外申请录音权限
     */
    private fun requestPermissionBeforeRecord(onGranted: () -> Unit, onDenied: (() -> Unit)? = null) {
        //配置信息
        val enableVoice = RecordPrefUtils.enableVoice()

        // 权限
        val permits = mutableListOf<String>()

        // 权限说明
        val descs = mutableListOf<String>()
        // Any non-record type asks for storage only, even with voice enabled. For example, type
        // 200 with voice on requests just MANAGE_EXTERNAL_STORAGE.
        if (!enableVoice || type!= ARG_TYPE_RECORD) {
            permits.add(Permission.MANAGE_EXTERNAL_STORAGE)
            descs.add("存储权限：用于存储录制的视频")
        } else {
            permits.add(Permission.RECORD_AUDIO)
            permits.add(Permission.MANAGE_EXTERNAL_STORAGE)
            descs.add("录音权限：用于录屏的时候录制声音")
            descs.add("存储权限：用于存储录制的视频")
        }

        // The descriptions are joined with newlines so the dialog shows one reason per line.
        ensurePermissionWithMessage(permits.toTypedArray(), descs.joinToString(separator = "\n"), onGranted, onDenied)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SCREENSHOT) {
            // A refused or dismissed consent screen gives a non-OK code or null data, and either
            // case ends the flow.
            if (resultCode != Activity.RESULT_OK || data == null) {
                ToastUtil.showShort("您未允许录制屏幕，无法录屏")
                finish()
            } else {
                LogUtils.i("user agree the application to capture screen")
                // The consent result is handed to the service unchanged, together with the type
                // chosen at launch.
                val intent = Intent(this, ScreenRecordService::class.java)
                intent.putExtra("code", resultCode)
                intent.putExtra("data", data)
                intent.putExtra("type", type)

                // The activity has no further role once the service starts, so it finishes right
                // away.
                ServiceUtils.startForegroundService(intent)
                finish()
            }
        }
        // super is called for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun requestMediaProjection() {
        // Opens the system consent screen, whose result returns to onActivityResult under
        // REQUEST_CODE_SCREENSHOT.
        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE_SCREENSHOT)
    }

    /**
     * On Lollipop and later, content is laid out under a transparent status bar with dark status
     * icons, and the navigation bar is colored. KitKat only gets a translucent status bar, and
     * older versions are left unchanged.
     */
    fun setWindowTransparentWithNavigationColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.run {
                clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR
                            or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
                navigationBarColor = color
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * Ignores the requested animations and always passes 0, so every transition in this activity
     * is suppressed.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(0, 0)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit also plays no animation.
        overridePendingTransition(0, 0)
    }
}
