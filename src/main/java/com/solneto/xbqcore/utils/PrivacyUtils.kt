/*
 * Asks for privacy consent once and remembers agreement in its own preferences file, apart from
 * CacheUtils.
 */
package com.solneto.xbqcore.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.solneto.xbqcore.R

object PrivacyUtils {
    private const val KEY_AGREED = "privacy_agreed"

    /**
     * 首次启动时显示隐私政策，同意后不再显示
     */
    fun showPrivacyPolicyDialog(activity: Activity, onAgree: () -> Unit, onDisagree: () -> Unit) {
        val prefs = PublicUtils.context.getSharedPreferences("xbq_privacy", Context.MODE_PRIVATE)
        // Once agreed, onAgree runs at once with no dialog.
        if (prefs.getBoolean(KEY_AGREED, false)) {
            onAgree()
            return
        }
        // The dialog cannot be dismissed; disagreeing saves nothing, so it appears again on the
        // next call.
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_policy)
            .setMessage(R.string.privacy_policy_text)
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ ->
                prefs.edit().putBoolean(KEY_AGREED, true).apply()
                onAgree()
            }
            .setNegativeButton("不同意") { _, _ -> onDisagree() }
            .show()
    }
}
