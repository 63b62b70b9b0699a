package com.solneto.screencapturecore.record

import com.solneto.screencapture.record.PrepareRecordActivity
import com.solneto.xbqcore.utils.PublicUtils

/**
 * 开始录屏（先请求屏幕录制授权）与停止正在进行的录屏
 */
object RecordInstance {

    /**
     * Stops the running recording; set by ScreenRecordService while it records.
     */
    internal var stopAction: (() -> Unit)? = null

    /**
     * True only while ScreenRecordService records: it sets stopAction after start and clears it in
     * stopRecord.
     */
    fun isRecording() = stopAction != null

    fun startRecorder() {
        // Recording starts later, in ScreenRecordService, once capture permission is granted.
        PrepareRecordActivity.prepareRecordFromService(PublicUtils.context)
    }

    fun stopRecorder() {
        // Does nothing when nothing is recording.
        stopAction?.invoke()
    }
}
