/*
 * Compares the device manufacturer with one fixed name, ignoring case.
 */
package com.solneto.xbqcore.utils

import android.os.Build

object RomUtils {
    fun isVivo() = Build.MANUFACTURER.equals("vivo", ignoreCase = true)
}
