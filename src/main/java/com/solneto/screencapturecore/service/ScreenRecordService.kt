/*
 * Foreground service that turns a screen-capture grant into either an MP4 recording or one PNG
 * screenshot. onStartCommand reads the grant from the start intent and calls record or capture
 * according to its type extra. While recording, the fields hold the recorder, projection and
 * virtual display, a main-thread tick posts elapsed seconds, and RecordInstance holds stopRecord.
 * stopRecord is the single teardown path, reached from RecordInstance, the projection's onStop and
 * onDestroy. The extension function at the end puts either service in the foreground on one shared
 * channel.
 */
package com.solneto.screencapturecore.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.solneto.screencapture.record.PrepareRecordActivity
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.event.RecordStartEvent
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.screencapturecore.event.RecordTimeTickEvent
import com.solneto.screencapturecore.record.RecordInstance
import com.solneto.screencapturecore.record.RecordPrefUtils
import com.solneto.xbqcore.utils.PublicUtils
import com.solneto.xbqcore.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream

/**
 * 录屏服务：启动后常驻前台；带着屏幕录制授权启动时录屏或截屏
 */
class ScreenRecordService : Service() {

    /**
     * Main-looper handler. The tick, projection callbacks, virtual-display callbacks and the image
     * listener all run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var projection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    /**
     * Non-null only between record and stopRecord. stopRecord treats it as the recording flag.
     */
    private var recorder: MediaRecorder? = null
    private var totalSeconds = 0

    /**
     * Reposts itself every 1000 ms until stopRecord removes it. After three seconds it has posted
     * 1, 2 and 3.
     */
    private val tick = object : Runnable {
        override fun run() {
            totalSeconds++
            EventBus.getDefault().post(RecordTimeTickEvent(totalSeconds))
            handler.postDelayed(this, 1000)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Goes foreground on creation, so the service is foreground even when started without a
        // grant.
        startForegroundNotification(1, "录屏服务运行中")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When the system restarts a sticky service the intent is null, so the service just stays
        // up with nothing to do.
        val data = intent?.getParcelableExtra<Intent>("data") ?: return START_STICKY
        val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // The code defaults to 0. getMediaProjection returns null unless the result code is
        // RESULT_OK, so a cancelled grant also ends here.
        val projection = manager.getMediaProjection(intent.getIntExtra("code", 0), data) ?: return START_STICKY
        // A missing type means record, so only an explicit capture type takes a screenshot.
        if (intent.getIntExtra("type", PrepareRecordActivity.ARG_TYPE_RECORD) == PrepareRecordActivity.ARG_TYPE_CAPTURE) {
            capture(projection)
        } else {
            record(projection)
        }
        return START_STICKY
    }

    override fun onDestroy() {
        // Ends any running recording so the file is finished and the projection released.
        stopRecord()
        super.onDestroy()
    }

    /**
     * 视频尺寸取屏幕尺寸，按录制方向转为竖屏或横屏
     */
    private fun videoSize(): Pair<Int, Int> {
        // Uses the screen's short and long sides, not its current rotation. For example, a
        // 2340×1080 screen gives 1080×2340 for vertical and 2340×1080 for horizontal.
        val metrics = resources.displayMetrics
        val short = minOf(metrics.widthPixels, metrics.heightPixels)
        val long = maxOf(metrics.widthPixels, metrics.heightPixels)
        return if (RecordPrefUtils.getOrientation() == RecordConstants.RECORD_ORIENTATION_HORIZONTAL) {
            long to short
        } else {
            short to long
        }
    }

    /**
     * Values not listed, standard (1) among them, give 4 Mbps. Common gives 2, high 8 and super
     * 16.
     */
    private fun bitRate() = when (RecordPrefUtils.getQuality()) {
        RecordConstants.RECORD_QUALITY_COMMON -> 2_000_000
        RecordConstants.RECORD_QUALITY_HIGH -> 8_000_000
        RecordConstants.RECORD_QUALITY_SUPPER -> 16_000_000
        else -> 4_000_000
    }

    private fun record(projection: MediaProjection) {
        // A second grant while recording first ends the earlier file. When idle this does nothing.
        stopRecord()
        val (width, height) = videoSize()
        // Audio needs both the setting and the runtime permission. Otherwise the file has only
        // video.
        val withVoice = RecordPrefUtils.enableVoice() &&
                checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        // Saved to the app's external Movies folder, named by the current milliseconds.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "record_${System.currentTimeMillis()}.mp4")
        val recorder = MediaRecorder()
        // MediaRecorder requires sources before the output format and encoders after it. The audio
        // encoder is set only when an audio source was set.
        if (withVoice) {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setOutputFile(file.absolutePath)
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        if (withVoice) {
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        }
        recorder.setVideoSize(width, height)
        recorder.setVideoFrameRate(30)
        recorder.setVideoEncodingBitRate(bitRate())
        // The recorder's surface exists only after prepare, and createVirtualDisplay below needs
        // it.
        recorder.prepare()

        // Recent Android versions require a callback before createVirtualDisplay. When the system
        // or user ends the projection, onStop ends the recording.
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                stopRecord()
            }
        }, handler)
        // The mirrored display uses the same size as the encoder, so frames are not scaled a
        // second time.
        virtualDisplay = projection.createVirtualDisplay(
            "ScreenRecord", width, height, resources.displayMetrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.surface, null, handler
        )
        recorder.start()
        this.recorder = recorder
        this.projection = projection
        totalSeconds = 0
        // The first tick comes one second after start, so the first event carries 1.
        handler.postDelayed(tick, 1000)
        // From here RecordInstance.isRecording is true, and the float window's tap calls
        // stopRecord.
        RecordInstance.stopAction = ::stopRecord
        EventBus.getDefault().post(RecordStartEvent())
    }

    private fun stopRecord() {
        // The guard makes repeated calls harmless. The onStop that projection.stop() triggers
        // finds recorder null and returns.
        val recorder = recorder ?: return
        // Cleared before the teardown below, so a re-entrant call stops at the guard.
        this.recorder = null
        RecordInstance.stopAction = null
        handler.removeCallbacks(tick)
        // stop finishes the MP4, and release then frees the recorder.
        recorder.stop()
        recorder.release()
        virtualDisplay?.release()
        projection?.stop()
        EventBus.getDefault().post(RecordStopEvent())
    }

    /**
     * 截取一帧屏幕画面，保存为png
     */
    private fun capture(projection: MediaProjection) {
        // Captures at the full screen size in its current rotation.
        val metrics = resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        // An empty callback only meets createVirtualDisplay's requirement.
        projection.registerCallback(object : MediaProjection.Callback() {}, handler)
        val display = projection.createVirtualDisplay(
            "ScreenCapture", width, height, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler
        )
        // Handles the first frame and then tears everything down, so each grant saves one PNG.
        reader.setOnImageAvailableListener({
            val image = it.acquireNextImage()
            val plane = image.planes[0]
            // Rows can be padded, so the bitmap width is rowStride / pixelStride. For example, a
            // rowStride of 4352 with a pixelStride of 4 gives 1088 pixels for a 1080-wide screen,
            // which lets copyPixelsFromBuffer take the buffer as laid out.
            val bitmap = Bitmap.createBitmap(plane.rowStride / plane.pixelStride, height, Bitmap.Config.ARGB_8888)
            bitmap.copyPixelsFromBuffer(plane.buffer)
            image.close()
            // Unhooks the listener so frames still queued are not handled.
            reader.setOnImageAvailableListener(null, null)
            display.release()
            reader.close()
            projection.stop()
            val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "capture_${System.currentTimeMillis()}.png")
            // Crops back to width × height, dropping the row padding, and writes a PNG at quality
            // 100.
            FileOutputStream(file).use { out ->
                Bitmap.createBitmap(bitmap, 0, 0, width, height).compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            ToastUtils.show("截图已保存")
        }, handler)
    }
}

/**
 * 以前台服务运行，并显示常驻通知
 */
internal fun Service.startForegroundNotification(id: Int, text: String) {
    // From Android O a channel must exist before posting. Both services share the "screen_record"
    // id, and creating an existing channel again does not make a second one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel("screen_record", "录屏服务", NotificationManager.IMPORTANCE_LOW)
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
    }
    val notification = NotificationCompat.Builder(this, "screen_record")
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(PublicUtils.getAppName())
        .setContentText(text)
        .build()
    // Both services call this from onCreate, so each becomes foreground as soon as it is created.
    startForeground(id, notification)
}
