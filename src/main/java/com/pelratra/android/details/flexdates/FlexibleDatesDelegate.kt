package com.pelratra.android.details.flexdates

import androidx.lifecycle.MutableLiveData

/**
 * State the flexible-dates onboarding shares with the date selector (one instance app-wide): the
 * user's choice to use flexible dates, whether the flexible-dates spinner was opened, and whether
 * the calendar was opened from the inline search form.
 */
class FlexibleDatesDelegate {

    private val flexibleDatesUseClicked = MutableLiveData<Boolean>()

    /** Set to true when the user chooses flexible dates in the onboarding. */
    fun isFlexibleDatesUseClicked(): MutableLiveData<Boolean> = flexibleDatesUseClicked

    var isFlexibleDatesSpinnerOpened: Boolean = false

    var isCalendarLaunchedFromInlineSearchForm: Boolean = false
}
