package com.solneto.screencapture

import accountserver.AccountServer
import android.view.View
import com.afollestad.mnmlscreenrecord.common.view.ensureVipClick
import com.afollestad.mnmlscreenrecord.common.view.onDebouncedClick
import com.solneto.xbqcore.constants.FeatureEnum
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
        advance(750)
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun ensureVipClickRunsOnlyForAPaidUser() {
        signIn()
        View(app).apply { ensureVipClick { clicks++ } }.performClick()
        assertEquals(0, clicks)
        assertEquals("支付未完成，您仍是普通用户", toast())

        AccountServer(app).grantFeature("alice", FeatureEnum.SCREEN_CAPTURE.name)
        signIn()
        View(app).apply { ensureVipClick { clicks++ } }.performClick()
        assertEquals(1, clicks)
    }
}
