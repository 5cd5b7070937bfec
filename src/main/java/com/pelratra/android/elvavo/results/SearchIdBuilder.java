/*
 * Builds a search id string by appending pieces, in call order, to one growing buffer. Every
 * append returns the builder for chaining and nothing is ever cleared, so toString gives all
 * pieces so far. Type-specific overloads turn flight airports, stays locations and car locations
 * into short tagged tokens, and appendEncoded URL-encodes free text first.
 */
package com.pelratra.android.elvavo.results;

import android.text.TextUtils;

import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.search.hotels.model.LocationType;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;

import java.time.LocalDate;

public class SearchIdBuilder {

    private StringBuilder sb;

    public SearchIdBuilder() {
        sb = new StringBuilder();
    }

    public SearchIdBuilder append(String lit) {
        sb.append(lit);
        return this;
    }

    public SearchIdBuilder append(int i) {
        sb.append(i);
        return this;
    }

    public SearchIdBuilder append(LocalDate date) {
        sb.append(CanonicalDateFormats.toString(date));
        return this;
    }

    public SearchIdBuilder append(FlightSearchAirportParams params) {
        // Example: code "BOS" with nearby airports included gives "BOS,nearby".
        sb.append(params.getDestinationCode());
        if (params.isIncludeNearbyAirports()) {
            sb.append(",nearby");
        }
        return this;
    }

    public SearchIdBuilder append(StaysSearchRequestLocation location, String initialDisplayName) {
        if (location.getLocationType() == LocationType.COORDINATES) {
            sb.append("Around-me@");
            // Each cast assumes the location ID class fits the location type; a mismatch throws
            // ClassCastException.
            final StaysSearchRequestLocationIDLatLon locationID = (StaysSearchRequestLocationIDLatLon) location.getLocationID();
            sb.append(locationID.getCoordinates().getLatitude());
            sb.append(",");
            sb.append(locationID.getCoordinates().getLongitude());
        } else if (location.getLocationType() == LocationType.ADDRESS) {
            // An address yields its encoded id, then "-a", then an encoded fixed placeholder.
            sb.append(StringUtils.urlEncodeUtf8(((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId()));
            sb.append("-a");
            sb.append(StringUtils.urlEncodeUtf8("(NO-ADDRESS-ID)"));
        } else {
            // Every other type starts with the encoded display name, and initialDisplayName is
            // preferred when it is not empty.
            if (TextUtils.isEmpty(initialDisplayName)) {
                sb.append(StringUtils.urlEncodeUtf8(location.getDisplayName()));
            } else {
                sb.append(StringUtils.urlEncodeUtf8(initialDisplayName));
            }
            // CITY is tested on its own, outside the chain below. It matches none of those types,
            // so the output gets only "-c" and the id; for example, id 123 adds "-c123" after the
            // name. Types matched by no branch get the name alone.
            if (location.getLocationType() == LocationType.CITY) {
                sb.append("-c");
                sb.append(((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId());
            }
            if (location.getLocationType() == LocationType.AIRPORT) {
                sb.append("-l");
                sb.append(((StaysSearchRequestLocationIDAirport) location.getLocationID()).getAirportCode());
            } else if (location.getLocationType() == LocationType.STAY) {
                sb.append("-h");
                sb.append(((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId());
            } else if (location.getLocationType() == LocationType.LANDMARK) {
                sb.append("-l");
                sb.append(((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId());
            } else if (location.getLocationType() == LocationType.REGION) {
                sb.append("-r");
                sb.append(((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId());
            } else if (location.getLocationType() == LocationType.SUB_REGION) {
                sb.append("-s");
                sb.append(((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId());
            } else if (location.getLocationType() == LocationType.FREE_REGION) {
                sb.append("-e");
                sb.append(((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId());
            } else if (location.getLocationType() == LocationType.NEIGHBORHOOD) {
                sb.append("-n");
                sb.append(((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId());
            } else if (location.getLocationType() == LocationType.COUNTRY) {
                sb.append("-u");
                sb.append(((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId());
            } else if (location.getLocationType() == LocationType.PLACE_ID) {
                sb.append("-p");
                sb.append(((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId());
            }
        }

        return this;
    }

    public SearchIdBuilder append(CarSearchLocationParams params) {
        // The airport code wins: "JFK" with city id 5 gives "JFK-a5".
        if (params.getAirportCode() != null) {
            sb.append(params.getAirportCode());
            sb.append("-a");
        } else {
            // Example: "New York, NY" becomes "New-York,NY", and then "-c" and the city id follow.
            // The city id is appended in both branches.
            String cleanName = params.getDisplayName().replace(", ", ",");
            cleanName = cleanName.replace(" ", "-");
            sb.append(cleanName);
            sb.append("-c");
        }
        sb.append(params.getCityId());
        return this;
    }

    public SearchIdBuilder appendEncoded(String lit) {
        // Encodes first, then goes through append(String).
        return append(StringUtils.urlEncodeUtf8(lit));
    }

    @Override
    public String toString() {
        return sb.toString();
    }

}
