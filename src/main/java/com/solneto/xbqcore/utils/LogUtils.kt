/*
 * Writes info-level log messages under one fixed tag.
 */
package com.solneto.xbqcore.utils

import android.util.Log

object LogUtils {
    fun i(message: String) {
        Log.i("xbqcore", message)
    }
}
