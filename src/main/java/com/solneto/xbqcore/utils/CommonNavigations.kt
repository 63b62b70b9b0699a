/*
 * Opens LoginActivity for a result; the fragment overload delivers it to that fragment's
 * onActivityResult, where RESULT_OK marks a successful login.
 */
package com.solneto.xbqcore.utils

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.solneto.xbqcore.ui.LoginActivity

object CommonNavigations {
    fun goActLoginForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, LoginActivity::class.java), requestCode)
    }

    fun goActLoginForResult(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), LoginActivity::class.java), requestCode)
    }
}
