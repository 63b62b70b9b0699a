/*
 * Checks the data-binding mapper against the R.layout table. Every layout it maps by tag inflates
 * into a binding class named after the layout, and a layout outside its module maps to nothing.
 */
package com.solneto.screencapturecore

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.solneto.screencapture.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    private val mapper = DataBinderMapperImpl()

    @Test
    fun eachLayoutInflatesIntoItsBindingAndItsTagMapsBack() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, com.solneto.screencapture.R.style.AppTheme))
        // A layout counts as mapped when its tag "layout/<name>_0" gives a nonzero id; 44 is the
        // expected count.
        val layouts = R.layout::class.java.fields.map { it.name }.filter { mapper.getLayoutId("layout/${it}_0") != 0 }
        assertEquals(44, layouts.size)
        for (name in layouts) {
            val layoutId = R.layout::class.java.getField(name).getInt(null)
            assertEquals(layoutId, mapper.getLayoutId("layout/${name}_0"))
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, null, false)
            // Turns snake_case into PascalCase, e.g. "fragment_me" gives "FragmentMeBindingImpl".
            val className = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(className, binding.javaClass.simpleName)
        }
    }

    @Test
    fun aLayoutOfNoModuleGivesNull() {
        // activity_start belongs to the screencapture R class, which this mapper does not cover,
        // so both lookups come back empty.
        assertNull(mapper.getDataBinder(null, View(app), com.solneto.screencapture.R.layout.activity_start))
        assertEquals(0, mapper.getLayoutId("layout/activity_start_0"))
    }
}
