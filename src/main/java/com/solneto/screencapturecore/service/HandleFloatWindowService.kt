/*
 * Foreground service that shows a non-focusable control on the right edge, centred vertically, for
 * as long as it runs. A tap stops recording if RecordInstance holds a stop action and otherwise
 * starts the grant flow. onCreate adds the overlay and onDestroy removes it, so the two calls must
 * stay paired.
 */
package com.solneto.screencapturecore.service

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.record.RecordInstance

/**
 * 悬浮窗服务：运行时在桌面显示录屏控制按钮，点击开始或停止录屏
 */
class HandleFloatWindowService : Service() {

    private lateinit var windowManager: WindowManager
    private lateinit var controlView: View

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Notification id 2 keeps it apart from the record service's id 1.
        startForegroundNotification(2, "悬浮窗已开启")
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        controlView = LayoutInflater.from(this).inflate(R.layout.sc_float_window_control, null)
        controlView.setOnClickListener {
            if (RecordInstance.isRecording()) {
                RecordInstance.stopRecorder()
            } else {
                RecordInstance.startRecorder()
            }
        }
        // From Android O, app overlays must use TYPE_APPLICATION_OVERLAY. Older versions use
        // TYPE_PHONE.
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // FLAG_NOT_FOCUSABLE sends key input and focus to whatever window lies beneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        windowManager.addView(controlView, params)
    }

    override fun onDestroy() {
        // Without this, the overlay window would outlive the service.
        windowManager.removeView(controlView)
        super.onDestroy()
    }
}
