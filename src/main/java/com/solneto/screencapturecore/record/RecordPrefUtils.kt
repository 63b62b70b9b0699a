/*
 * Record settings kept in the private "record_settings" SharedPreferences. Setters use apply, so a
 * later getter sees the value at once while the disk write happens in the background.
 */
package com.solneto.screencapturecore.record

import android.content.Context
import com.solneto.screencapturecore.service.RecordConstants
import com.solneto.xbqcore.utils.PublicUtils

/**
 * 录屏设置：画质、方向、声音和悬浮窗开关
 */
object RecordPrefUtils {
    /**
     * A getter, so each access asks PublicUtils.context again; the platform caches
     * SharedPreferences by name.
     */
    private val prefs get() = PublicUtils.context.getSharedPreferences("record_settings", Context.MODE_PRIVATE)

    /**
     * With nothing stored yet, the defaults are standard quality, vertical orientation, voice on
     * and float window off.
     */
    fun getQuality() = prefs.getInt("quality", RecordConstants.RECORD_QUALITY_STANDARD)

    fun setQuality(quality: Int) = prefs.edit().putInt("quality", quality).apply()

    fun getOrientation() = prefs.getInt("orientation", RecordConstants.RECORD_ORIENTATION_VERTICAL)

    fun setOrientation(orientation: Int) = prefs.edit().putInt("orientation", orientation).apply()

    fun enableVoice() = prefs.getBoolean("enable_voice", true)

    fun setEnableVoice(enable: Boolean) = prefs.edit().putBoolean("enable_voice", enable).apply()

    fun enableFloatWindow() = prefs.getBoolean("enable_float_window", false)

    fun setEnableFloatWindow(enable: Boolean) = prefs.edit().putBoolean("enable_float_window", enable).apply()
}
