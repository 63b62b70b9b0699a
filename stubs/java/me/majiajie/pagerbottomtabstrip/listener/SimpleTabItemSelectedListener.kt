/*
 * Stand-in for the pager-bottom-tab-strip library (me.majiajie.pagerbottomtabstrip): told of each
 * selection.
 */
package me.majiajie.pagerbottomtabstrip.listener

/**
 * An abstract class here; the library declares it an interface.
 */
abstract class SimpleTabItemSelectedListener {

    abstract fun onSelected(index: Int, old: Int)
}
