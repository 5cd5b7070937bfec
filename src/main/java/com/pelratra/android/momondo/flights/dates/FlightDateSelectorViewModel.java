/*
 * Builds the paged date selector for flight searches: a calendar page always, plus a
 * price-calendar page when the search is not a multi-city leg and the price graph is not disabled.
 * The parameters object seeds the inherited start and end dates, selected page and single-date
 * flag, and later feeds both child view models. createFragmentViewModels builds the children in
 * page order, updateExistingFragmentViewModels pushes the current dates into them, and the nested
 * pager adapter turns each page key into a fragment. Parceling writes the inherited state first
 * and then the parameters, and the Parcel constructor reads them back in that same order.
 */
package com.pelratra.android.momondo.flights.dates;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.k;

import com.cf.flightsearch.R;
import com.pelratra.android.momondo.common.dates.DateSelectorFragmentViewModel;
import com.pelratra.android.momondo.common.dates.DateSelectorViewModel;
import com.pelratra.android.momondo.common.dates.calendar.CalendarFragment;
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModel;
import com.pelratra.android.momondo.common.dates.calendar.CalendarViewModelParameters;
import com.pelratra.android.momondo.flights.dates.pricecalendar.PriceCalendarFragment;
import com.pelratra.android.momondo.flights.dates.pricecalendar.PriceCalendarFragmentViewModel;

import java.util.LinkedHashMap;

/**
 * View model for the flight date selector.
 */
public class FlightDateSelectorViewModel extends DateSelectorViewModel {

    /**
     * Page keys of the date selector.
     */
    public @interface PageType {
    }

    /**
     * Page keys double as pager positions, so the calendar must stay at 0 and the price calendar
     * at 1 for getItem to map positions to the right view models.
     */
    public static final int PAGE_CALENDAR = 0;
    public static final int PAGE_PRICE_CALENDAR = 1;

    public static final int MAXIMUM_DAYS_SCOPE_ONE_YEAR = 365;
    private static final int ADAPTER_ITEMS_COUNT = 2;
    /**
     * Segment number meaning the search is not one leg of a multi-city trip; any other value hides
     * the price graph and switches the title to a leg number.
     */
    private static final int NO_SEGMENT_NUMBER = -1;

    private FlightDateSelectorParameters parameters;

    public FlightDateSelectorViewModel(FlightDateSelectorParameters parameters) {
        super(parameters.getStartDate(), parameters.getEndDate());
        this.parameters = parameters;

        // Set after super because the superclass constructor only receives the two dates;
        // createPriceCalendarViewModel later reads selectedPage to decide whether its page starts
        // selected.
        selectedPage = parameters.getSelectedPage();
        singleDateSelection = parameters.getSingleDateSelection();
    }

    @Override
    public String getTitle() {
        // Legs are shown numbered from one, so segment 0 yields a title with 1; null is returned
        // when the activity reference has been cleared.
        if (parameters.getSegmentNumber() == NO_SEGMENT_NUMBER) {
            return super.getTitle();
        } else {
            final FragmentActivity activity = activityWeakReference.get();
            return activity != null ? activity.getString(R.string.MM_FLIGHTS_MULTICITY_FLIGHT_NUMBER, parameters.getSegmentNumber() + 1) : null;
        }
    }

    @Override
    protected k createFragmentAdapter(FragmentManager supportFragmentManager) {
        return new DateSelectorPagerAdapter(supportFragmentManager);
    }

    @Override
    protected LinkedHashMap<Integer, DateSelectorFragmentViewModel> createFragmentViewModels() {
        // LinkedHashMap keeps insertion order, so the calendar page comes before the price
        // calendar, matching their pager positions.
        final LinkedHashMap<Integer, DateSelectorFragmentViewModel> fragmentViewModels = new LinkedHashMap<>();
        fragmentViewModels.put(PAGE_CALENDAR, createCalendarViewModel(PAGE_CALENDAR));
        if (shouldShowPriceGraph()) {
            fragmentViewModels.put(PAGE_PRICE_CALENDAR, createPriceCalendarViewModel(PAGE_PRICE_CALENDAR));
        }

        return fragmentViewModels;
    }

    @Override
    protected void updateExistingFragmentViewModels() {
        // Only keys present in the map are refreshed, so the price calendar is skipped when it was
        // never created.
        for (final int key : fragmentViewModels.keySet()) {
            switch (key) {
                case PAGE_CALENDAR:
                    updateCalendarViewModel((CalendarViewModel) getFragmentViewModel(key));
                    break;

                case PAGE_PRICE_CALENDAR:
                    updatePriceCalendarViewModel((PriceCalendarFragmentViewModel) getFragmentViewModel(PAGE_PRICE_CALENDAR));
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onCloseClicked() {
        // no-op
    }

    @Override
    public void onBackPressed() {
        // no-op
    }

    protected PriceCalendarFragmentViewModel createPriceCalendarViewModel(int position) {
        // The page starts selected only when the initially selected page equals this position,
        // e.g. selectedPage 1 at position 1.
        final PriceCalendarFragmentViewModel viewModel = new PriceCalendarFragmentViewModel(
                position,
                R.drawable.icon_graph_selected,
                R.string.MM_SELECTOR_CALENDAR_FLIGHTS_PRICE_GRAPH_TITLE, selectedPage == position);

        // Uses the same update path as a refresh, so new and existing price calendars carry the
        // same dates and route.
        updatePriceCalendarViewModel(viewModel);
        return viewModel;
    }

    private void updatePriceCalendarViewModel(PriceCalendarFragmentViewModel viewModel) {
        viewModel.getDepartureCalendarViewModel().setSelectedDate(startDate);
        viewModel.getReturnCalendarViewModel().setSelectedDate(endDate);
        viewModel.setDestinationIata(parameters.getDestinationIata());
        viewModel.setOriginIata(parameters.getOriginIata());
        // One-way comes from the parameters, not from the singleDateSelection field, though the
        // constructor copies both from the same value.
        viewModel.setOneWay(parameters.getSingleDateSelection());
        viewModel.setInfoButtonEnabled(true);
    }

    private CalendarViewModel createCalendarViewModel(int position) {
        final CalendarViewModelParameters calendarParameters = new CalendarViewModelParameters(
                position,
                R.drawable.icon_calendar_selected,
                R.string.MM_SELECTOR_CALENDAR_TITLE,
                false,
                parameters.getBuzzRequest());

        final FlightsCalendarViewModel viewModel = new FlightsCalendarViewModel(calendarParameters);
        updateCalendarViewModel(viewModel);

        return viewModel;
    }

    private void updateCalendarViewModel(CalendarViewModel viewModel) {
        viewModel.setStartDate(startDate);
        // In single-date mode only the start date is passed on, so an end date from the parameters
        // does not reach the calendar.
        if (!singleDateSelection) {
            viewModel.setEndDate(endDate);
        }
        // Dates up to 365 days ahead are in scope, but days beyond it stay selectable because
        // disabling them is turned off below.
        viewModel.setMaximumDaysScope(MAXIMUM_DAYS_SCOPE_ONE_YEAR);
        viewModel.setAllowSameTravelDates(true);
        viewModel.setDisableDaysOutsideMaximumScope(false);
        viewModel.setSingleDateSelection(singleDateSelection);
    }

    private boolean shouldShowPriceGraph() {
        // Both conditions must hold: a segment number of 2 hides the graph even when it is not
        // disabled.
        return parameters.getSegmentNumber() == NO_SEGMENT_NUMBER && !parameters.getDisablePriceGraph();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: inherited state first, then the parameters.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.parameters, flags);
    }

    FlightDateSelectorViewModel(Parcel in) {
        super(in);
        // The parameters class's own loader is used so the parcel can recreate that parcelable
        // type.
        this.parameters = in.readParcelable(FlightDateSelectorParameters.class.getClassLoader());
    }

    public static final Parcelable.Creator<FlightDateSelectorViewModel> CREATOR = new Parcelable.Creator<FlightDateSelectorViewModel>() {
        public FlightDateSelectorViewModel createFromParcel(Parcel source) {
            return new FlightDateSelectorViewModel(source);
        }

        public FlightDateSelectorViewModel[] newArray(int size) {
            return new FlightDateSelectorViewModel[size];
        }
    };

    private class DateSelectorPagerAdapter extends k {

        public DateSelectorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 1 falls back to the calendar page.
            switch (position) {
                case PAGE_PRICE_CALENDAR:
                    return PriceCalendarFragment.newInstance((PriceCalendarFragmentViewModel) fragmentViewModels.get(PAGE_PRICE_CALENDAR));

                case PAGE_CALENDAR:
                default:
                    return CalendarFragment.newInstance((CalendarViewModel) fragmentViewModels.get(PAGE_CALENDAR));
            }
        }

        @Override
        public int getCount() {
            // Reuses the same check as createFragmentViewModels so the page count matches the
            // number of child view models.
            return shouldShowPriceGraph() ? ADAPTER_ITEMS_COUNT : 1;
        }

    }

}
