/*
 * Fills the about screen once at creation from the installed package: the icon comes from the
 * application info, the name via PublicUtils, and the version from versionName.
 */
package com.solneto.screencapturecore.ui

import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityAboutBinding
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.PublicUtils

/**
 * 关于：应用图标、名称和版本
 */
class AboutActivity : BaseActivity<ScActivityAboutBinding, EmptyViewModel>() {

    override fun getLayoutId() = R.layout.sc_activity_about

    override fun initView() {
        viewBinding.ivAppIcon.setImageResource(applicationInfo.icon)
        viewBinding.tvAppName.text = PublicUtils.getAppName()
        // Flag 0 asks for no extra package details, since versionName is all this screen needs.
        viewBinding.tvVersion.text = "版本 ${packageManager.getPackageInfo(packageName, 0).versionName}"
    }

    override fun initObservers() {
    }
}
