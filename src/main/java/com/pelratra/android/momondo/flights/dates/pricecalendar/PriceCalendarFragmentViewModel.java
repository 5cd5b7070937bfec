/*
 * Drives a price calendar screen with a departure price graph and, for round trips, a return
 * graph, each filled with a year of daily prices and kept in step with the parent date selector's
 * start and end dates. setup must run with a Context before onStart: it builds the graphs'
 * resources, checks that both airports are set and caches the error texts. onStart then calls
 * load, which starts one or two price requests, and PricesObserver sends each response by request
 * id to the matching graph before finishing the load. Both selection listeners report a picked
 * date to parentViewModel and clear the opposite date when it falls on the wrong side. Route, trip
 * type and display flags go through a Parcel in one fixed order.
 */
package com.pelratra.android.momondo.flights.dates.pricecalendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.view.Gravity;
import android.view.View;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.DebouncedClickListener;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.momondo.common.dates.DateSelectorFragmentViewModel;
import com.pelratra.android.momondo.common.dates.DateUtils2;
import com.pelratra.android.momondo.common.dates.pricecalendar.PriceCalendarCallbacks.OnItemSelectedListener;
import com.pelratra.android.momondo.common.dates.pricecalendar.PriceCalendarGraphViewModel;
import com.pelratra.android.momondo.common.dates.pricecalendar.PriceCalendarViewModel;
import com.pelratra.android.momondo.common.widgets.ErrorDialogViewModel;
import com.pelratra.android.momondo.common.widgets.ErrorViewModel;
import com.pelratra.android.momondo.flights.dates.pricecalendar.repository.FlightsRepository;
import com.pelratra.android.momondo.flights.dates.pricecalendar.repository.FlightsRepositoryImpl;
import com.pelratra.android.momondo.flights.dates.pricecalendar.repository.PriceResponse;
import com.pelratra.android.momondo.flights.dates.pricecalendar.api.PriceApi;
import com.pelratra.android.momondo.flights.dates.pricecalendar.api.PriceItem;
import com.pelratra.android.momondo.flights.dates.pricecalendar.api.PriceRequest;
import com.pelratra.android.preferences.CurrencyPreferences;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDate;

public class PriceCalendarFragmentViewModel extends DateSelectorFragmentViewModel {

    /**
     * Each PriceRequest carries one of these ids, and PriceResponse.getRequestId() returns it, so
     * processOnNext can tell which graph a response belongs to; the two values must differ.
     */
    private static final int DEPARTURE_REQUEST_ID = 321;
    private static final int RETURN_REQUEST_ID = 331;
    /**
     * Only stored and read through its accessors, and not written to the Parcel, so it is false
     * again after a restore.
     */
    private boolean animateGraphToTopOfFragment;

    /**
     * Implemented by the host view: startEnterAnimations runs once a load completes, requestClose
     * comes from the missing-airport error button, and showInfo comes from onInfoClicked.
     */
    public interface FragmentCallback {

        void startEnterAnimations();

        void requestClose();

        void showInfo();
    }

    @Nullable
    private FragmentCallback fragmentCallback;

    /**
     * Starts true and is only ever ANDed with "highest price is not zero" for each response, so a
     * single response with a highest price of 0 turns it false for good; it is parcelled, so a
     * restored instance keeps it.
     */
    private boolean hasPrices = true;
    private boolean oneWay;
    private boolean hasError;
    private boolean loading;
    private ErrorDialogViewModel errorViewModel;

    private boolean inHeaderMode;
    private boolean showInfoButton;
    private boolean isInfoButtonEnabled;

    private String originIata;
    private String destinationIata;
    private PriceCalendarViewModel departureCalendarViewModel;
    private PriceCalendarViewModel returnCalendarViewModel;

    private FlightsRepository flightsRepository;
    private PricesObserver disposableObserver;

    private String generalErrorTitle;
    private String generalErrorMessage;
    private Drawable generalErrorIcon;
    private String generalErrorButtonText;

    /**
     * Reports the date to the parent first, then marks it on the departure graph, then drops the
     * return date if it now lies before the new departure.
     */
    private OnItemSelectedListener departureSelectedListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(long epochMillis) {
            parentViewModel.onStartDateSelected(PriceCalendarFragmentViewModel.this, DateUtils2.localDateFromEpochMillis(epochMillis));
            updateView(departureCalendarViewModel, epochMillis);
            clearReturnIfNeeded(epochMillis);
        }
    };

    /**
     * Mirror of the departure listener: reports the return date, marks it, then drops a departure
     * that now lies after it.
     */
    private OnItemSelectedListener returnSelectedListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(long epochMillis) {
            parentViewModel.onEndDateSelected(PriceCalendarFragmentViewModel.this, DateUtils2.localDateFromEpochMillis(epochMillis));
            updateView(returnCalendarViewModel, epochMillis);
            clearDepartureIfNeeded(epochMillis);
        }
    };

    public PriceCalendarFragmentViewModel(int day, int month, int year, boolean restoring) {
        super(day, month, year);
        initialize(restoring);
    }

    public PriceCalendarFragmentViewModel(int day, int month, int year) {
        super(day, month, year);
        initialize(false);
    }

    /**
     * Runs on every construction, including the Parcel constructor, so the graphs and repository
     * are always new objects. Their prices are not parcelled and come back only through load.
     */
    private void initialize(boolean restoring) {
        departureCalendarViewModel = new PriceCalendarViewModel(restoring ? 0 : 1, departureSelectedListener);
        returnCalendarViewModel = new PriceCalendarViewModel(restoring ? 0 : 2, returnSelectedListener);
        flightsRepository = new FlightsRepositoryImpl(new PriceApi());
    }

    /**
     * checkRoute reads originIata and destinationIata here, so both setters must run before setup.
     * If either is null, the missing-airport error is built and hasError stops onStart from
     * loading. The general error texts and icon are cached here because PricesObserver.onError has
     * no Context to look them up.
     */
    public void setup(Context context) {
        departureCalendarViewModel.setup(context);
        returnCalendarViewModel.setup(context);

        if (!checkRoute()) {
            createMissingAirportsErrorViewModel(context);
            setHasError(true);
        }

        departureCalendarViewModel.setTitle(context.getString(R.string.MM_SELECTOR_CALENDAR_FLIGHTS_PRICE_GRAPH_PRICE_PER_PERSON_DEPARTURE));
        returnCalendarViewModel.setTitle(context.getString(R.string.MM_SELECTOR_CALENDAR_FLIGHTS_PRICE_GRAPH_PRICE_PER_PERSON_RETURN));
        generalErrorTitle = context.getString(R.string.MM_SELECTOR_CALENDAR_FLIGHTS_PRICE_GRAPH_DIALOG_ERROR_TITLE);
        generalErrorMessage = context.getString(R.string.MM_SELECTOR_CALENDAR_FLIGHTS_PRICE_GRAPH_DIALOG_ERROR_MESSAGE);
        generalErrorIcon = AppCompatResources.getDrawable(context, R.drawable.icon_straight_face);
        generalErrorButtonText = context.getString(R.string.MM_SELECTOR_CALENDAR_FLIGHTS_PRICE_GRAPH_DIALOG_ERROR_BUTTON);
    }

    /**
     * Skips the fetch whenever hasError is set, including after a failed fetch; a retry then comes
     * only from the error button, which calls load.
     */
    public void onStart() {
        if (!hasError) {
            load();
        }
    }

    /**
     * Disposing cancels the delayed stream, so no response reaches the graphs or callbacks after
     * the screen stops.
     */
    public void onStop() {
        if (disposableObserver != null) {
            disposableObserver.dispose();
        }
    }

    /**
     * A value of 0 means no departure date, so the selection is cleared and the graph scrolls to
     * the end date instead. If both dates are 0, the graph does not scroll.
     */
    @Override
    public void onDepartureUpdated(long epochMillis) {
        updateView(departureCalendarViewModel, epochMillis);

        if (epochMillis == 0L) {
            epochMillis = parentViewModel.getEndDate();
        }
        if (epochMillis != 0L) {
            departureCalendarViewModel.moveToDateInMillis(epochMillis);
        }
    }

    /**
     * Same as onDepartureUpdated, with the start date as the scroll fallback when there is no
     * return date.
     */
    @Override
    public void onReturnUpdated(long epochMillis) {
        updateView(returnCalendarViewModel, epochMillis);

        if (epochMillis == 0L) {
            epochMillis = parentViewModel.getStartDate();
        }
        if (epochMillis != 0L) {
            returnCalendarViewModel.moveToDateInMillis(epochMillis);
        }
    }

    /**
     * Passes the parent dates straight to the graphs, including a date of 0 when none is selected.
     */
    @Override
    public void onFragmentSelected(boolean animateEntry) {
        super.onFragmentSelected(animateEntry);
        departureCalendarViewModel.getRecyclerViewAdapter().setAnimationActive();
        returnCalendarViewModel.getRecyclerViewAdapter().setAnimationActive();
        departureCalendarViewModel.moveToDateInMillis(parentViewModel.getStartDate());
        returnCalendarViewModel.moveToDateInMillis(parentViewModel.getEndDate());
    }

    public void onInfoClicked() {
        if (fragmentCallback != null) {
            fragmentCallback.showInfo();
        }
    }

    public boolean hasPrices() {
        return hasPrices;
    }

    public PriceCalendarGraphViewModel getDepartureCalendarViewModel() {
        return departureCalendarViewModel;
    }

    public PriceCalendarGraphViewModel getReturnCalendarViewModel() {
        return returnCalendarViewModel;
    }

    public boolean isInHeaderMode() {
        return inHeaderMode;
    }

    public void setInHeaderMode(boolean inHeaderMode) {
        this.inHeaderMode = inHeaderMode;
        notifyPropertyChanged(72);
    }

    public boolean isLoaderGone() {
        return !loading;
    }

    public boolean isContentGone() {
        return loading;
    }

    public boolean isErrorGone() {
        return !hasError;
    }

    /**
     * The return graph is hidden only for one-way trips shown outside header mode; in header mode
     * it stays visible even for one-way trips.
     */
    public boolean isReturnGone() {
        return oneWay && !inHeaderMode;
    }

    public int getContentGravity() {
        return oneWay ? Gravity.CENTER : Gravity.TOP;
    }

    public ErrorViewModel getErrorViewModel() {
        return errorViewModel;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(181);
        notifyPropertyChanged(94);
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
        notifyPropertyChanged(84);
        notifyPropertyChanged(162);
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    @Override
    public void refreshLayout() {
        departureCalendarViewModel.getRecyclerViewAdapter().refreshLayout();
        returnCalendarViewModel.getRecyclerViewAdapter().refreshLayout();
    }

    public void setDestinationIata(String destinationIata) {
        this.destinationIata = destinationIata;
    }

    public void setOriginIata(String originIata) {
        this.originIata = originIata;
    }

    public void setOneWay(boolean oneWay) {
        this.oneWay = oneWay;
    }

    /**
     * Sets loading first so the loader shows at once, and disposes any running fetch so two
     * observers never write to the graphs. The departure request always runs; the return request
     * is added only for round trips. Because the two are merged, responses arrive in whichever
     * order they finish. The 500 ms delay holds back each response and the completion. The
     * requests run on the io scheduler, and results come back on the main thread because they
     * update bound views.
     */
    private void load() {
        setLoading(true);
        if (disposableObserver != null && !disposableObserver.isDisposed()) {
            disposableObserver.dispose();
        }
        disposableObserver = new PricesObserver();
        Single<PriceResponse> departureSingle = flightsRepository.getPrices(createRequest(DEPARTURE_REQUEST_ID, true, true));

        Observable<PriceResponse> observable;
        if (oneWay) {
            observable = departureSingle.toObservable();
        } else {
            Single<PriceResponse> returnSingle = flightsRepository.getPrices(createRequest(RETURN_REQUEST_ID, false, true));
            observable = Observable.merge(departureSingle.toObservable(), returnSingle.toObservable());
        }

        observable
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * When a response has no items, one zero-price item is made for each day, so the graph still
     * has a full year of dates. An id that matches neither constant updates no graph but still
     * feeds hasPrices.
     */
    private void processOnNext(PriceResponse response) {
        List<PriceItem> priceItems = response.getData();
        // Without prices, the calendar still shows every date with a zero price
        if (priceItems.isEmpty()) {
            priceItems = generateEmptyData();
        }

        switch (response.getRequestId()) {
            case DEPARTURE_REQUEST_ID:
                departureCalendarViewModel.setItems(priceItems, response.getLowestPrice(), response.getHighestPrice());
                break;

            case RETURN_REQUEST_ID:
                returnCalendarViewModel.setItems(priceItems, response.getLowestPrice(), response.getHighestPrice());
                break;
        }

        hasPrices &= response.getHighestPrice() != 0;
    }

    /**
     * The window runs from today to the same day next year. Both callers pass graphForRoundTrip as
     * true, so isReturnFlightGraph is given false for both the departure and the return request.
     * The trip type string follows oneWay.
     */
    private PriceRequest createRequest(int requestId, boolean departure, boolean graphForRoundTrip) {
        LocalDate now = LocalDate.now();
        PriceRequest priceRequest = new PriceRequest();
        priceRequest.setId(requestId);
        priceRequest.setFirstDate(now);
        priceRequest.setLastDate(now.plusYears(1));
        priceRequest.setMobile(true);
        priceRequest.setOrigin(originIata);
        priceRequest.setDestination(destinationIata);
        priceRequest.setCultureCode(getCultureCode());
        priceRequest.setCurrency(CurrencyPreferences.getCurrencyCode());
        priceRequest.setType(oneWay ? "OneWayTrip" : "ReturnTrip");
        priceRequest.isReturnFlightGraph(!graphForRoundTrip);
        return priceRequest;
    }

    /**
     * The do-while adds today first and stops before the date one year ahead. A span containing 29
     * February therefore gives 366 items, and any other span gives 365.
     */
    private List<PriceItem> generateEmptyData() {
        List<PriceItem> priceItems = new ArrayList<>();
        LocalDate date = LocalDate.now();
        LocalDate max = date.plusYears(1);
        do {
            PriceItem item = new PriceItem();
            item.setLocalDate(date);
            item.setPrice(0d);
            priceItems.add(item);
            date = date.plusDays(1);
        } while (date.isBefore(max));
        return priceItems;
    }

    /**
     * 0 stands for "no date" here, as in all the date handling in this class.
     */
    private void updateView(@NonNull PriceCalendarViewModel calendarViewModel, long epochMillis) {
        if (epochMillis == 0L) {
            calendarViewModel.clearSelection();
        } else {
            calendarViewModel.setSelectedDate(epochMillis);
        }
    }

    /**
     * Example: the departure is on day 20 and the user picks a return on day 15. Since 20 > 15,
     * the start date is set to 0 and the departure graph is cleared. Because the start is now 0,
     * the departure graph then scrolls to day 15. Equal dates keep both selections.
     */
    private void clearDepartureIfNeeded(long epochMillis) {
        if (parentViewModel.getStartDate() > epochMillis) {
            parentViewModel.setStartDate(0L);
            departureCalendarViewModel.clearSelection();
        }
        if (parentViewModel.getStartDate() == 0L) {
            departureCalendarViewModel.moveToDateInMillis(epochMillis);
        }
    }

    /**
     * Example: the return is on day 15 and the user picks a departure on day 20. Since 15 < 20,
     * the end date is reset and cleared, and the return graph scrolls to day 20.
     */
    private void clearReturnIfNeeded(long epochMillis) {
        if (parentViewModel.getEndDate() < epochMillis) {
            parentViewModel.setEndDate(0L);
            returnCalendarViewModel.clearSelection();
        }
        if (parentViewModel.getEndDate() == 0L) {
            returnCalendarViewModel.moveToDateInMillis(epochMillis);
        }
    }

    /**
     * The button closes the screen rather than retrying, because no reload can supply missing
     * airports.
     */
    private void createMissingAirportsErrorViewModel(Context context) {
        String generalErrorMessage = context.getString(R.string.MM_SELECTOR_CALENDAR_FLIGHTS_PRICE_GRAPH_DIALOG_NO_AIRPORTS_MESSAGE);
        String generalErrorTitle = context.getString(R.string.MM_SELECTOR_CALENDAR_FLIGHTS_PRICE_GRAPH_DIALOG_NO_AIRPORTS_TITLE);
        String generalErrorButton = context.getString(R.string.MM_SELECTOR_CALENDAR_FLIGHTS_PRICE_GRAPH_DIALOG_NO_AIRPORTS_BUTTON);

        errorViewModel = new ErrorDialogViewModel(generalErrorTitle, generalErrorMessage, generalErrorButton);
        errorViewModel.setIconDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_plane_cancelled));
        errorViewModel.setButtonClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                requestClose();
            }
        });
    }

    private boolean checkRoute() {
        return originIata != null && destinationIata != null;
    }

    private void requestClose() {
        if (fragmentCallback != null) {
            fragmentCallback.requestClose();
        }
    }

    /**
     * The return graph scrolls to the end date. If the end date is 0 but a start date exists, it
     * scrolls to the start date instead: end 0 and start X gives X, and end 0 and start 0 gives 0.
     */
    private void moveToSelectedDates() {
        long endDate = parentViewModel.getEndDate();
        long startDate = parentViewModel.getStartDate();
        departureCalendarViewModel.moveToDateInMillis(startDate);
        returnCalendarViewModel.moveToDateInMillis(endDate != 0 || startDate == 0 ? endDate : startDate);
    }

    /**
     * Built from the default locale, for example "en" and "US" give "en-US"; a locale with no
     * country gives a code that ends in "-".
     */
    private String getCultureCode() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public void setShowInfoButton(boolean showInfoButton) {
        this.showInfoButton = showInfoButton;
        notifyPropertyChanged(163);
    }

    public void setInfoButtonEnabled(boolean isInfoButtonEnabled) {
        this.isInfoButtonEnabled = isInfoButtonEnabled;
    }

    public void setAnimateGraphToTopOfFragment(boolean animateGraphToTopOfFragment) {
        this.animateGraphToTopOfFragment = animateGraphToTopOfFragment;
    }

    public boolean shouldAnimateGraphToTopOfFragment() {
        return animateGraphToTopOfFragment;
    }

    /**
     * The info button is visible only when both flags are true; the wrapper sets both of them
     * together.
     */
    public int getInfoVisibility() {
        return isInfoButtonEnabled && showInfoButton ? View.VISIBLE : View.GONE;
    }

    /**
     * onNext fills a graph for each response. onError swaps in the general error, whose button
     * calls load again; loading stays true in that case. onComplete runs only after every merged
     * response has arrived, and only then clears loading, scrolls to the selected dates and starts
     * the enter animations.
     */
    private class PricesObserver extends DisposableObserver<PriceResponse> {

        @Override
        public void onNext(PriceResponse response) {
            processOnNext(response);
        }

        @Override
        public void onError(Throwable throwable) {
            errorViewModel = new ErrorDialogViewModel(generalErrorTitle, generalErrorMessage, generalErrorButtonText);
            errorViewModel.setIconDrawable(generalErrorIcon);
            errorViewModel.setButtonClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    load();
                }
            });
            setHasError(true);
        }

        @Override
        public void onComplete() {
            setLoading(false);
            setHasError(false);
            moveToSelectedDates();
            fragmentCallback.startEnterAnimations();
        }
    }

    public static final Parcelable.Creator<PriceCalendarFragmentViewModel> CREATOR = new Parcelable.Creator<PriceCalendarFragmentViewModel>() {
        public PriceCalendarFragmentViewModel createFromParcel(Parcel source) {
            return new PriceCalendarFragmentViewModel(source);
        }

        public PriceCalendarFragmentViewModel[] newArray(int size) {
            return new PriceCalendarFragmentViewModel[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the superclass state,
     * then rebuilds the graphs with initialize(true).
     */
    private PriceCalendarFragmentViewModel(Parcel in) {
        super(in);
        destinationIata = in.readString();
        originIata = in.readString();
        oneWay = ParcelUtils.readBoolean(in);
        hasPrices = ParcelUtils.readBoolean(in);
        showInfoButton = ParcelUtils.readBoolean(in);
        isInfoButtonEnabled = ParcelUtils.readBoolean(in);
        inHeaderMode = ParcelUtils.readBoolean(in);
        initialize(true);
    }

    /**
     * The order of these writes must match the Parcel constructor's reads field for field, or the
     * restored values shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(destinationIata);
        dest.writeString(originIata);
        ParcelUtils.writeBoolean(dest, oneWay);
        ParcelUtils.writeBoolean(dest, hasPrices);
        ParcelUtils.writeBoolean(dest, showInfoButton);
        ParcelUtils.writeBoolean(dest, isInfoButtonEnabled);
        ParcelUtils.writeBoolean(dest, inHeaderMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
