/*
 * Stateless action that asks the hosting car results activity to refresh its search.
 */
package com.pelratra.android.elvavo.results.list.car

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.Logger

object UpdateCarSearchAction : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val carSearchResultsActivity = ContextUtils.castContextTo(activity, CarSearchResultsActivity::class.java)

        // When the cast yields null, no update happens and an error is logged instead.
        carSearchResultsActivity?.updateSearch()
            ?: Logger.error(message = "UpdateCarSearchAction: Activity is not StreamingCarSearchResultsActivity")
    }
}
