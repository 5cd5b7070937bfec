/*
 * Drives a one-page trips date selector that holds a single calendar. The public constructor hands
 * selectedDate and 0 to the parent and keeps the TripsDateSelectorParameters. The parcel
 * constructor restores them after the parent has read its own state, matching writeToParcel, which
 * writes parent state first. createFragmentViewModels builds one TripsCalendarViewModel at page 0,
 * bounded by the min and max dates. updateExistingFragmentViewModels re-applies the start date and
 * single-date mode to that model. CalendarPagerAdapter serves that one page.
 */
package com.pelratra.android.momondo.trips.dates

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.k
import com.cf.flightsearch.R
import com.pelratra.android.momondo.common.dates.DateSelectorFragmentViewModel
import com.pelratra.android.momondo.common.dates.DateSelectorViewModel
import com.pelratra.android.momondo.common.dates.calendar.CalendarFragment
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModel
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModelParameters

class TripsDateSelectorViewModel : DateSelectorViewModel {

    /**
     * Nullable because it is set in the constructor bodies, and because readParcelable can yield
     * null.
     */
    private var parameters: TripsDateSelectorParameters? = null

    constructor(parameters: TripsDateSelectorParameters) : super(parameters.selectedDate, 0) {
        this.parameters = parameters
    }

    /**
     * super(parcel) runs first, so the parameters are read after the parent's fields.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        parameters = parcel.readParcelable(TripsDateSelectorParameters::class.java.classLoader)
    }

    override fun updateExistingFragmentViewModels() {
        // Assumes page 0 holds a CalendarViewModel, which createFragmentViewModels puts there.
        val calendarViewModel = getFragmentViewModel(CALENDAR_PAGE_INDEX) as CalendarViewModel
        updateCalendarViewModel(calendarViewModel)
    }

    override fun createFragmentAdapter(fragmentManager: FragmentManager): k {
        return CalendarPagerAdapter(fragmentManager)
    }

    override fun createFragmentViewModels(): LinkedHashMap<Int, DateSelectorFragmentViewModel> {
        val fragmentViewModels = LinkedHashMap<Int, DateSelectorFragmentViewModel>()

        fragmentViewModels[CALENDAR_PAGE_INDEX] = createCalendarViewModel()
        return fragmentViewModels
    }

    private fun createCalendarViewModel(): CalendarViewModel {
        // Throws if parameters is null, for example after a parcel that held a null in its slot.
        val minSelectedDate = parameters!!.minSelectedDate
        val maxSelectedDate = parameters!!.maxSelectedDate
        val calendarViewModel = TripsCalendarViewModel(
            CalendarViewModelParameters(
                CALENDAR_PAGE_INDEX,
                R.drawable.selector_icon_calendar,
                R.string.MM_SELECTOR_CALENDAR_TITLE,
                false,
                null, minSelectedDate, maxSelectedDate
            )
        )
        // Applies the start date and single-date mode at creation, so a new model starts out
        // matching a refreshed one.
        updateCalendarViewModel(calendarViewModel)
        return calendarViewModel
    }

    private fun updateCalendarViewModel(calendarViewModel: CalendarViewModel) {
        calendarViewModel.setStartDate(startDate)
        // Always forced to true, so the calendar picks one date, not a range.
        calendarViewModel.singleDateSelection = true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // Must come after super.writeToParcel to match the read order in the parcel constructor.
        out.writeParcelable(parameters, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    private inner class CalendarPagerAdapter(fm: FragmentManager) : k(fm) {

        override fun getItem(position: Int): Fragment {
            // The cast is to a nullable type, so a missing entry passes null to newInstance rather
            // than throwing.
            return CalendarFragment.newInstance(fragmentViewModels[CALENDAR_PAGE_INDEX] as CalendarViewModel?)
        }

        /**
         * Only the calendar page exists.
         */
        override fun getCount(): Int {
            return 1
        }
    }

    companion object {

        /**
         * Key for the calendar's view model and its page position.
         */
        private const val CALENDAR_PAGE_INDEX = 0

        @JvmField
        val CREATOR: Parcelable.Creator<TripsDateSelectorViewModel> = object : Parcelable.Creator<TripsDateSelectorViewModel> {

            override fun createFromParcel(parcel: Parcel): TripsDateSelectorViewModel {
                return TripsDateSelectorViewModel(parcel)
            }

            override fun newArray(size: Int): Array<TripsDateSelectorViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
