package com.pelratra.android.dateselector.widgets

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.details.flexdates.FlexibleDatesDelegate
import java.time.LocalDate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The state of a [DateOptionView]: the date shown and its flexibility option (temporal fields, from
 * the calendar option), whether the flex options can be picked ([itemsVisibility]; when not,
 * [inactiveTitle] is shown), and the field's format and colours (from the view's attributes).
 * [onFlexibleDateOptionSelected] is told of a newly picked option.
 */
class FlexOptionsViewModel(
    val date: LocalDate? = null,
    val selectedOption: DatePickerFlexibleDateOption? = null,
    val itemsVisibility: Boolean = true,
    val inactiveTitle: String = "",
    val dateFormat: String = "",
    val fieldTitleInactiveColor: Int = -1,
    val fieldTitleActiveColor: Int = -1,
    val onFlexibleDateOptionSelected: (DatePickerFlexibleDateOption) -> Unit,
) : KoinComponent {

    private val flexibleDatesDelegate: FlexibleDatesDelegate by inject()

    /** A spinner the user opened counts as opened, so the screen does not open it again. */
    fun isItemSpinnerClicked(clicked: Boolean) {
        if (clicked) {
            flexibleDatesDelegate.isFlexibleDatesSpinnerOpened = true
        }
    }

    /**
     * This model's date, option, visibility and listener with the format and colours of [other]
     * (the model the view built from its attributes).
     */
    fun mergeNonTemporalFields(other: FlexOptionsViewModel): FlexOptionsViewModel = FlexOptionsViewModel(
        date = date,
        selectedOption = selectedOption,
        itemsVisibility = itemsVisibility,
        inactiveTitle = inactiveTitle,
        dateFormat = other.dateFormat,
        fieldTitleInactiveColor = other.fieldTitleInactiveColor,
        fieldTitleActiveColor = other.fieldTitleActiveColor,
        onFlexibleDateOptionSelected = onFlexibleDateOptionSelected,
    )
}
