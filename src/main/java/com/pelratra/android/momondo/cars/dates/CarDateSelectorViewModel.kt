/*
 * Drives the car date picker with a single calendar page. The dates are kept by
 * DateSelectorViewModel and the two times are kept here. createFragmentViewModels builds the
 * page's CalendarViewModel under key 0, and updateExistingFragmentViewModels pushes the current
 * state into it again. The calendar reports time picks back through the
 * CalendarTimeSelectionListener callbacks, and createDoneIntent packs the date range and both
 * times into the result. Parceling writes the superclass state first and then the two times, and
 * the Parcel constructor reads them back in that order.
 */
package com.pelratra.android.momondo.cars.dates

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.cf.flightsearch.R
import com.pelratra.android.calendar.CalendarResults
import com.pelratra.android.momondo.common.dates.DateSelectorFragmentViewModel
import com.pelratra.android.momondo.common.dates.DateSelectorViewModel
import com.pelratra.android.momondo.common.dates.DateUtils2
import com.pelratra.android.momondo.common.dates.calendar.CalendarFragment
import com.pelratra.android.momondo.common.dates.calendar.CalendarTimeSelectionListener
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModel
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModelParameters

internal class CarDateSelectorViewModel : DateSelectorViewModel, CalendarTimeSelectionListener {

    /**
     * Set on the calendar as startTime and endTime, and turned into a local time by
     * DateUtils2.localTimeFromSecondOfDay in createDoneIntent.
     */
    private var startTimeSeconds: Long = 0
    private var endTimeSeconds: Long = 0

    constructor(parameters: CarDateSelectorParameters) : super(parameters.startDate, parameters.endDate) {
        this.startTimeSeconds = parameters.startTimeSeconds
        this.endTimeSeconds = parameters.endTimeSeconds
    }

    /**
     * Only CREATOR calls this constructor, and it must read in the same order that writeToParcel
     * writes.
     */
    private constructor(source: Parcel) : super(source) {
        this.startTimeSeconds = source.readLong()
        this.endTimeSeconds = source.readLong()
    }

    override fun createFragmentViewModels(): LinkedHashMap<Int, DateSelectorFragmentViewModel> =
            LinkedHashMap<Int, DateSelectorFragmentViewModel>().apply {
                // Key 0 has to match the lookups in updateExistingFragmentViewModels and in the
                // adapter's getItem.
                put(0, createCalendarViewModel(0))
            }

    override fun updateExistingFragmentViewModels() {
        // The cast holds because createFragmentViewModels stores only a CalendarViewModel under
        // key 0.
        val calendarViewModel = getFragmentViewModel(0) as CalendarViewModel
        updateCalendarViewModel(calendarViewModel)
    }

    override fun createFragmentAdapter(fragmentManager: FragmentManager): android.support.v4.app.k = CalendarFragmentAdapter(fragmentManager)

    override fun createDoneIntent(): Intent = CalendarResults.createDateRangeTimesResult(
            createSelectedDateRange(),
            DateUtils2.localTimeFromSecondOfDay(startTimeSeconds),
            DateUtils2.localTimeFromSecondOfDay(endTimeSeconds))

    /**
     * Only stores the value. The calendar is the source of the change, so nothing is pushed back
     * to it, and the new time reaches the result when createDoneIntent runs.
     */
    override fun onStartTimeSelected(source: CalendarViewModel, startTimeSeconds: Long) {
        this.startTimeSeconds = startTimeSeconds
    }

    override fun onEndTimeSelected(source: CalendarViewModel, endTimeSeconds: Long) {
        this.endTimeSeconds = endTimeSeconds
    }

    //////
    // Calendar View Model Creation
    //////

    private fun createCalendarViewModel(index: Int): CalendarViewModel =
        CarsCalendarViewModel(CalendarViewModelParameters(index,
                                                              R.drawable.selector_icon_calendar,
                                                              R.string.MM_SELECTOR_CALENDAR_TITLE,
                                                              true,
                                                              null)).apply { updateCalendarViewModel(this) }

    /**
     * Runs both when the page is created and when existing pages are refreshed. It registers this
     * object as the time listener, and without that step time picks would never reach
     * startTimeSeconds or endTimeSeconds.
     */
    private fun updateCalendarViewModel(calendarViewModel: CalendarViewModel) {
        calendarViewModel.apply {
            startDate = this@CarDateSelectorViewModel.startDate
            endDate = this@CarDateSelectorViewModel.endDate
            startTime = startTimeSeconds
            endTime = endTimeSeconds
            maximumDaysScope = MAXIMUM_DAYS_SCOPE_ONE_YEAR
            // Start and end may fall on the same day, and days beyond the 365-day scope stay
            // selectable.
            allowSameTravelDates = true
            disableDaysOutsideMaximumScope = false
            singleDateSelection = this@CarDateSelectorViewModel.singleDateSelection
            timeSelectionListener = this@CarDateSelectorViewModel
        }
    }

    //////
    // Fragment Adapter
    //////

    private inner class CalendarFragmentAdapter(fm: FragmentManager) : android.support.v4.app.k(fm) {

        /**
         * Always returns the calendar for key 0, which matches getCount returning 1.
         */
        override fun getItem(position: Int): Fragment = CalendarFragment.newInstance(fragmentViewModels[0] as CalendarViewModel)

        override fun getCount(): Int = 1
    }

    ////
    // Parcelable
    ////

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Superclass state goes first because the Parcel constructor calls super(source) before it
        // reads the two times.
        super.writeToParcel(out, flags)
        out.writeLong(startTimeSeconds)
        out.writeLong(endTimeSeconds)
    }

    override fun describeContents() = 0

    companion object {

        const val MAXIMUM_DAYS_SCOPE_ONE_YEAR = 365

        @JvmField val CREATOR: Parcelable.Creator<CarDateSelectorViewModel> = object : Parcelable.Creator<CarDateSelectorViewModel> {

            override fun createFromParcel(parcel: Parcel): CarDateSelectorViewModel = CarDateSelectorViewModel(parcel)

            override fun newArray(size: Int): Array<CarDateSelectorViewModel?> = arrayOfNulls(size)
        }
    }
}
