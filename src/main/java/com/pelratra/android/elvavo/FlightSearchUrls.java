/*
 * Builds the server URL for a flight search from a streaming request and logs it as navigation for
 * activities and services. getUrl appends segments in a fixed order to a SearchIdBuilder: legs, a
 * non-economy cabin class, travelers and an optional result id. It then has ApplicationSettings,
 * from the ServiceLocator, turn the relative path into a full URL. The class holds no state and
 * cannot be instantiated.
 */
package com.pelratra.android.elvavo;

import android.app.Service;

import app.settings.ApplicationSettings;

import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;
import com.pelratra.android.elvavo.results.SearchIdBuilder;

import locator.ServiceLocator;

public class FlightSearchUrls {

    private FlightSearchUrls() {
    }

    /**
     * Writes a leg as "/origin-destination".
     */
    private static void appendAirports(SearchIdBuilder urlBuilder, StreamingFlightSearchRequestLeg leg) {
        urlBuilder.append("/");
        urlBuilder.append(leg.getOrigin());
        urlBuilder.append("-");
        urlBuilder.append(leg.getDestination());
    }

    /**
     * Economy is left out of the path; any other cabin adds "/" and its query value.
     */
    private static void appendCabinClass(SearchIdBuilder urlBuilder, StreamingFlightSearchRequest request) {
        if (request.getCabinClass() != CabinType.ECONOMY) {
            urlBuilder.append("/");
            urlBuilder.append(request.getCabinClass().getQueryValue());
        }
    }

    /**
     * The flex key is appended right after the date with no separator, and only when the leg is
     * flexible.
     */
    private static void appendDate(SearchIdBuilder urlBuilder, StreamingFlightSearchRequestLeg leg) {
        urlBuilder.append("/");
        urlBuilder.append(leg.getDepartureDate());
        if (leg.getDepartureFlex().isFlexible()) {
            urlBuilder.append(leg.getDepartureFlex().getFriendlyUrlKey());
        }
    }

    /**
     * Multi-city trips write every leg's airports and date. Other trips need at least one leg, and
     * a round trip needs two, since get(1) reads the return leg.
     */
    private static void appendLegs(SearchIdBuilder urlBuilder, StreamingFlightSearchRequest request) {
        if (request.getTripType() == StreamingFlightSearchRequest.TripType.MULTICITY) {
            for (StreamingFlightSearchRequestLeg leg : request.getLegs()) {
                appendAirports(urlBuilder, leg);
                appendDate(urlBuilder, leg);
            }
        } else {
            StreamingFlightSearchRequestLeg outboundLeg = request.getLegs().get(0);
            appendAirports(urlBuilder, outboundLeg);
            appendDate(urlBuilder, outboundLeg);

            // Append return if round trip
            if (request.getTripType() == StreamingFlightSearchRequest.TripType.ROUNDTRIP) {
                // Only the return leg's date is added, not its airports, so a round trip reads
                // "/A-B/<outbound date>/<return date>".
                appendDate(urlBuilder, request.getLegs().get(1));
            }
        }
    }

    /**
     * Writes "/f" followed by the result id; list and error tracking pass null and leave it out.
     */
    private static void appendResultId(SearchIdBuilder urlBuilder, MergedFlightSearchResult flight) {
        if (flight != null) {
            urlBuilder.append("/");
            urlBuilder.append("f");
            urlBuilder.append(flight.getResultId());
        }
    }

    /**
     * The travelers' path components are appended as-is; no "/" is added here.
     */
    private static void appendTravelers(SearchIdBuilder urlBuilder, StreamingFlightSearchRequest request) {
        urlBuilder.append(request.getPtcParams().toUrlPathComponents());
    }

    private static ApplicationSettings getApplicationSettings() {
        return ServiceLocator.get(ApplicationSettings.class);
    }

    /**
     * Segment order is fixed: legs, cabin, travelers, then result id.
     */
    public static String getUrl(StreamingFlightSearchRequest request, MergedFlightSearchResult flight) {
        SearchIdBuilder urlBuilder = new SearchIdBuilder();
        urlBuilder.append("/flights");

        appendLegs(urlBuilder, request);
        appendCabinClass(urlBuilder, request);
        appendTravelers(urlBuilder, request);
        appendResultId(urlBuilder, flight);

        return getApplicationSettings().getServerUrl(urlBuilder.toString());
    }

    public static void trackDetailsActivityView(BaseActivity activity, StreamingFlightSearchRequest request, MergedFlightSearchResult flight) {
        Logger.remoteLogNavigation(activity.getClass().getSimpleName() + ", " + getUrl(request, flight));
    }

    public static void trackListActivityView(BaseActivity activity, StreamingFlightSearchRequest request) {
        Logger.remoteLogNavigation(activity.getClass().getSimpleName() + ", " + getUrl(request, null));
    }

    public static void trackServiceError(Service service, StreamingFlightSearchRequest request) {
        Logger.remoteLogNavigation(service.getClass().getSimpleName() + ", " + "Search URL: " + getUrl(request, null));
    }
}
