/*
 * Robolectric tests for the user-centre tab (tab 3) of MainActivity. They check how the page binds
 * signed-out, ordinary, VIP and auto-login accounts. They also check that its rows open the
 * policy, agreement, about and feedback pages, and that sign-out and account deletion lead back to
 * the login flow. Account state is arranged through AccountServer: tests grant features, switch
 * auto-login or go offline on it, and read stored feedback back from it.
 */
package com.solneto.screencapturecore.ui

import accountserver.AccountServer
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.solneto.screencapture.RequestPermissionsActivity
import com.solneto.screencapture.app
import com.solneto.screencapture.clickDialog
import com.solneto.screencapture.grant
import com.solneto.screencapture.idle
import com.solneto.screencapture.nextActivity
import com.solneto.screencapture.signIn
import com.solneto.screencapture.startMain
import com.solneto.screencapture.texts
import com.solneto.screencapture.toast
import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.ui.LoginActivity
import com.solneto.xbqcore.ui.LoginViewModel
import com.solneto.xbqcore.utils.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {

    /**
     * Set by openMe(); assertLoginScreenOpened defaults to it, so openMe must run first.
     */
    private lateinit var main: MainActivity

    private fun openMe(): MeFragment {
        main = startMain()
        main.viewBinding.tab.getChildAt(3).performClick()
        idle()
        // Reaches the fragment through the activity's own field rather than the fragment manager.
        return main.meFragment as MeFragment
    }

    private fun assertLoginScreenOpened(activity: Activity = main) =
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)

    /**
     * Pops the next started intent, checks its target class, and builds that activity from the
     * intent.
     */
    private fun <T : Activity> open(activity: Class<T>): T {
        val intent = nextActivity()!!
        assertEquals(activity.name, intent.component!!.className)
        return Robolectric.buildActivity(activity, intent).setup().get()
    }

    @Test
    fun signedOutItOpensTheLoginScreenAndRebindsAfterLogin() {
        val me = openMe()
        assertEquals("屏幕录制-用户中心", me.viewBinding.tvAppName.text)
        assertEquals("未登录", me.viewBinding.tvUserId.text)
        // When signed out, the page itself starts the login screen for a result.
        val login = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, login.component!!.className)

        signIn()
        // Signing in first and then delivering RESULT_OK makes the page rebind from the cached
        // login data.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null)
        idle()
        me.viewBinding.run {
            assertEquals(CacheUtils.getLoginData().userId, tvUserId.text)
            assertEquals("普通用户", tvVipInfo.text)
            assertEquals(View.VISIBLE, rlBuyVip.visibility)
            assertEquals(View.VISIBLE, btnExitLogin.visibility)
            assertEquals(View.VISIBLE, btnDeleteUserBySelf.visibility)
        }
    }

    @Test
    fun paidAndAutoLoginUsersSeeFewerRows() {
        AccountServer(app).grantFeature("alice", FeatureEnum.SCREEN_CAPTURE.name)
        signIn()
        openMe().viewBinding.run {
            // The granted feature's name appears in parentheses after the VIP label.
            assertEquals("VIP用户(SCREEN_CAPTURE)", tvVipInfo.text)
            assertEquals(View.GONE, rlBuyVip.visibility)
        }
        AccountServer(app).setAutoLogin(true)
        // Reloads configs so the auto-login setting is in effect before the page is opened again.
        LoginViewModel().getConfigs()
        openMe().viewBinding.run {
            assertEquals(View.GONE, btnExitLogin.visibility)
            assertEquals(View.GONE, btnDeleteUserBySelf.visibility)
        }
    }

    @Test
    fun rowsOpenTheirPagesAndBuyingVipStaysUnpaid() {
        signIn()
        val binding = openMe().viewBinding
        binding.llPrivacyPolicy.performClick()
        // Both policy rows open TextPageActivity; the first text on the page tells which document
        // it shows.
        assertTrue(texts(open(TextPageActivity::class.java).window.decorView).startsWith("隐私政策"))
        binding.llUserAgreenment.performClick()
        assertTrue(texts(open(TextPageActivity::class.java).window.decorView).startsWith("用户协议"))
        binding.llAboutUs.performClick()
        open(AboutActivity::class.java).viewBinding.run {
            assertEquals("屏幕录制", tvAppName.text)
            assertEquals("版本 24", tvVersion.text)
            assertTrue(ivAppIcon.drawable != null)
        }
        binding.llFeedBack.performClick()
        val feedback = open(FeedbackActivity::class.java)
        // An empty send must give the 请输入反馈内容 toast; the filled send must finish the page and
        // store the feedback on the server.
        feedback.viewBinding.btnSend.performClick()
        assertEquals("请输入反馈内容", toast())
        feedback.viewBinding.etContent.setText("很好用")
        feedback.viewBinding.btnSend.performClick()
        assertEquals("感谢您的反馈", toast())
        assertTrue(feedback.isFinishing)
        // Stored feedback ends with ":" and the content; whatever comes before it is not checked.
        assertTrue(AccountServer(app).getFeedbacks().single().endsWith(":很好用"))

        binding.rlBuyVip.performClick()
        // The billing flag is off unless a test sets it, so buying leaves the user ordinary.
        assertEquals("支付未完成，您仍是普通用户", toast())
        assertEquals("普通用户", binding.tvVipInfo.text)
    }

    @Test
    fun exitLoginSignsOutAndTheRelaunchedAppSignsInAgain() {
        signIn()
        val binding = openMe().viewBinding
        binding.btnExitLogin.performClick()
        assertEquals("未登录", binding.tvUserId.text)
        assertFalse(CacheUtils.isLogin())

        // With the launch permissions granted, RequestPermissionsActivity skips its dialog and
        // goes to sign-in, which opens the login screen because the user is signed out.
        grant(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE)
        assertLoginScreenOpened(open(RequestPermissionsActivity::class.java))
    }

    @Test
    fun deleteAccountAsksThenDeletesOrShowsTheFailure() {
        signIn()
        openMe().viewBinding.btnDeleteUserBySelf.performClick()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals("成功注销账号", toast())
        assertLoginScreenOpened()
        // The deleted name can sign in again on AccountServer with a new password.
        assertEquals("10002", AccountServer(app).login("alice", "new").userId)

        signIn()
        val binding = openMe().viewBinding
        // Going offline before the confirm click makes the deletion request itself fail.
        AccountServer(app).setOnline(false)
        binding.btnDeleteUserBySelf.performClick()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals("注销失败，无法连接服务器", toast())
    }
}
