/*
 * Binding for the video-works list, with the same shape as the local-video one: a ListView at
 * index 1 and an empty-state TextView at index 2, in bind's id order.
 */
package com.solneto.screencapturecore.databinding

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.solneto.screencapturecore.R
import com.solneto.xbqcore.base.BaseViewDataBinding

abstract class ScFragmentVideoWorksBinding(component: Any?, root: View, views: Array<Any?>) :
    BaseViewDataBinding(component, root) {
    val lvFiles = views[1] as ListView
    val tvEmpty = views[2] as TextView
}

class ScFragmentVideoWorksBindingImpl(component: DataBindingComponent?, root: View) : ScFragmentVideoWorksBinding(
    component, root, bind(component, root, R.id.lvFiles, R.id.tvEmpty)
)
