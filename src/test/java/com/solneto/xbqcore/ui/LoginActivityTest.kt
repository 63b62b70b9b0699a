/*
 * Runs LoginActivity under Robolectric, clicks login first with the password field empty and then
 * with a wrong password, checking the toast after each click and that the activity is still open
 * at the end.
 */
package com.solneto.xbqcore.ui

import com.solneto.screencapture.signIn
import com.solneto.screencapture.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun aWrongPasswordOrAnEmptyFieldIsRefused() {
        signIn("dave")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.viewBinding.etUserName.setText("dave")
        login.viewBinding.btnLogin.performClick()
        assertEquals("请输入用户名和密码", toast())

        // The user name set above is still in its field, so this second click differs from the
        // first only by the added password.
        login.viewBinding.etPassword.setText("wrong")
        login.viewBinding.btnLogin.performClick()
        assertEquals("用户名或密码错误", toast())
        assertFalse(login.isFinishing)
    }
}
