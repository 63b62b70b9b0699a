/*
 * Installs click listeners that ignore rapid repeat taps. onDebouncedClick wraps a lambda in a
 * DebouncedOnClickListener, and ensureVipClick adds a check to each tap that gets through: it runs
 * the handler when VipUtils.isFreeOrVip is true and calls VipUtils.goBuyVip otherwise. The timing
 * state lives in each listener instance, so every view keeps its own window.
 */
package com.afollestad.mnmlscreenrecord.common.view

import android.os.SystemClock
import android.view.View
import com.solneto.screencapturecore.utils.VipUtils

private const val DEFAULT_DEBOUNCE_INTERVAL = 750L

fun View.onDebouncedClick(
    delayBetweenClicks: Long = DEFAULT_DEBOUNCE_INTERVAL,
    click: (View) -> Unit
) {
    setOnClickListener(object : DebouncedOnClickListener(delayBetweenClicks) {
        override fun onDebouncedClick(v: View) = click(v)
    })
}


/**
 * 增加vip查询
 */
fun View.ensureVipClick(
    onClick: (View) -> Unit
) {
    this.onDebouncedClick {
        if (VipUtils.isFreeOrVip()) {
            onClick.invoke(it)
        } else {
            VipUtils.goBuyVip()
        }
    }
}

/**
 * Passes a click on only when at least [delayBetweenClicks] ms have gone by since the last one it
 * passed on.
 */
abstract class DebouncedOnClickListener(
    private val delayBetweenClicks: Long
) : View.OnClickListener {
    private var lastClickTime = 0L

    abstract fun onDebouncedClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A lastClickTime of 0 means no tap has passed yet, so the first tap always fires. With
        // the 750 ms default, taps at 1000 and 1500 are 500 ms apart, so only the first one fires.
        if (lastClickTime == 0L || now - lastClickTime >= delayBetweenClicks) {
            lastClickTime = now
            onDebouncedClick(v)
        }
    }
}
