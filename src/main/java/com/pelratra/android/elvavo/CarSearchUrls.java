/*
 * Builds the server URL for a car search from a streaming request and logs it as navigation for
 * activities and services. getUrl appends path segments in a fixed order to a SearchIdBuilder:
 * pickup, optional dropoff, pickup and dropoff date-times, and an optional result id. It then
 * hands the relative path to ApplicationSettings, fetched from the ServiceLocator, to form the
 * full URL. The class holds no state, and its private constructor blocks instances.
 */
package com.pelratra.android.elvavo;

import android.app.Service;

import app.settings.ApplicationSettings;

import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.elvavo.results.SearchIdBuilder;

import locator.ServiceLocator;

import java.time.LocalDate;
import java.time.LocalTime;

public class CarSearchUrls {

    private CarSearchUrls() {
    }

    /**
     * Writes "/", the date's toString form, "-", the hour and "h"; minutes are dropped, so a time
     * of 14:30 yields "-14h".
     */
    private static void appendDateTime(SearchIdBuilder urlBuilder, LocalDate displayDate, LocalTime displayTime) {
        urlBuilder.append("/");
        urlBuilder.append(displayDate);
        urlBuilder.append("-");
        urlBuilder.append(displayTime.getHour());
        urlBuilder.append("h");
    }

    private static void appendDropoffDateTime(SearchIdBuilder urlBuilder, StreamingCarSearchRequest request) {
        appendDateTime(urlBuilder, request.getDropoffDate(), request.getDropoffTime());
    }

    /**
     * The dropoff location is written only for one-way rentals; a round trip leaves it out and
     * returns to the pickup location.
     */
    private static void appendDropoffLocation(SearchIdBuilder urlBuilder, boolean roundTrip, CarSearchLocationParams dropoffLocation) {
        if (!roundTrip) {
            urlBuilder.append("/");
            urlBuilder.append(dropoffLocation);
        }
    }

    private static void appendPickupDateTime(SearchIdBuilder urlBuilder, StreamingCarSearchRequest request) {
        appendDateTime(urlBuilder, request.getPickupDate(), request.getPickupTime());
    }

    private static void appendPickupLocation(SearchIdBuilder urlBuilder, CarSearchLocationParams pickupLocation) {
        urlBuilder.append("/");
        urlBuilder.append(pickupLocation);
    }

    /**
     * A null id, as passed by the list and error trackers, leaves out the "/crid-" segment.
     */
    private static void appendResultInfo(SearchIdBuilder searchIdBuilder, String resultId) {
        if (resultId != null) {
            searchIdBuilder.append("/");
            searchIdBuilder.append("crid-");
            searchIdBuilder.append(resultId);
        }
    }

    private static ApplicationSettings getApplicationSettings() {
        return ServiceLocator.get(ApplicationSettings.class);
    }

    /**
     * Example: a round trip picked up at 10:00 and dropped off at 18:00, with no result id, builds
     * "/cars/<pickup>/<pickup date>-10h/<dropoff date>-18h".
     */
    public static String getUrl(StreamingCarSearchRequest request, String resultId) {
        SearchIdBuilder urlBuilder = new SearchIdBuilder();
        urlBuilder.append("/cars");

        appendPickupLocation(urlBuilder, request.getPickupLocation());
        appendDropoffLocation(urlBuilder, request.isRoundTrip(), request.getDropoffLocation());

        appendPickupDateTime(urlBuilder, request);
        appendDropoffDateTime(urlBuilder, request);

        appendResultInfo(urlBuilder, resultId);

        return getApplicationSettings().getServerUrl(urlBuilder.toString());
    }

    /**
     * Each tracker logs the simple class name of the caller, a comma and the URL; only this one
     * includes a result id.
     */
    public static void trackDetailsActivityView(BaseActivity activity, StreamingCarSearchRequest request, String resultId) {
        Logger.remoteLogNavigation(activity.getClass().getSimpleName() + ", " + getUrl(request, resultId));
    }

    public static void trackListActivityView(BaseActivity activity, StreamingCarSearchRequest request) {
        Logger.remoteLogNavigation(activity.getClass().getSimpleName() + ", " + getUrl(request, null));
    }

    public static void trackServiceError(Service service, StreamingCarSearchRequest request) {
        Logger.remoteLogNavigation(service.getClass().getSimpleName() + ", " + "Search URL: " + getUrl(request, null));
    }
}
