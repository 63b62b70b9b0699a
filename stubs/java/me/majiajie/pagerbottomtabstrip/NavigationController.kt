/*
 * Stand-in for the pager-bottom-tab-strip library (me.majiajie.pagerbottomtabstrip): selects one
 * item at a time, on a tap or setSelect, and tells the listeners (index, old index).
 */
package me.majiajie.pagerbottomtabstrip

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener

class NavigationController(private val items: List<BaseTabItem>) {

    private val listeners = mutableListOf<SimpleTabItemSelectedListener>()
    private var selected = -1

    init {
        items.forEachIndexed { index, item -> item.setOnClickListener { setSelect(index) } }
    }

    fun addSimpleTabItemSelectedListener(listener: SimpleTabItemSelectedListener) {
        listeners.add(listener)
    }

    fun setSelect(index: Int) {
        val old = selected
        selected = index
        items.forEachIndexed { i, item -> item.setChecked(i == index) }
        listeners.forEach { it.onSelected(index, old) }
    }
}
