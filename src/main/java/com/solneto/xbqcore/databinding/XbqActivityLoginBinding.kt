/*
 * Holds the login layout's views by their index in the array from BaseViewDataBinding.bind.
 */
package com.solneto.xbqcore.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import com.solneto.xbqcore.R
import com.solneto.xbqcore.base.BaseViewDataBinding

abstract class XbqActivityLoginBinding(component: Any?, root: View, views: Array<Any?>) :
    BaseViewDataBinding(component, root) {
    /**
     * Index 0 is the root, so indices 1 to 3 follow the order of the IDs passed below; reordering
     * either breaks these casts.
     */
    val etUserName = views[1] as EditText
    val etPassword = views[2] as EditText
    val btnLogin = views[3] as View
}

class XbqActivityLoginBindingImpl(component: DataBindingComponent?, root: View) : XbqActivityLoginBinding(
    component, root, bind(component, root, R.id.etUserName, R.id.etPassword, R.id.btnLogin)
)
