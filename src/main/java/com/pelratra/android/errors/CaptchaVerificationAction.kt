/*
 * An Action that, when executed, shows the captcha verification dialog with the search-blocked
 * title through the given activity's support fragment manager.
 */
package com.pelratra.android.errors

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.search.common.CommonResourceIds
import com.pelratra.android.elvavo.service.CaptchaVerificationDialog
import org.koin.core.component.KoinComponent

object CaptchaVerificationAction : Action, KoinComponent {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val fragmentManager = activity.supportFragmentManager
        CaptchaVerificationDialog.showSimple(fragmentManager, CommonResourceIds.CarLocationStrings.SEARCH_BLOCKED_TITLE)
    }
}
