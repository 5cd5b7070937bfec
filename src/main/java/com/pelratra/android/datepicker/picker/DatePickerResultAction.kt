/*
 * Hands the chosen CalendarDate back as a fragment result under the "datePickerResult" key, then
 * closes the picker.
 */
package com.pelratra.android.datepicker.picker

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import com.pelratra.android.common.calendar.domain.CalendarDate
import action.Action

class DatePickerResultAction(private val date: CalendarDate) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        (fragment as? DatePickerFragment)?.apply {
            setFragmentResult(
                "datePickerResult",
                bundleOf("date" to date)
            )
            dismiss()
        }
    }
}
