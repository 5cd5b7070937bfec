/*
 * Navigates back from whichever host is given: the fragment when one is passed, otherwise the
 * activity moves up only if castContextTo yields a BaseActivity, and nothing happens on null.
 */
package com.pelratra.android.common

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.castContextTo
import navigation.navigateBack

object NavigateBackAction : Action {
    override fun execute(
        activity: FragmentActivity,
        fragment: Fragment?
    ) {
        if (fragment != null) fragment.navigateBack()
        else activity.castContextTo(BaseActivity::class.java)?.navigateUp()
    }
}
