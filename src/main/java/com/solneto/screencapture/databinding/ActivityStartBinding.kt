/*
 * Binding for the start layout. The implementation passes two ids to bind, and the abstract class
 * casts entries 1 and 2 of the returned array to an ImageView and a TextView.
 */
package com.solneto.screencapture.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.solneto.screencapture.R
import com.solneto.xbqcore.base.BaseViewDataBinding

abstract class ActivityStartBinding(component: Any?, root: View, views: Array<Any?>) :
    BaseViewDataBinding(component, root) {
    val ivAppIcon = views[1] as ImageView
    val tvAppName = views[2] as TextView
}

class ActivityStartBindingImpl(component: DataBindingComponent?, root: View) : ActivityStartBinding(
    component, root, bind(component, root, R.id.ivAppIcon, R.id.tvAppName)
)
