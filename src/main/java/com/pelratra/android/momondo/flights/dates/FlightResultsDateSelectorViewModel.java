/*
 * Narrows the flight date selector to a single price-calendar page for the results screen and
 * reports date changes to the caller. The price calendar view model is stored under the calendar
 * key, so resetDates and other lookups by that key reach it. Each start or end selection is
 * forwarded to the optional DatesChangedCallback as epoch milliseconds, and the done action hands
 * both dates, converted by DateUtils2, plus the clicked view to OnDoneCallback. Callbacks are not
 * parceled and must be set again after restoring.
 */
package com.pelratra.android.momondo.flights.dates;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.k;
import android.view.View;

import com.pelratra.android.momondo.common.dates.DateSelectorFragmentViewModel;
import com.pelratra.android.momondo.common.dates.DateUtils2;
import com.pelratra.android.momondo.flights.dates.pricecalendar.PriceCalendarFragmentViewModel;

import java.util.LinkedHashMap;

import org.b.a.f;

public class FlightResultsDateSelectorViewModel extends FlightDateSelectorViewModel {

    public interface DatesChangedCallback {
        void onDatesChanged(long departureDateEpochMillis, long returnDateEpochMillis);
    }
    public interface OnDoneCallback {
        void onDone(f departureDate, f returnDate, View transitionView);
    }

    private DatesChangedCallback datesChangedCallback;
    private OnDoneCallback onDoneCallback;

    public FlightResultsDateSelectorViewModel(FlightDateSelectorParameters parameters) {
        super(parameters);
    }

    public void setOnDoneCallback(OnDoneCallback onDoneCallback) {
        this.onDoneCallback = onDoneCallback;
    }

    public void setDatesChangedCallback(DatesChangedCallback datesChangedCallback) {
        this.datesChangedCallback = datesChangedCallback;
    }

    @Override
    public void onStartDateSelected(DateSelectorFragmentViewModel source, f localDate) {
        super.onStartDateSelected(source, localDate);
        // Runs after the superclass handling, so the callback reads the start and end fields as
        // the superclass left them.
        triggerDatesChanged();
    }

    @Override
    public void onEndDateSelected(DateSelectorFragmentViewModel source, f localDate) {
        super.onEndDateSelected(source, localDate);
        triggerDatesChanged();
    }

    @Override
    protected k createFragmentAdapter(FragmentManager supportFragmentManager) {
        // only show price calendar
        return null;
    }

    @Override
    protected LinkedHashMap<Integer, DateSelectorFragmentViewModel> createFragmentViewModels() {
        // only show price graph
        final LinkedHashMap<Integer, DateSelectorFragmentViewModel> fragmentViewModels = new LinkedHashMap<>();
        // The price calendar is created at position 0 and under key 0, so it starts selected when
        // the selected page is the calendar page.
        fragmentViewModels.put(PAGE_CALENDAR, createPriceCalendarViewModel(PAGE_CALENDAR));

        return fragmentViewModels;
    }

    private void triggerDatesChanged() {
        // The dates-changed callback is optional; without one, selections are still applied but no
        // listener is told.
        if (datesChangedCallback != null) {
            datesChangedCallback.onDatesChanged(startDate, endDate);
        }
    }

    @Override
    protected PriceCalendarFragmentViewModel createPriceCalendarViewModel(int position) {
        final PriceCalendarFragmentViewModel viewModel = super.createPriceCalendarViewModel(position);
        // Set after the base setup, which leaves the rest of the configuration as in the plain
        // flight selector.
        viewModel.setAnimateGraphToTopOfFragment(true);

        return viewModel;
    }

    @Override
    public void onDoneClicked(View view) {
        // setOnDoneCallback must have been called before the done action reaches this method.
        onDoneCallback.onDone(
                DateUtils2.localDateFromEpochMillis(startDate),
                DateUtils2.localDateFromEpochMillis(endDate),
                view);
    }

    public void resetDates() {
        final DateSelectorFragmentViewModel dateSelectorFragmentViewModel = fragmentViewModels.get(PAGE_CALENDAR);
        // Does nothing when no page view model exists; otherwise the page and this view model are
        // both rolled back, departure date first, then return date.
        if (dateSelectorFragmentViewModel != null) {
            dateSelectorFragmentViewModel.onDepartureUpdated(originalStartDate);
            setStartDate(originalStartDate);
            dateSelectorFragmentViewModel.onReturnUpdated(originalEndDate);
            setEndDate(originalEndDate);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only inherited state is written; the two callbacks stay null in a restored instance.
        super.writeToParcel(dest, flags);
    }

    FlightResultsDateSelectorViewModel(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<FlightResultsDateSelectorViewModel> CREATOR = new Parcelable.Creator<FlightResultsDateSelectorViewModel>() {
        public FlightResultsDateSelectorViewModel createFromParcel(Parcel source) {
            return new FlightResultsDateSelectorViewModel(source);
        }

        public FlightResultsDateSelectorViewModel[] newArray(int size) {
            return new FlightResultsDateSelectorViewModel[size];
        }
    };
}
