/*
 * Binding for the "me" screen. Eleven ids go to bind in field order and fill indexes 1 to 11. Only
 * the name, icon and two info texts are typed. The eight clickable rows and buttons are plain
 * Views, so the layout may use any view type for them.
 */
package com.solneto.screencapturecore.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.solneto.screencapturecore.R
import com.solneto.xbqcore.base.BaseViewDataBinding

abstract class ScFragmentMeBinding(component: Any?, root: View, views: Array<Any?>) :
    BaseViewDataBinding(component, root) {
    val tvAppName = views[1] as TextView
    val ivRecordIcon = views[2] as ImageView
    val tvUserId = views[3] as TextView
    val tvVipInfo = views[4] as TextView
    val rlBuyVip = views[5] as View
    val llPrivacyPolicy = views[6] as View
    val llUserAgreenment = views[7] as View
    val llFeedBack = views[8] as View
    val llAboutUs = views[9] as View
    val btnExitLogin = views[10] as View
    val btnDeleteUserBySelf = views[11] as View
}

/**
 * Inserting or removing an id shifts every later index, so the fields in the abstract class must
 * change with it.
 */
class ScFragmentMeBindingImpl(component: DataBindingComponent?, root: View) : ScFragmentMeBinding(
    component, root, bind(
        component, root, R.id.tvAppName, R.id.ivRecordIcon, R.id.tvUserId, R.id.tvVipInfo, R.id.rlBuyVip,
        R.id.llPrivacyPolicy, R.id.llUserAgreenment, R.id.llFeedBack, R.id.llAboutUs, R.id.btnExitLogin,
        R.id.btnDeleteUserBySelf
    )
)
