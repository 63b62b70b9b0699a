/*
 * Holds the application context set by init, which other helpers read; any read before init throws
 * UninitializedPropertyAccessException.
 */
package com.solneto.xbqcore.utils

import android.app.Application
import android.content.Context
import android.content.Intent

object PublicUtils {

    /**
     * The application context, handed over by the Application when it starts.
     */
    lateinit var context: Context
        private set

    fun init(application: Application) {
        context = application
    }

    fun getAppName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * 重新打开应用的启动页，并清除当前的任务栈
     */
    fun restartApplication() {
        // Without a launch intent there is nothing to restart, so it returns silently.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // CLEAR_TASK only works together with NEW_TASK and removes the existing task's activities
        // first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
