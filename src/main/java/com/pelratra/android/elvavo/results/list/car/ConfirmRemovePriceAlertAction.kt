/*
 * An action that asks the hosting CarSearchResultsActivity to confirm removing a price alert. The
 * fragment is ignored.
 */
package com.pelratra.android.elvavo.results.list.car

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object ConfirmRemovePriceAlertAction : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // Any other activity type throws IllegalArgumentException.
        require(activity is CarSearchResultsActivity)
        activity.confirmRemovePriceAlert()
    }
}
