/*
 * Stand-in for the pager-bottom-tab-strip library (me.majiajie.pagerbottomtabstrip): an icon over a
 * title; the icon and the title's colour follow the checked state.
 */
package me.majiajie.pagerbottomtabstrip.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

class NormalItemView(context: Context) : BaseTabItem(context) {

    private val icon = ImageView(context)
    private val title = TextView(context)
    private var defaultDrawable: Drawable? = null
    private var selectedDrawable: Drawable? = null
    private var defaultColor = 0
    private var checkedColor = 0
    private var checked = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(icon)
        addView(title)
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setDefaultDrawable(drawable: Drawable?) {
        defaultDrawable = drawable
        setChecked(checked)
    }

    fun setSelectedDrawable(drawable: Drawable?) {
        selectedDrawable = drawable
        setChecked(checked)
    }

    fun setTextDefaultColor(color: Int) {
        defaultColor = color
        setChecked(checked)
    }

    fun setTextCheckedColor(color: Int) {
        checkedColor = color
        setChecked(checked)
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        icon.setImageDrawable(if (checked) selectedDrawable else defaultDrawable)
        title.setTextColor(if (checked) checkedColor else defaultColor)
    }
}
