/*
 * Passes short toasts on to ToastUtils.show under another name.
 */
package com.solneto.xbqcore.utils

object ToastUtil {
    fun showShort(message: String?) = ToastUtils.show(message)
}
