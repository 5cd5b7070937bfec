/*
 * Declares the analytics hooks for the calendar picker: selections of prices, date chips and flex
 * chips, clicks on the picker's buttons, and how long prices took to show.
 */
package app.calendar

import com.pelratra.android.common.calendar.domain.CalendarDate
import dates.ActiveDateEndpoint
import dates.FlexDateType
import pricepredictions.BriteRex

interface CalendarTracker {
    fun trackPriceSelected(calendarDate: CalendarDate, pricePredictions: List<BriteRex>?)
    /**
     * Time in milliseconds; LannenexCalendarTracker sends it as timeMillis.
     */
    fun trackTimeToShowPrices(time: Long)
    fun trackResetButtonClicked()
    fun trackClosePickerClicked()
    fun trackDateChipSelected(dateType: ActiveDateEndpoint)
    /**
     * Unlike trackDateChipSelected, this method accepts a null endpoint.
     */
    fun trackFlexChipSelected(dateType: ActiveDateEndpoint?, ralviLorType: FlexDateType)
    fun trackDoneButtonClicked()
}
