/*
 * An action that tells the current activity the filter state changed, but only when the activity
 * can be cast to CarFiltersHost. Otherwise it just logs an error and does nothing else. The
 * fragment argument is never used.
 */
package com.pelratra.android.elvavo.results.list.car

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import action.Action
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost

object FilterStateChangedAction : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val host = ContextUtils.castContextTo(activity, CarFiltersHost::class.java)
        if (host != null) {
            host.onFilterStateChanged()
        } else {
            Logger.error(message = "OnFilterStateChangedAction: Activity is not StreamingCarFilterHost")
        }
    }

}
