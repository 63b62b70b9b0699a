/*
 * Starts a service from the application context, using startForegroundService from API 26 on,
 * which requires the service to call startForeground soon after starting.
 */
package com.solneto.xbqcore.utils

import android.content.Intent
import android.os.Build

object ServiceUtils {
    fun startForegroundService(intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PublicUtils.context.startForegroundService(intent)
        } else {
            PublicUtils.context.startService(intent)
        }
    }

    fun startForegroundService(service: Class<*>) = startForegroundService(Intent(PublicUtils.context, service))
}
