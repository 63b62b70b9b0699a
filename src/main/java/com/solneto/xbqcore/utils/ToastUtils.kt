/*
 * Shows short toasts with the application context, so no activity is needed.
 */
package com.solneto.xbqcore.utils

import android.widget.Toast

object ToastUtils {
    fun show(message: String?) {
        Toast.makeText(PublicUtils.context, message, Toast.LENGTH_SHORT).show()
    }
}
