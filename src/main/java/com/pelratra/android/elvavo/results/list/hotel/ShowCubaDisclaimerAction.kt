/*
 * Queues the Cuba disclaimer dialog as a pending action on the host activity instead of showing it
 * at once.
 */
package com.pelratra.android.elvavo.results.list.hotel

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.uicomponents.CubaDisclaimerDialogFragment
import com.pelratra.android.common.view.BaseActivity

object ShowCubaDisclaimerAction : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // Any host that is not a BaseActivity fails here with IllegalArgumentException.
        require(activity is BaseActivity)
        activity.addPendingAction { CubaDisclaimerDialogFragment.show(activity)
        }
    }
}
