/*
 * Shows a title and body passed as string resource IDs in intent extras, built in code as a padded
 * TextView inside a ScrollView so long text can scroll.
 */
package com.solneto.screencapturecore.ui

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * 隐私政策、用户协议等文字页
 */
class TextPageActivity : AppCompatActivity() {

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_TEXT = "text"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = TextView(this)
        textView.setPadding(48, 48, 48, 48)
        // Title and body are separated by one blank line.
        textView.text = getString(intent.getIntExtra(ARG_TITLE, 0)) + "\n\n" + getString(intent.getIntExtra(ARG_TEXT, 0))
        setContentView(ScrollView(this).apply { addView(textView) })
    }
}
