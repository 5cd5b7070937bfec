/*
 * Builds the hotel date selector, which has exactly one page: a calendar configured from the
 * stored parameters and the inherited start date, end date and single-date flag.
 * createFragmentViewModels builds that calendar under CALENDAR_PAGE_INDEX.
 * updateExistingFragmentViewModels reapplies the same settings to it. Both go through
 * updateCalendarViewModel, so a new model and a refreshed one end up alike. The pager adapter
 * fetches the model by the same index when it makes the fragment. The parcel constructor reads the
 * superclass state first and then the parameters, the same order writeToParcel writes them.
 */
package com.pelratra.android.momondo.hotels.dates;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.k;

import com.cf.flightsearch.R;
import com.pelratra.android.momondo.common.dates.DateSelectorFragmentViewModel;
import com.pelratra.android.momondo.common.dates.DateSelectorViewModel;
import com.pelratra.android.momondo.common.dates.calendar.CalendarFragment;
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModel;
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModelParameters;

import java.util.LinkedHashMap;

public class HotelDateSelectorViewModel extends DateSelectorViewModel {

    /**
     * Passed as the calendar's maximum days scope, with days outside that scope disabled in
     * updateCalendarViewModel.
     */
    public static final int MAXIMUM_DAYS_SCOPE_ONE_MONTH = 30;

    /**
     * Key of the only calendar entry. createFragmentViewModels stores under it, and
     * updateExistingFragmentViewModels and the adapter read by it, so all three must agree.
     */
    private static final int CALENDAR_PAGE_INDEX = 0;

    public static final Parcelable.Creator<HotelDateSelectorViewModel> CREATOR = new Parcelable.Creator<HotelDateSelectorViewModel>() {

        @Override
        public HotelDateSelectorViewModel createFromParcel(Parcel source) {
            return new HotelDateSelectorViewModel(source);
        }

        @Override
        public HotelDateSelectorViewModel[] newArray(int size) {
            return new HotelDateSelectorViewModel[size];
        }
    };

    private HotelDateSelectorParameters parameters;

    /**
     * The superclass gets the start and end dates; the parameters are kept for the buzz request
     * used when the calendar model is built.
     */
    public HotelDateSelectorViewModel(HotelDateSelectorParameters parameters) {
        super(parameters.getStartDate(), parameters.getEndDate());
        this.parameters = parameters;
    }

    @Override
    protected LinkedHashMap<Integer, DateSelectorFragmentViewModel> createFragmentViewModels() {
        LinkedHashMap<Integer, DateSelectorFragmentViewModel> fragmentViewModels = new LinkedHashMap<>();
        fragmentViewModels.put(CALENDAR_PAGE_INDEX, createCalendarViewModel(CALENDAR_PAGE_INDEX));
        return fragmentViewModels;
    }

    @Override
    protected void updateExistingFragmentViewModels() {
        // The cast holds because only a HotelsCalendarViewModel is stored under this key; the
        // existing model is updated in place rather than rebuilt.
        updateCalendarViewModel((CalendarViewModel) getFragmentViewModel(CALENDAR_PAGE_INDEX));
    }

    @Override
    protected k createFragmentAdapter(FragmentManager fm) {
        return new CalendarPagerAdapter(fm);
    }

    private CalendarViewModel createCalendarViewModel(int screenPosition) {
        CalendarViewModelParameters viewModelParameters = new CalendarViewModelParameters(screenPosition, R.drawable.selector_icon_calendar,
                R.string.MM_SELECTOR_CALENDAR_TITLE, false, parameters.getBuzzRequest());
        HotelsCalendarViewModel calendarViewModel = new HotelsCalendarViewModel(viewModelParameters);
        // Gives a freshly built model the same dates and limits that
        // updateExistingFragmentViewModels applies later.
        updateCalendarViewModel(calendarViewModel);
        return calendarViewModel;
    }

    private void updateCalendarViewModel(CalendarViewModel calendarViewModel) {
        calendarViewModel.setStartDate(startDate);
        calendarViewModel.setEndDate(endDate);
        calendarViewModel.setMaximumDaysScope(MAXIMUM_DAYS_SCOPE_ONE_MONTH);
        // Start and end may not be the same day.
        calendarViewModel.setAllowSameTravelDates(false);
        calendarViewModel.setDisableDaysOutsideMaximumScope(true);
        calendarViewModel.setSingleDateSelection(singleDateSelection);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass state; the parcel constructor must read in the same order.
        dest.writeParcelable(this.parameters, flags);
    }

    private HotelDateSelectorViewModel(Parcel in) {
        super(in);
        this.parameters = in.readParcelable(HotelDateSelectorParameters.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private class CalendarPagerAdapter extends k {

        public CalendarPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position is ignored; with a count of one, the only page is the calendar stored under
            // CALENDAR_PAGE_INDEX.
            return CalendarFragment.newInstance((CalendarViewModel) fragmentViewModels.get(CALENDAR_PAGE_INDEX));
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

}
