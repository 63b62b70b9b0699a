/*
 * Binding for the feedback screen. The entries for etContent and btnSend sit at indexes 1 and 2.
 * The button is kept as a plain View, so any view type in the layout works for it.
 */
package com.solneto.screencapturecore.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import com.solneto.screencapturecore.R
import com.solneto.xbqcore.base.BaseViewDataBinding

abstract class ScActivityFeedbackBinding(component: Any?, root: View, views: Array<Any?>) :
    BaseViewDataBinding(component, root) {
    val etContent = views[1] as EditText
    val btnSend = views[2] as View
}

class ScActivityFeedbackBindingImpl(component: DataBindingComponent?, root: View) : ScActivityFeedbackBinding(
    component, root, bind(component, root, R.id.etContent, R.id.btnSend)
)
