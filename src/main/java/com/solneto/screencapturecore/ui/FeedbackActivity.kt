/*
 * Sends typed feedback for the cached user and closes the screen on success; an empty entry or a
 * failed send keeps it open with a toast.
 */
package com.solneto.screencapturecore.ui

import accountserver.AccountServer
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityFeedbackBinding
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.CacheUtils

/**
 * 意见反馈：内容发送到服务器
 */
class FeedbackActivity : BaseActivity<ScActivityFeedbackBinding, EmptyViewModel>() {

    override fun getLayoutId() = R.layout.sc_activity_feedback

    override fun initView() {
        viewBinding.btnSend.setOnClickListener {
            // Trimmed, so input made only of spaces counts as empty.
            val content = viewBinding.etContent.text.toString().trim()
            if (content.isEmpty()) {
                showToast("请输入反馈内容")
                return@setOnClickListener
            }
            try {
                // The user ID comes from the cached login data, which holds an empty string when
                // nobody has logged in.
                AccountServer(this).feedback(CacheUtils.getLoginData().userId, content)
                showToast("感谢您的反馈")
                finish()
            } catch (e: Exception) {
                showToast(e.message)
            }
        }
    }

    override fun initObservers() {
    }
}
