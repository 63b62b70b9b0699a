/*
 * Shows confirmation dialogs with button handlers supplied by the caller.
 */
package com.solneto.xbqcore.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object DialogUtils {
    fun showConfirm(
        activity: Activity, title: String, message: String,
        positiveText: String, positiveListener: DialogInterface.OnClickListener,
        negativeText: String, negativeListener: DialogInterface.OnClickListener
    ) {
        // Back presses and outside taps do not dismiss this dialog, so the user must press one of
        // the two buttons.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .show()
    }

    fun showConfirm(context: Context?, message: String, positiveListener: DialogInterface.OnClickListener) {
        // The context must not be null, since !! throws otherwise; this dialog stays cancelable
        // and its cancel button only dismisses it.
        AlertDialog.Builder(context!!)
            .setMessage(message)
            .setPositiveButton("确定", positiveListener)
            .setNegativeButton("取消", null)
            .show()
    }
}
