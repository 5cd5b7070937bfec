/*
 * Runs the flight-tracker search form where the user picks an airline, types a flight number and
 * picks a departure date, then hands a search request to the hosting activity. The airline and
 * date come back from separate picker activities through onActivityResult, which stores them in
 * fields and redraws the form with updateUi. The fields are set in onCreate, either from the saved
 * state bundle or, on a fresh start, from an optional request argument. onCreateView binds the
 * views. onActivityCreated then starts the search at once when a fresh start carried a request
 * argument.
 */
package com.pelratra.android.newflighttracker.flight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.ui.tooling.view.ViewDimensions;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.DateSelectorResults;
import com.pelratra.android.dateselector.trips.TripsDateSelectorDelegate;
import com.pelratra.android.dateselector.trips.TripsDateSelectorParameters;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.model.SmartyResultAirline;
import com.pelratra.android.smarty.net.po.PopularFlightDestination;
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType;
import com.pelratra.android.tracking.lannenex.CalendarEvent;

import app.smarty.lannenex.LannenexSmartyBundle;
import app.trips.display.TimezoneIndependentTimes;

import tracking.StatusTracker;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import locator.ServiceLocator;

/**
 * The search is only handed on after validateSearchForm passes, and the host activity must be a
 * FlightTrackerSearchActivity.
 */
public class SearchByFlightFragment extends BaseFragment {

    public static final String ARG_REQUEST = "SearchByFlightFragment.ARG_REQUEST";

    private static final String KEY_AIRLINE_TEXT = "SearchByFlightFragment.KEY_AIRLINE_TEXT";

    private static final String KEY_AIRLINE_CODE = "SearchByFlightFragment.KEY_AIRLINE_CODE";

    private static final String KEY_DEPARTURE_DATE = "SearchByFlightFragment.KEY_DEPARTURE_DATE";

    /**
     * Sets the last day the date picker allows, counted in days after today.
     */
    private static final int FLIGHT_TRACKER_MAX_DAYS_SEARCH_IN_ADVANCE = 3;

    private TextView airlineTextView;

    private TextView flightNumberTextView;
    private TextView dateTextView;

    /**
     * These three fields are the form state that onSaveInstanceState stores and onCreate restores.
     * The flight number lives only in its text view.
     */
    private String airlineText;
    private String airlineCode;
    private LocalDate departureDate;

    /**
     * Read from the arguments only on a fresh creation, so a restored fragment keeps its saved
     * form state instead of the original request.
     */
    private transient SearchByFlightRequest argRequest = null;

    private FlightTrackerSearchActivity castActivity() {
        return ((FlightTrackerSearchActivity) getActivity());
    }

    /**
     * validateSearchForm treats a null result here as a missing flight number.
     */
    private String getFlightNumber() {
        return StringUtils.trimToNull(flightNumberTextView.getText().toString());
    }

    /**
     * The search only runs after doIfOnline passes control to the lambda and the form is valid. It
     * then records the search, hides the keyboard and builds the request from the current fields.
     */
    private void kickOffSearch() {
        doIfOnline(() -> {
            if (validateSearchForm()) {
                StatusTracker.onSearchByFlight();

                ViewDimensions.hideSoftKeyboard(getView());

                SearchByFlightRequest request = new SearchByFlightRequest(airlineCode, getFlightNumber(), departureDate);
                castActivity().performFlightSearch(request);
            }
        });
    }

    private void launchAirlineSmarty() {
        SmartyIntentBuilder builder = new SmartyIntentBuilder(getActivity())
                .setSmartyKind(SmartyKind.AIRLINES)
                .setRecentLocationsTitle(AppResources.StringResources.SMARTY_RECENT_AIRLINES)
                .setClearRecentLocationsMessage(AppResources.StringResources.SMARTY_ACTION_CLEAR_RECENT_AIRLINES_CONFIRMATION_MESSAGE)
                .setLannenexDataBundle(ServiceLocator.get(LannenexSmartyBundle.class).fromFlightTrackerSearchByFlight());

        // The request code returned here is matched in onActivityResult to route the picked
        // airline back into the form.
        startActivityForResult(builder.build(), getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_AIRLINE));
    }

    private void launchDatePicker() {
        // The selected date is today at start of day in UTC
        long selectedDateInMillis = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // The allowed range runs from yesterday to FLIGHT_TRACKER_MAX_DAYS_SEARCH_IN_ADVANCE days
        // ahead. With the value 3, a user on day 10 can pick from day 9 through day 13.
        LocalDate minDate = LocalDate.now().minusDays(1);
        LocalDate maxDate = LocalDate.now().plusDays(FLIGHT_TRACKER_MAX_DAYS_SEARCH_IN_ADVANCE);

        TripsDateSelectorParameters parameters = new TripsDateSelectorParameters(
                selectedDateInMillis,
                minDate,
                maxDate,
                CalendarDayDescriptionType.FLIGHTS);
        TripsDateSelectorDelegate delegate = new TripsDateSelectorDelegate(parameters,
                applicationSettings.isA11YColorEnabled(),
                CalendarEvent.FLIGHT_TRACKER_BY_FLIGHT);
        startActivityForResult(DateSelectorActivity.getActivityIntent(getActivity(), delegate),
                getIntResource(AppResources.IntegerIds.REQUEST_DATE_PICKER));
    }

    private void showValidationError(final int message) {
        // The dialog is queued through addPendingAction rather than built and shown directly in
        // this call.
        addPendingAction(() -> {
            AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                    .setMessage(message)
                    .setPositiveButton(AppResources.StringResources.OK, null)
                    .create();
            // Both colour tweaks are guarded because the window or the message view may not be
            // available when they are read.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(requireActivity().getColor(AppResources.ColorResources.elevation_three_surface)));
            }

            TextView dialogMessageTextView = dialog.findViewById(android.R.id.message);
            if (dialogMessageTextView != null) {
                dialogMessageTextView.setTextColor(requireActivity().getColor(AppResources.ColorResources.elevation_three_content));
            }

            dialog.show();
        });
    }

    /**
     * departureDate must be non-null here because it is formatted directly. The pattern comes from
     * a localized string resource, so the date layout follows the app's strings.
     */
    private void updateUi() {
        airlineTextView.setText(airlineText);

        String dateString = DateTimeFormatter.ofPattern(getString(AppResources.StringResources.WEEKDAY_MONTH_DAY)).format(departureDate);
        dateTextView.setText(dateString);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one error dialog
     * shows at a time: airline first, then flight number, then date range.
     */
    private boolean validateSearchForm() {
        if (airlineCode == null) {
            showValidationError(AppResources.StringResources.FLIGHT_TRACKER_ERROR_NO_AIRLINE);
            return false;
        }

        if (getFlightNumber() == null) {
            showValidationError(AppResources.StringResources.FLIGHT_TRACKER_ERROR_NO_FLIGHT_NUMBER);
            return false;
        }

        if (!TimezoneIndependentTimes.isWithinValidDateRange(departureDate)) {
            showValidationError(AppResources.StringResources.FLIGHT_TRACKER_ERROR_INVALID_DATE);
            return false;
        }

        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The search runs only on a fresh start with a request argument. A recreated fragment, for
        // example after rotation, does not search again.
        if (savedInstanceState == null && argRequest != null) {
            kickOffSearch();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a missing intent leaves the fields unchanged. updateUi still runs
        // below for every request code.
        if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_AIRLINE)) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (SmartyResultIntents.hasSmartyItem(data)) {
                    // The cast assumes an airline picker only returns SmartyResultAirline items.
                    SmartyResultAirline airline = (SmartyResultAirline) SmartyResultIntents.getSmartyItem(data);
                    airlineCode = airline.getAirlineCode();
                    // The label combines the name and the code through one formatted string
                    // resource.
                    airlineText = i18NUtils.getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE, airline.getAirlineName(), airlineCode);
                } else if (SmartyResultIntents.hasPopularFlightDestinationItem(data)) {
                    PopularFlightDestination popularDestination = SmartyResultIntents.getPopularFlightDestinationItem(data);
                    airlineCode = popularDestination.getDestinationAirport();
                    airlineText = i18NUtils.getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE, popularDestination.getCityName(), airlineCode);
                }
            }
        } else if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_DATE_PICKER)) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                departureDate = DateSelectorResults.getSingleDate(data);
            }
        }

        updateUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read only when there is no saved state, matching the fresh-start checks in
        // onActivityCreated and onCreateView.
        if (savedInstanceState == null && getArguments() != null) {
            argRequest = getArguments().getParcelable(ARG_REQUEST);
        }

        if (savedInstanceState != null) {
            airlineCode = savedInstanceState.getString(KEY_AIRLINE_CODE);
            airlineText = savedInstanceState.getString(KEY_AIRLINE_TEXT);
            departureDate = (LocalDate) savedInstanceState.getSerializable(KEY_DEPARTURE_DATE);
        } else {
            if (argRequest != null) {
                airlineCode = argRequest.getAirlineCode();
                // On a fresh start from a request, the shown airline label is the airline code
                // itself, since the request carries no airline name.
                airlineText = argRequest.getAirlineCode();
                departureDate = argRequest.getDepartureDate();
            } else {
                airlineCode = null;
                airlineText = null;
                // With no request, the airline stays empty, which validateSearchForm reports, and
                // the date defaults to today.
                departureDate = LocalDate.now();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View coordView = inflater.inflate(AppResources.LayoutIds.flighttracker_searchbyflight_fragment, container, false);

        airlineTextView = coordView.findViewById(AppResources.ViewIds.airlineText);

        flightNumberTextView = coordView.findViewById(AppResources.ViewIds.flightNumberText);

        dateTextView = coordView.findViewById(AppResources.ViewIds.dateText);

        coordView.findViewById(AppResources.ViewIds.airlineRow).setOnClickListener(v -> launchAirlineSmarty());
        airlineTextView.setOnClickListener(v -> launchAirlineSmarty());

        coordView.findViewById(AppResources.ViewIds.dateRow).setOnClickListener(v -> launchDatePicker());
        dateTextView.setOnClickListener(v -> launchDatePicker());

        coordView.findViewById(AppResources.ViewIds.findButton).setOnClickListener(v -> kickOffSearch());

        // The flight number is copied from the request only on a fresh start. After recreation the
        // text view keeps whatever the user had typed.
        if (savedInstanceState == null && argRequest != null) {
            flightNumberTextView.setText(argRequest.getFlightNumber());
        }

        // This must run after the views are bound, because updateUi writes into them.
        updateUi();

        return coordView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys are read back in onCreate. The departure date is stored as a Serializable and
        // cast back to LocalDate there.
        outState.putString(KEY_AIRLINE_TEXT, airlineText);
        outState.putString(KEY_AIRLINE_CODE, airlineCode);
        outState.putSerializable(KEY_DEPARTURE_DATE, departureDate);
    }

}
