/*
 * Binding for the about screen. Three ids go to bind, and their entries at indexes 1 to 3 are cast
 * to the icon ImageView and two TextViews. Index 0 is never read here.
 */
package com.solneto.screencapturecore.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.solneto.screencapturecore.R
import com.solneto.xbqcore.base.BaseViewDataBinding

abstract class ScActivityAboutBinding(component: Any?, root: View, views: Array<Any?>) :
    BaseViewDataBinding(component, root) {
    /**
     * Field order must follow the id order given to bind. An entry that is null or of another type
     * makes the cast throw during construction.
     */
    val ivAppIcon = views[1] as ImageView
    val tvAppName = views[2] as TextView
    val tvVersion = views[3] as TextView
}

class ScActivityAboutBindingImpl(component: DataBindingComponent?, root: View) : ScActivityAboutBinding(
    component, root, bind(component, root, R.id.ivAppIcon, R.id.tvAppName, R.id.tvVersion)
)
