/*
 * Robolectric tests for RequestPermissionsActivity, the launch screen. It first explains and
 * requests storage and phone-state permissions, then loads configs and signs the user in before it
 * opens MainActivity. Account state is arranged through AccountServer and the signIn helper, and
 * start() grants the three permissions by default so most tests go straight to sign-in. The routes
 * covered are: already signed in, device auto-login, saved credentials, the login screen, and a
 * config failure that offers retry or exit.
 */
package com.solneto.screencapture

import accountserver.AccountServer
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.xbqcore.bean.UserPassword
import com.solneto.xbqcore.ui.LoginActivity
import com.solneto.xbqcore.utils.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestPermissionsActivityTest {

    /**
     * Grants read and write external storage and READ_PHONE_STATE unless granted is false, which
     * forces the explanation dialog.
     */
    private fun start(granted: Boolean = true): RequestPermissionsActivity {
        if (granted) grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
        return Robolectric.buildActivity(RequestPermissionsActivity::class.java).setup().get()
    }

    /**
     * Passes when the next started intent targets MainActivity and this screen has finished
     * itself.
     */
    private fun assertOpensMain(activity: Activity) {
        assertEquals(MainActivity::class.java.name, nextActivity()?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun explainsThePermissionsAndAsksTheSystemOrExits() {
        val activity = start(granted = false)
        assertTrue(dialogTexts().contains("存储权限：存储用户数据"))
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        // 3 matches the permissions start() would otherwise grant, all requested in a single
        // system call.
        assertEquals(3, shadowOf(activity).lastRequestedPermission.requestedPermissions.size)

        val exiting = start(granted = false)
        clickDialog(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(exiting.isFinishing)
    }

    @Test
    fun signedInUserGoesStraightToMain() {
        signIn()
        assertOpensMain(start())
    }

    @Test
    fun autoLoginConfigsSignInByDevice() {
        AccountServer(app).setAutoLogin(true)
        assertOpensMain(start())
        assertTrue(CacheUtils.getUserPassword()!!.isSystemAutoLogin)
    }

    @Test
    fun savedCredentialsSignInOrShowTheServersMessage() {
        signIn("bob")
        // Clears the signed-in flag but keeps the saved credentials, so start() has to sign in
        // again from them.
        SCApp.setLogin(false)
        assertOpensMain(start())

        SCApp.setLogin(false)
        // Saved credentials with a wrong password: the server's message appears as a toast and the
        // screen stays open.
        CacheUtils.saveUserPassword(UserPassword("bob", "wrong", false))
        val activity = start()
        assertEquals("用户名或密码错误", toast())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun withoutCredentialsTheLoginScreenSignsIn() {
        val activity = start()
        val loginIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
        login.viewBinding.etUserName.setText("carol")
        login.viewBinding.etPassword.setText("pw")
        login.viewBinding.btnLogin.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(login.isFinishing)

        // Feeds the login result back to the waiting activity; idle() lets it continue on to
        // MainActivity.
        shadowOf(activity).receiveResult(loginIntent, Activity.RESULT_OK, null)
        idle()
        assertOpensMain(activity)
    }

    @Test
    fun failedConfigsOfferRetryAndExit() {
        AccountServer(app).setOnline(false)
        val activity = start()
        assertTrue(dialogTexts().contains("无法连接连接服务器，请重试"))
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        // Retrying while still offline brings the same dialog back.
        assertTrue(dialogTexts().contains("无法连接连接服务器，请重试"))

        AccountServer(app).setOnline(true)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)

        AccountServer(app).setOnline(false)
        val exiting = start()
        clickDialog(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(exiting.isFinishing)
    }
}
