/*
 * When executed, starts HotelFiltersActivity and passes along the search progress this action was
 * built with. As a data class, two actions are equal when their progress values are equal.
 */
package com.pelratra.android.elvavo.results.filters.hotel

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import action.Action
import com.pelratra.android.elvavo.service.ElvaVoProgress

data class OpenStayFiltersAction(
    private val searchProgress: ElvaVoProgress
) : Action {
    override fun execute(
        activity: FragmentActivity,
        fragment: Fragment?
    ) {
        val filtersIntent = Intent(activity, HotelFiltersActivity::class.java).apply {
            // The receiving activity must read the extra under exactly this literal key.
            putExtra("HotelFiltersActivity.EXTRA_SEARCH_PROGRESS", searchProgress)
        }
        activity.startActivity(filtersIntent)
    }
}
