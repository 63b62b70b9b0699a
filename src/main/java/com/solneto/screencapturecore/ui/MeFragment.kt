/*
 * Shows the user-centre screen, with links to policies, feedback, about and VIP purchase, plus
 * logout and account deletion. If no one is logged in when the view is built, it opens the login
 * screen for a result. bindView rebuilds all login-dependent views from CacheUtils on every resume
 * and after a successful login. Account deletion passes through a confirm dialog to the view
 * model, and initObservers reports the result it publishes.
 */
package com.solneto.screencapturecore.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer

import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.ScNavigations
import com.solneto.screencapturecore.databinding.ScFragmentMeBinding
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.ui.LoginViewModel
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.CommonNavigations
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.PublicUtils
import com.solneto.xbqcore.utils.ToastUtils

class MeFragment : BaseFragment<ScFragmentMeBinding, LoginViewModel>() {

    /**
     * Sent with the login request and checked in onActivityResult, so both uses must share this
     * value.
     */
    private val REQUEST_CODE_LOGIN = 100
    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_me
    }

    override fun initView() {
        viewBinding.run {
            tvAppName.text = "${PublicUtils.getAppName()}-用户中心"
            llPrivacyPolicy.setOnClickListener { ScNavigations.goActPrivacyPolicy() }
            llUserAgreenment.setOnClickListener { ScNavigations.goActUserAgreement() }
            llFeedBack.setOnClickListener { startActivity(Intent(context, FeedbackActivity::class.java)) }
            llAboutUs.setOnClickListener { ScNavigations.goActAbout() }
            rlBuyVip.setOnClickListener { VipUtils.goBuyVip() }
            btnExitLogin.setOnClickListener { exitLogin() }
            btnDeleteUserBySelf.setOnClickListener { deleteUserBySelf() }
            // The context is null while the fragment is detached; in that case the app-icon image
            // is left unset.
            if (context != null) {
                ivRecordIcon.setImageResource(context!!.applicationInfo.icon)
            }
        }

        // The screen still builds while logged out; bindView fills in the user details once login
        // returns RESULT_OK.
        if (!CacheUtils.isLogin()) {
            login()
        }
    }

    private fun login() {
        CommonNavigations.goActLoginForResult(this, REQUEST_CODE_LOGIN)
    }

    /**
     * 注销账号
     */
    private fun deleteUserBySelf() {
        // The view model call runs only after the dialog's confirm button is pressed, and its
        // outcome arrives through deletUserBySelfLiveData.
        DialogUtils.showConfirm(
            getContext(),
            "真的要注销账号吗？账号注销后将不再可用。请谨慎操作",
            DialogInterface.OnClickListener { _, _ -> viewModel.deleteUserBySelf() }
        )
    }

    override fun onResume() {
        super.onResume()
        bindView()
    }

    private fun bindView() {
        // The buy-VIP row is hidden whenever isFreeOrVip is true, so free builds never show it.
        if (VipUtils.isFreeOrVip()) {
            viewBinding.rlBuyVip.visibility = View.GONE
        } else {
            viewBinding.rlBuyVip.visibility = View.VISIBLE
        }
        if (CacheUtils.isLogin()) {
            viewBinding.tvUserId.text = CacheUtils.getLoginData().userId
            // A logged-in user is labelled VIP with their formatted feature list only when screen
            // capture is allowed; otherwise they are labelled as an ordinary user.
            if (CacheUtils.canUse(FeatureEnum.SCREEN_CAPTURE)) {
                viewBinding.tvVipInfo.text = "VIP用户(${CacheUtils.getLoginData().formatFeatures()})"
            } else {
                viewBinding.tvVipInfo.text = "普通用户"
            }
        } else {
            viewBinding.tvUserId.text = "未登录"
            viewBinding.tvVipInfo.text = ""
        }
        // With auto-login both account buttons stay hidden even when logged in; otherwise they
        // appear only while logged in.
        if (CacheUtils.isAutoLogin()) {
            viewBinding.btnExitLogin.visibility = View.GONE
            viewBinding.btnDeleteUserBySelf.visibility = View.GONE
        } else {
            if (CacheUtils.isLogin()) {
                viewBinding.btnExitLogin.visibility = View.VISIBLE
                viewBinding.btnDeleteUserBySelf.visibility = View.VISIBLE
            } else {
                viewBinding.btnExitLogin.visibility = View.GONE
                viewBinding.btnDeleteUserBySelf.visibility = View.GONE
            }
        }

    }

    /**
     * 退出登录
     */
    private fun exitLogin() {
        // The cache is cleared first so that bindView shows the logged-out state before the app
        // restarts.
        CacheUtils.exitLogin()
        bindView()
        PublicUtils.restartApplication()
    }

    override fun initObservers() {
        // The fragment is the lifecycle owner, so results are delivered only while it is started.
        // After a successful deletion the login screen opens again, and a failure shows the
        // returned message.
        viewModel.deletUserBySelfLiveData.observe(this, Observer {
            if (it.success()) {
                ToastUtils.show("成功注销账号")
                login()
            } else {
                ToastUtils.show("注销失败，${it.message}")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled login or a different request code leaves the views unchanged until the next
        // onResume.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            // 登录完成，重新加载页面
            bindView()
        }
    }
}
