/*
 * Action that shows the date picker on the activity's support fragment manager, seeded with the
 * stored date and search parameters.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.datepicker.SearchParameters
import com.pelratra.android.datepicker.picker.DatePickerFragment

/**
 * Being a data class, two actions with equal date and parameters compare equal.
 */
data class OpenDatePickerDialogAction(
    private val initialDate: CalendarDate,
    private val searchParams: SearchParameters,
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        DatePickerFragment.show(
            activity.supportFragmentManager,
            initialDate,
            searchParams,
        )
    }
}
