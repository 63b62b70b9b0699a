/*
 * Robolectric tests for two click helpers. One is a debounced listener that drops repeat clicks
 * within an interval. The other is a VIP gate whose action waits on billing. Both tests share the
 * clicks counter and move the main looper clock with advance() so the 750 ms window can pass.
 */
package com.solneto.screencapture

import android.view.View
import billing.BillingService
import com.afollestad.mnmlscreenrecord.common.view.ensureVipClick
import com.afollestad.mnmlscreenrecord.common.view.onDebouncedClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebouncedOnClickListenerTest {

    private var clicks = 0

    @Test
    fun aSecondClickInsideTheIntervalIsDropped() {
        val view = View(app)
        view.onDebouncedClick(750) { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        // Moving the clock 750 ms closes the debounce window, so the next click counts again.
        advance(750)
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun ensureVipClickRunsOnlyForAPaidUser() {
        signIn()
        val view = View(app).apply { ensureVipClick { clicks++ } }
        view.performClick()
        assertEquals(0, clicks)
        assertEquals("支付未完成，您仍是普通用户", toast())

        // The flag is static, so the finally block resets it even when an assertion fails, and
        // later tests stay unpaid.
        BillingService.payForTests = true
        try {
            advance(750)
            view.performClick()
            assertEquals("开通VIP成功", toast())
            advance(750)
            view.performClick()
            assertEquals(1, clicks)
        } finally {
            BillingService.payForTests = false
        }
    }
}
