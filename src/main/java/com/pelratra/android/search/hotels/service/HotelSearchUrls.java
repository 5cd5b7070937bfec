/*
 * Builds the server URL that describes a stays search, for either the result list or one hotel's
 * details page, and logs it as a navigation event. getUrl starts a SearchIdBuilder path with
 * "/hotels" and appends, in fixed order, a location segment, the check-in and check-out dates, the
 * adult count, an optional children segment and the room count, each segment starting with "/". It
 * then passes the finished path to ApplicationSettings.getServerUrl. The two tracking methods
 * prefix that URL with the caller's simple class name before sending it to remote logging.
 */
package com.pelratra.android.search.hotels.service;

import app.settings.ApplicationSettings;

import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.search.hotels.model.HotelSearchResult2;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.elvavo.results.SearchIdBuilder;

import locator.ServiceLocator;

public class HotelSearchUrls {

    /**
     * Only static helpers live here, so instantiation is blocked.
     */
    private HotelSearchUrls() {}

    private static void appendAdults(SearchIdBuilder idBuilder, StaysSearchRequest request) {
        idBuilder.append("/");
        idBuilder.append(request.getPtc().getAdultCount());
        idBuilder.append("adults");
    }

    /**
     * The whole segment is skipped when the child count is zero. Otherwise each non-null age is
     * added after a dash, so two children aged 4 and 7 give "/2children-4-7". A null age is
     * skipped, so fewer ages than the count can appear.
     */
    private static void appendChildren(SearchIdBuilder idBuilder, StaysSearchRequest request) {
        if (request.getPtc().getChildCount() != 0) {
            idBuilder.append("/");
            idBuilder.append(request.getPtc().getChildCount());
            idBuilder.append("children");
            for (String childAges : request.getPtc().getChildAges()) {
                if (childAges != null) {
                    idBuilder.append("-");
                    idBuilder.append(childAges);
                }
            }
        }
    }

    private static void appendDates(SearchIdBuilder idBuilder, StaysSearchRequest request) {
        idBuilder.append("/");
        idBuilder.append(CanonicalDateFormats.toString(request.getDates().getCheckIn()));
        idBuilder.append("/");
        idBuilder.append(CanonicalDateFormats.toString(request.getDates().getCheckOut()));
    }

    /**
     * With hotel id 123 this produces "/<location and hotel name>-h123-details", the details-page
     * form of the location segment.
     */
    private static void appendHotelLocation(SearchIdBuilder idBuilder, StaysSearchRequestLocation location, HotelSearchResult2 hotel) {
        idBuilder.append("/");
        idBuilder.append(location, hotel.getName());
        idBuilder.append("-h");
        idBuilder.append(hotel.getHotelId());
        idBuilder.append("-details");
    }

    /**
     * A non-null hotel selects the details path. A null hotel, as passed by trackListActivityView,
     * selects the plain search-location path.
     */
    private static void appendLocation(SearchIdBuilder idBuilder, StaysSearchRequest request, HotelSearchResult2 hotel) {
        if (hotel != null) {
            appendHotelLocation(idBuilder, request.getLocation(), hotel);
        } else {
            appendSearchLocation(idBuilder, request);
        }
    }

    private static void appendRoomsCount(SearchIdBuilder idBuilder, StaysSearchRequest request) {
        idBuilder.append("/");
        idBuilder.append(request.getPtc().getRoomCount());
        idBuilder.append("rooms");
    }

    private static void appendSearchLocation(SearchIdBuilder idBuilder, StaysSearchRequest request) {
        idBuilder.append("/");
        // A null name makes the builder write the location alone, with no hotel name attached.
        idBuilder.append(request.getLocation(), null);
    }

    /**
     * The settings instance is looked up from ServiceLocator on every call rather than being
     * cached.
     */
    private static ApplicationSettings getApplicationSettings() {
        return ServiceLocator.get(ApplicationSettings.class);
    }

    /**
     * The segment order here fixes the URL shape. For example,
     * "/hotels/<location>/<check-in>/<check-out>/2adults/1rooms" is produced when there are no
     * children.
     */
    public static String getUrl(StaysSearchRequest request, HotelSearchResult2 hotel) {
        SearchIdBuilder idBuilder = new SearchIdBuilder();
        idBuilder.append("/hotels");
        appendLocation(idBuilder, request, hotel);
        appendDates(idBuilder, request);
        appendAdults(idBuilder, request);
        appendChildren(idBuilder, request);
        appendRoomsCount(idBuilder, request);

        return getApplicationSettings().getServerUrl(idBuilder.toString());
    }

    public static void trackDetailsActivityView(Object context, StaysSearchRequest request, HotelSearchResult2 hotel) {
        // The context object is used only for its runtime class's simple name, which is joined to
        // the URL with ", ".
        Logger.remoteLogNavigation(context.getClass().getSimpleName() + ", " + getUrl(request, hotel));
    }

    public static void trackListActivityView(Object context, StaysSearchRequest request) {
        Logger.remoteLogNavigation(context.getClass().getSimpleName() + ", " + getUrl(request, null));
    }
}
