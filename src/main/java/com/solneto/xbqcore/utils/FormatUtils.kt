/*
 * Formats seconds as zero-padded hours, minutes and seconds: 3725 gives 01:02:05.
 */
package com.solneto.xbqcore.utils

object FormatUtils {
    /**
     * 秒数格式化为 时:分:秒
     */
    fun formatTime(seconds: Long) = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
