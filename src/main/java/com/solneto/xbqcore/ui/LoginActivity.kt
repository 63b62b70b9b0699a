/*
 * Checks the typed user name and password, passes them to LoginViewModel, and reacts to its login
 * result: success returns RESULT_OK to the caller, failure shows the server message.
 */
package com.solneto.xbqcore.ui

import androidx.lifecycle.Observer
import com.solneto.xbqcore.R
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.databinding.XbqActivityLoginBinding

/**
 * 登录页：用户名和密码登录，成功后以RESULT_OK关闭
 */
class LoginActivity : BaseActivity<XbqActivityLoginBinding, LoginViewModel>() {

    override fun getLayoutId() = R.layout.xbq_activity_login

    override fun initView() {
        viewBinding.btnLogin.setOnClickListener {
            // Only the user name is trimmed; the password is kept exactly as typed.
            val userName = viewBinding.etUserName.text.toString().trim()
            val password = viewBinding.etPassword.text.toString()
            if (userName.isEmpty() || password.isEmpty()) {
                showToast("请输入用户名和密码")
            } else {
                viewModel.login(userName, password)
            }
        }
    }

    override fun initObservers() {
        // Tied to this activity's lifecycle, so the observer does not outlive it.
        viewModel.loginLiveData.observe(this, Observer {
            if (it.success()) {
                setResult(RESULT_OK)
                finish()
            } else {
                showToast(it.message)
            }
        })
    }
}
