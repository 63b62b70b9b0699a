/*
 * Binding for the record screen. Eighteen ids go to bind, and their entries at indexes 1 to 18 are
 * cast to the toolbar, the quality and orientation radio groups and buttons, the voice row, the
 * float-window switch and the recording controls. Pairing is by position only: an id with
 * underscores feeds a camel-case field purely because both sit at the same index.
 */
package com.solneto.screencapturecore.databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import com.solneto.screencapturecore.R
import com.solneto.xbqcore.base.BaseViewDataBinding

abstract class ScFragmentRecordBinding(component: Any?, root: View, views: Array<Any?>) :
    BaseViewDataBinding(component, root) {
    val titlebar = views[1] as Toolbar
    val sgRecordQuality = views[2] as RadioGroup
    val rbStandardQuality = views[3] as RadioButton
    val rbHighQuality = views[4] as RadioButton
    val rbSuperQuality = views[5] as RadioButton
    val sgScreenOrientation = views[6] as RadioGroup
    val rbRecordVertical = views[7] as RadioButton
    val rbRecordHorizontal = views[8] as RadioButton
    val rlEnableVoice = views[9] as View
    val ivEnableVoiceIcon = views[10] as ImageView
    val tvEnableVoiceDesc = views[11] as TextView
    val switchToggleFloatWindow = views[12] as CompoundButton
    val btnResolveDrawoverlay = views[13] as View
    val rlRecordButton = views[14] as View
    val vRecordingContainer = views[15] as View
    val tvRecordingTime = views[16] as TextView
    val buttonStop = views[17] as View
    /**
     * Though it belongs to the quality group, this button is read last, at index 18, because its
     * id is passed last to bind. Moving either the field or the id alone breaks the casts.
     */
    val rbCommonQuality = views[18] as RadioButton
}

/**
 * The first id, titlebar, lands at index 1. Index 0 is never read.
 */
class ScFragmentRecordBindingImpl(component: DataBindingComponent?, root: View) : ScFragmentRecordBinding(
    component, root, bind(
        component, root, R.id.titlebar, R.id.sgRecordQuality, R.id.rb_standard_quality, R.id.rb_high_quality,
        R.id.rb_super_quality, R.id.sgScreenOrientation, R.id.rb_record_vertical, R.id.rb_record_horizontal,
        R.id.rlEnableVoice, R.id.ivEnableVoiceIcon, R.id.tvEnableVoiceDesc, R.id.switchToggleFloatWindow,
        R.id.btnResolveDrawoverlay, R.id.rlRecordButton, R.id.vRecordingContainer, R.id.tvRecordingTime,
        R.id.buttonStop, R.id.rb_common_quality
    )
)
