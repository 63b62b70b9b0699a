/*
 * Opens the home screen; NEW_TASK is needed because the application context has no activity task.
 */
package com.solneto.xbqcore.utils

import android.content.Intent

object AndroidUtils {
    /**
     * 回到桌面
     */
    fun goDeskHome() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        PublicUtils.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
