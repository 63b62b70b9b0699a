/*
 * Central entry points for the core module's screens. Activities are started from
 * PublicUtils.context with a new-task flag. The fragment functions only construct a new instance
 * on every call and leave attaching it to the caller. The privacy and agreement pages share
 * TextPageActivity and differ only in the two string ids they pass.
 */
package com.solneto.screencapturecore

import android.content.Intent
import androidx.fragment.app.Fragment
import com.solneto.screencapturecore.ui.AboutActivity
import com.solneto.screencapturecore.ui.LocalVideoFragment
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.screencapturecore.ui.MeFragment
import com.solneto.screencapturecore.ui.RecordFragment
import com.solneto.screencapturecore.ui.TextPageActivity
import com.solneto.screencapturecore.ui.VideoWorksFragment
import com.solneto.xbqcore.utils.PublicUtils

object ScNavigations {

    fun goActMain() = start(Intent(PublicUtils.context, MainActivity::class.java))

    fun goFragRecord(): Fragment = RecordFragment()

    fun goFragVideoWorks(): Fragment = VideoWorksFragment()

    fun goFragLocalVideo(): Fragment = LocalVideoFragment()

    fun goFragMe(): Fragment = MeFragment()

    fun goActPrivacyPolicy() = goActTextPage(R.string.privacy_policy, R.string.privacy_policy_text)

    fun goActUserAgreement() = goActTextPage(R.string.user_agreement, R.string.user_agreement_text)

    fun goActAbout() = start(Intent(PublicUtils.context, AboutActivity::class.java))

    /**
     * Passes string resource ids, not texts, as int extras under TextPageActivity's keys.
     */
    private fun goActTextPage(title: Int, text: Int) = start(
        Intent(PublicUtils.context, TextPageActivity::class.java)
            .putExtra(TextPageActivity.ARG_TITLE, title)
            .putExtra(TextPageActivity.ARG_TEXT, text)
    )

    private fun start(intent: Intent) {
        // PublicUtils.context need not be an Activity, and Android refuses startActivity from a
        // non-Activity context unless FLAG_ACTIVITY_NEW_TASK is set.
        PublicUtils.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
