/*
 * Wraps a FlightResultsDateSelectorViewModel built from a streaming flight search request and
 * exposes the state of its current price calendar page as bindable getters. The constructor turns
 * the request into selector parameters, and setup hands the activity and fragment manager to the
 * inner view model and then collapses the view. Each visibility getter and setExpanded go through
 * getPriceCalendarFragmentViewModel to reach the current page. Only the inner view model is
 * written to the Parcel.
 */
package com.pelratra.android.momondo.flights.dates.pricecalendar;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pelratra.android.calendar.net.FlightBuzzRequest;
import com.pelratra.android.common.view.DebouncedClickListener;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.momondo.common.dates.DateMillisConverter;
import com.pelratra.android.momondo.common.dates.pricecalendar.PriceCalendarGraphViewModel;
import com.pelratra.android.momondo.common.widgets.ErrorViewModel;
import com.pelratra.android.momondo.flights.dates.FlightDateSelectorParameters;
import com.pelratra.android.momondo.flights.dates.FlightResultsDateSelectorViewModel;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;

import java.util.ArrayList;

import org.threeten.bp.LocalDate;

public class PriceCalendarWrapperViewModel extends BaseObservable implements Parcelable {

    private FlightResultsDateSelectorViewModel viewModel;
    private boolean expanded;

    /**
     * Origin, destination and trip type come from the request. When the request has no return
     * date, the day after departure is used, so a departure on day N gives a return on day N+1.
     * The multi-city flag is passed as its own argument.
     */
    public PriceCalendarWrapperViewModel(StreamingFlightSearchRequest request,
                                         FlightResultsDateSelectorViewModel.OnDoneCallback onDoneCallback) {
        String originIata = request.getOrigin().getAirportCode();
        String destinationIata = request.getDestination().getAirportCode();
        boolean oneWay = request.getTripType() == StreamingFlightSearchRequest.TripType.ONEWAY;

        FlightBuzzRequest flightBuzzRequest = new FlightBuzzRequest(originIata, destinationIata, oneWay);
        LocalDate returnDate = request.getReturnDate() != null ? request.getReturnDate() : request.getDepartureDate().plusDays(1);
        FlightDateSelectorParameters params = new FlightDateSelectorParameters(
            DateMillisConverter.epochMillisFromLocalDate(request.getDepartureDate()),
            DateMillisConverter.epochMillisFromLocalDate(returnDate),
            originIata,
            destinationIata,
            0,
            oneWay,
            -1,
            request.getTripType() == StreamingFlightSearchRequest.TripType.MULTICITY,
            flightBuzzRequest
        );

        FlightResultsDateSelectorViewModel viewModel = new FlightResultsDateSelectorViewModel(params);
        viewModel.setOnDoneCallback(onDoneCallback);

        this.viewModel = viewModel;
    }

    /**
     * Casts the inner view model's current page. Any page of another type throws
     * ClassCastException, and so does every getter below that relies on this method.
     */
    public PriceCalendarFragmentViewModel getPriceCalendarFragmentViewModel() {
        return (PriceCalendarFragmentViewModel) viewModel.getCurrentFragmentViewModel();
    }

    /**
     * A new debounced listener is made on each call, and it forwards the click view to
     * onDoneClicked.
     */
    public View.OnClickListener onDone() {
        return new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                viewModel.onDoneClicked(v);
            }
        };
    }

    public View.OnClickListener onInfoClicked() {
        return new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
            }
        };
    }

    /**
     * Each of these getters reads the current page on every call, so their values follow whatever
     * page is current.
     */
    public boolean isLoaderGone() {
        return getPriceCalendarFragmentViewModel().isLoaderGone();
    }

    public boolean isErrorGone() {
        return getPriceCalendarFragmentViewModel().isErrorGone();
    }

    public boolean isContentGone() {
        return getPriceCalendarFragmentViewModel().isContentGone();
    }

    public boolean isReturnGone() {
        return getPriceCalendarFragmentViewModel().isReturnGone();
    }

    public int getContentGravity() {
        return getPriceCalendarFragmentViewModel().getContentGravity();
    }

    public ErrorViewModel getErrorViewModel() {
        return getPriceCalendarFragmentViewModel().getErrorViewModel();
    }

    /**
     * Applies the decorations before storing the flag. No change notification is raised here, so
     * views bound to isExpanded are not told about the change.
     */
    public void setExpanded(boolean expanded) {
        showCalendarDecorations(expanded);
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * An empty list is passed to the inner setup. The view then starts collapsed, with the
     * decorations hidden.
     */
    public void setup(FragmentActivity activity, FragmentManager fm) {
        viewModel.setup(activity, fm, new ArrayList<>());
        setExpanded(false);
    }

    public void resetDates() {
        viewModel.resetDates();
    }

    /**
     * The departure graph follows showDecorations directly. The return graph also requires a round
     * trip, so a one-way trip never shows return decorations.
     */
    private void showCalendarDecorations(boolean showDecorations) {
        PriceCalendarFragmentViewModel viewModel = getPriceCalendarFragmentViewModel();
        viewModel.setInfoButtonEnabled(showDecorations);
        viewModel.setShowInfoButton(showDecorations);
        showCalendarDecorations(viewModel.getDepartureCalendarViewModel(), showDecorations);
        showCalendarDecorations(viewModel.getReturnCalendarViewModel(), showDecorations && !getPriceCalendarFragmentViewModel().isOneWay());
    }

    /**
     * notifyDataSetChanged makes the graph's rows bind again, so the new selection, title and
     * month-name flags show up at once.
     */
    private void showCalendarDecorations(PriceCalendarGraphViewModel viewModel, boolean showDecorations) {
        viewModel.setShowSelection(showDecorations);
        viewModel.setShowTitle(showDecorations);
        viewModel.setShowMonthNames(showDecorations);
        viewModel.getRecyclerViewAdapter().notifyDataSetChanged();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the inner view model is saved. expanded is not written, so a restored wrapper reads
     * false until setExpanded runs again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, viewModel, flags);
    }

    public PriceCalendarWrapperViewModel(Parcel in) {
        viewModel = ParcelUtils.readParcelable(in, FlightResultsDateSelectorViewModel.CREATOR);
    }

    public static final Parcelable.Creator<PriceCalendarWrapperViewModel> CREATOR = new Parcelable.Creator<PriceCalendarWrapperViewModel>() {
        public PriceCalendarWrapperViewModel createFromParcel(Parcel source) {
            return new PriceCalendarWrapperViewModel(source);
        }

        public PriceCalendarWrapperViewModel[] newArray(int size) {
            return new PriceCalendarWrapperViewModel[size];
        }
    };
}
