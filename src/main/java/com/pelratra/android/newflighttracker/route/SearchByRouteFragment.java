package com.pelratra.android.newflighttracker.route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.DateSelectorResults;
import com.pelratra.android.dateselector.trips.TripsDateSelectorDelegate;
import com.pelratra.android.dateselector.trips.TripsDateSelectorParameters;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.model.SmartyResultAirline;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.tracking.lannenex.CalendarEvent;


import app.smarty.lannenex.LannenexSmartyBundle;
import app.trips.display.TimezoneIndependentTimes;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import locator.ServiceLocator;

/**
 * The by-route tab of the flight tracker search: origin and destination airports, an optional
 * airline, a day and a part of the day. The search itself runs in the parent activity
 * ({@link FlightTrackerSearchActivity#performRouteSearch(SearchByRouteRequest)}).
 */
public class SearchByRouteFragment extends BaseFragment implements ChooseTimeframeDialog.OnTimeframeSelectedListener {

    public static final String ARG_REQUEST = "SearchByRouteFragment.ARG_REQUEST";

    private static final String KEY_ORIGIN_CODE = "SearchByRouteFragment.KEY_ORIGIN_CODE";
    private static final String KEY_ORIGIN_TEXT = "SearchByRouteFragment.KEY_ORIGIN_TEXT";
    private static final String KEY_DESTINATION_CODE = "SearchByRouteFragment.KEY_DESTINATION_CODE";
    private static final String KEY_DESTINATION_TEXT = "SearchByRouteFragment.KEY_DESTINATION_TEXT";
    private static final String KEY_AIRLINE_CODE = "SearchByRouteFragment.KEY_AIRLINE_CODE";
    private static final String KEY_AIRLINE_TEXT = "SearchByRouteFragment.KEY_AIRLINE_TEXT";
    private static final String KEY_DEPARTURE_DATE = "SearchByRouteFragment.KEY_DEPARTURE_DATE";
    private static final String KEY_TIMEFRAME = "SearchByRouteFragment.KEY_TIMEFRAME";

    /**
     * Number of days after today the date picker lets the user choose, as on the by-flight tab.
     */
    private static final int FLIGHT_TRACKER_MAX_DAYS_SEARCH_IN_ADVANCE = 3;

    private TextView originTextView;
    private TextView destinationTextView;
    private TextView airlineTextView;
    private TextView dateTextView;
    private TextView timeframeTextView;

    private String originCode;
    private String originText;
    private String destinationCode;
    private String destinationText;
    private String airlineCode;
    private String airlineText;
    private LocalDate departureDate;
    private Timeframe timeframe;

    /**
     * Set only on first creation from the activity's request, so a restored fragment does not
     * search again by itself.
     */
    private transient SearchByRouteRequest argRequest = null;

    private FlightTrackerSearchActivity castActivity() {
        return ((FlightTrackerSearchActivity) getActivity());
    }

    private void kickOffSearch() {
        doIfOnline(() -> {
            if (validateSearchForm()) {
                SearchByRouteRequest request = new SearchByRouteRequest(originCode, destinationCode, airlineCode, departureDate, timeframe);
                castActivity().performRouteSearch(request);
            }
        });
    }

    private void launchAirportSmarty(int requestCodeId, Bundle lannenexBundle) {
        Intent smartyIntent = new SmartyIntentBuilder(getActivity())
                .setSmartyKind(SmartyKind.AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS)
                .setLannenexDataBundle(lannenexBundle)
                .build();
        startActivityForResult(smartyIntent, getIntResource(requestCodeId));
    }

    private void launchOriginSmarty() {
        launchAirportSmarty(AppResources.IntegerIds.REQUEST_SMARTY_SOURCE,
                ServiceLocator.get(LannenexSmartyBundle.class).fromFlightTrackerSearchByRouteOrigin());
    }

    private void launchDestinationSmarty() {
        launchAirportSmarty(AppResources.IntegerIds.REQUEST_SMARTY_DESTINATION,
                ServiceLocator.get(LannenexSmartyBundle.class).fromFlightTrackerSearchByRouteDestination());
    }

    private void launchAirlineSmarty() {
        SmartyIntentBuilder builder = new SmartyIntentBuilder(getActivity())
                .setSmartyKind(SmartyKind.AIRLINES)
                .setRecentLocationsTitle(AppResources.StringResources.SMARTY_RECENT_AIRLINES)
                .setClearRecentLocationsMessage(AppResources.StringResources.SMARTY_ACTION_CLEAR_RECENT_AIRLINES_CONFIRMATION_MESSAGE)
                .setLannenexDataBundle(ServiceLocator.get(LannenexSmartyBundle.class).fromFlightTrackerSearchByRouteAirlines());
        startActivityForResult(builder.build(), getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_AIRLINE));
    }

    private void launchDatePicker() {
        long selectedDateInMillis = departureDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        LocalDate minDate = LocalDate.now().minusDays(1);
        LocalDate maxDate = LocalDate.now().plusDays(FLIGHT_TRACKER_MAX_DAYS_SEARCH_IN_ADVANCE);

        TripsDateSelectorParameters parameters = new TripsDateSelectorParameters(
                selectedDateInMillis,
                minDate,
                maxDate,
                CalendarDayDescriptionType.FLIGHTS);
        TripsDateSelectorDelegate delegate = new TripsDateSelectorDelegate(parameters,
                applicationSettings.isA11YColorEnabled(),
                CalendarEvent.FLIGHT_TRACKER_BY_ROUTE);
        startActivityForResult(DateSelectorActivity.getActivityIntent(getActivity(), delegate),
                getIntResource(AppResources.IntegerIds.REQUEST_DATE_PICKER));
    }

    private void showValidationError(final int message) {
        addPendingAction(() -> new AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton(AppResources.StringResources.OK, null)
                .show());
    }

    private void updateUi() {
        originTextView.setText(originText);
        destinationTextView.setText(destinationText);
        airlineTextView.setText(airlineText);
        String dateString = DateTimeFormatter.ofPattern(getString(AppResources.StringResources.WEEKDAY_MONTH_DAY)).format(departureDate);
        dateTextView.setText(dateString);
        timeframeTextView.setText(timeframe.getLabelId());
    }

    private boolean validateSearchForm() {
        // The airline is optional; both airports and a date in range are not.
        if (originCode == null || destinationCode == null) {
            showValidationError(AppResources.StringResources.FLIGHT_TRACKER_SELECT_AN_AIRPORT);
            return false;
        }

        if (!TimezoneIndependentTimes.isWithinValidDateRange(departureDate)) {
            showValidationError(AppResources.StringResources.FLIGHT_TRACKER_ERROR_INVALID_DATE);
            return false;
        }

        return true;
    }

    private String airportText(SmartyResultAirport airport) {
        return i18NUtils.getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE,
                airport.getLocalizedCityName(), airport.getAirportCode());
    }

    @Override
    public void onTimeframeSelected(Timeframe timeframe) {
        this.timeframe = timeframe;
        updateUi();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState == null && argRequest != null) {
            kickOffSearch();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_SOURCE) && SmartyResultIntents.hasSmartyItem(data)) {
                SmartyResultAirport airport = (SmartyResultAirport) SmartyResultIntents.getSmartyItem(data);
                originCode = airport.getAirportCode();
                originText = airportText(airport);
            } else if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_DESTINATION) && SmartyResultIntents.hasSmartyItem(data)) {
                SmartyResultAirport airport = (SmartyResultAirport) SmartyResultIntents.getSmartyItem(data);
                destinationCode = airport.getAirportCode();
                destinationText = airportText(airport);
            } else if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_AIRLINE) && SmartyResultIntents.hasSmartyItem(data)) {
                SmartyResultAirline airline = (SmartyResultAirline) SmartyResultIntents.getSmartyItem(data);
                airlineCode = airline.getAirlineCode();
                airlineText = i18NUtils.getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE, airline.getAirlineName(), airlineCode);
            } else if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_DATE_PICKER)) {
                departureDate = DateSelectorResults.getSingleDate(data);
            }
        }

        updateUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null && getArguments() != null) {
            argRequest = getArguments().getParcelable(ARG_REQUEST);
        }

        if (savedInstanceState != null) {
            originCode = savedInstanceState.getString(KEY_ORIGIN_CODE);
            originText = savedInstanceState.getString(KEY_ORIGIN_TEXT);
            destinationCode = savedInstanceState.getString(KEY_DESTINATION_CODE);
            destinationText = savedInstanceState.getString(KEY_DESTINATION_TEXT);
            airlineCode = savedInstanceState.getString(KEY_AIRLINE_CODE);
            airlineText = savedInstanceState.getString(KEY_AIRLINE_TEXT);
            departureDate = (LocalDate) savedInstanceState.getSerializable(KEY_DEPARTURE_DATE);
            timeframe = (Timeframe) savedInstanceState.getSerializable(KEY_TIMEFRAME);
        } else if (argRequest != null) {
            originCode = argRequest.getOriginAirportCode();
            originText = originCode;
            destinationCode = argRequest.getDestinationAirportCode();
            destinationText = destinationCode;
            airlineCode = argRequest.getAirlineCode();
            airlineText = airlineCode;
            departureDate = argRequest.getDepartureDate();
            timeframe = argRequest.getTimeframe();
        } else {
            departureDate = LocalDate.now();
            timeframe = Timeframe.ANYTIME;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View coordView = inflater.inflate(AppResources.LayoutIds.flighttracker_searchbyroute_fragment, container, false);

        originTextView = coordView.findViewById(AppResources.ViewIds.originText);
        destinationTextView = coordView.findViewById(AppResources.ViewIds.destinationText);
        airlineTextView = coordView.findViewById(AppResources.ViewIds.airlineText);
        dateTextView = coordView.findViewById(AppResources.ViewIds.dateText);
        timeframeTextView = coordView.findViewById(AppResources.ViewIds.timeframeText);

        coordView.findViewById(AppResources.ViewIds.originRow).setOnClickListener(v -> launchOriginSmarty());
        coordView.findViewById(AppResources.ViewIds.destinationRow).setOnClickListener(v -> launchDestinationSmarty());
        coordView.findViewById(AppResources.ViewIds.airlineRow).setOnClickListener(v -> launchAirlineSmarty());
        coordView.findViewById(AppResources.ViewIds.dateRow).setOnClickListener(v -> launchDatePicker());
        coordView.findViewById(AppResources.ViewIds.timeframeRow).setOnClickListener(v -> ChooseTimeframeDialog.showDialog(this, timeframe));
        coordView.findViewById(AppResources.ViewIds.findButton).setOnClickListener(v -> kickOffSearch());

        updateUi();

        return coordView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_ORIGIN_CODE, originCode);
        outState.putString(KEY_ORIGIN_TEXT, originText);
        outState.putString(KEY_DESTINATION_CODE, destinationCode);
        outState.putString(KEY_DESTINATION_TEXT, destinationText);
        outState.putString(KEY_AIRLINE_CODE, airlineCode);
        outState.putString(KEY_AIRLINE_TEXT, airlineText);
        outState.putSerializable(KEY_DEPARTURE_DATE, departureDate);
        outState.putSerializable(KEY_TIMEFRAME, timeframe);
    }
}
