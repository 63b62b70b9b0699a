/*
 * Stand-in for the pager-bottom-tab-strip library (me.majiajie.pagerbottomtabstrip): one item of
 * the bar.
 */
package me.majiajie.pagerbottomtabstrip.item

import android.content.Context
import android.widget.LinearLayout

/**
 * Extends LinearLayout here; the library's item extends FrameLayout.
 */
abstract class BaseTabItem(context: Context) : LinearLayout(context) {

    abstract fun setChecked(checked: Boolean)
}
