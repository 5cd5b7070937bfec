/*
 * Opens the flight tracker from links under the tracker prefix, with the second path segment
 * choosing the screen. Three capital letters open a schedule search for that airport. An
 * airline-number pair, plus a date in the third segment, opens a search by flight. Any other link,
 * or one that fails while building its intent, falls back on the tracked-flight list: the tracker
 * search opens when the list is empty, the TripSummariesIntentFactory screen otherwise.
 */
package com.pelratra.android.linking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.flighttracker.controller.FlightTrackerController;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.newflighttracker.flight.SearchByFlightRequest;
import com.pelratra.android.trips.TripSummariesIntentFactory;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import locator.ServiceLocator;

public class FlightTrackerDeepLinkHandler extends DeepLinkHandler {

    /**
     * The whole segment must be exactly three capital letters, e.g. "JFK".
     */
    private static final Pattern SCHEDULE_PATTERN = Pattern.compile("^([A-Z]{3})$");
    /**
     * Two letters or digits, a hyphen and a number: "UA-123" gives group 1 "UA" and group 2 "123",
     * while lowercase codes do not match.
     */
    private static final Pattern FLIGHT_PATTERN = Pattern.compile("^([A-Z0-9]{2})-([0-9]+)$");

    public FlightTrackerDeepLinkHandler(Context applicationContext) {
        super(applicationContext);
    }

    private Intent[] constructFlightTrackerSearchIntent() {
        return asSingleIntentArray(new Intent(applicationContext, FlightTrackerSearchActivity.class));
    }

    private Intent[] constructFrontDoorIntent() {
        TripSummariesIntentFactory intentFactory = ServiceLocator.get(TripSummariesIntentFactory.class);
        return asSingleIntentArray(intentFactory.buildIntent(applicationContext));
    }

    /**
     * The flight number stays a string, so leading zeros, as in "UA-007", are kept.
     */
    private Intent[] constructSearchByFlightIntent(Matcher flightInfoMatcher, String date) {
        String airlineCode = flightInfoMatcher.group(1);
        String flightNumber = flightInfoMatcher.group(2);
        LocalDate localDate = CanonicalDateFormats.fromString(date);

        SearchByFlightRequest request = new SearchByFlightRequest(airlineCode, flightNumber, localDate);

        return asSingleIntentArray(FlightTrackerSearchActivity.createSearchByFlightIntent(applicationContext, request));
    }

    private Intent[] constructSearchByScheduleIntent(Matcher airportCodeMatcher) {
        String airportCode = airportCodeMatcher.group(1);

        return asSingleIntentArray(FlightTrackerSearchActivity.createSearchByScheduleIntent(applicationContext, airportCode));
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        try {
            // Segment 0 is not examined; choosing a screen needs at least a second segment.
            if (uri.getPathSegments().size() >= 2) {
                String path = uri.getPathSegments().get(1);

                Matcher airportCodeMatcher = SCHEDULE_PATTERN.matcher(path);
                if (airportCodeMatcher.matches()) {
                    return constructSearchByScheduleIntent(airportCodeMatcher);
                }

                Matcher flightInfoMatcher = FLIGHT_PATTERN.matcher(path);
                if (flightInfoMatcher.matches()) {
                    // A flight link with only two segments makes get(2) throw
                    // IndexOutOfBoundsException. The catch below logs it and the code falls back
                    // to the tracked-flight check.
                    String date = uri.getPathSegments().get(2);
                    return constructSearchByFlightIntent(flightInfoMatcher, date);
                }

            }
        } catch (Exception e) {
            Logger.error(null, "Could not generate intent URI", e);
        }

        // Starts empty, so a failed lookup leads to the tracker search screen.
        List<?> trackedFlights = Collections.emptyList();
        try {
            final FlightTrackerController flightTrackerController = ServiceLocator.get(FlightTrackerController.class);
            // blockingGet makes the calling thread wait for the tracked-flight list.
            trackedFlights = (List<?>) flightTrackerController.getAllTrackedFlights().blockingGet();
        } catch (Exception e) {
            Logger.error(null, "Error getting all tracked flights", e);
        }

        if (trackedFlights.isEmpty()) {
            return constructFlightTrackerSearchIntent();
        } else {
            return constructFrontDoorIntent();
        }
    }

    @Override
    public boolean handles(Uri uri) {
        return pathStartsWith(uri, getBuildConfigHelper().getDeepLinkTrackerPrefix());
    }
}
