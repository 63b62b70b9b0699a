/*
 * Binding for the main screen. fragmentContainer is read as a plain View, while tab must be a
 * PageNavigationView, at indexes 1 and 2 in the order their ids are passed to bind.
 */
package com.solneto.screencapturecore.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.solneto.screencapturecore.R
import com.solneto.xbqcore.base.BaseViewDataBinding
import me.majiajie.pagerbottomtabstrip.PageNavigationView

abstract class ScActivityMainBinding(component: Any?, root: View, views: Array<Any?>) :
    BaseViewDataBinding(component, root) {
    val fragmentContainer = views[1] as View
    val tab = views[2] as PageNavigationView
}

class ScActivityMainBindingImpl(component: DataBindingComponent?, root: View) : ScActivityMainBinding(
    component, root, bind(component, root, R.id.fragmentContainer, R.id.tab)
)
