/*
 * Turns a car-search deep link into a streaming search request by scanning every path segment
 * once, in the constructor. Each segment is tried as a city or airport location, as a date with an
 * optional hour, and as a result id. The first location and the first date go to pickup, and later
 * ones go to dropoff. Missing dates default to a weekend and missing locations fall back to raw
 * address segments. buildRequest returns null if required fields are still absent.
 */
package com.pelratra.android.linking;

import android.net.Uri;

import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;

import java.time.DateTimeException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.TemporalAdjusters;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import search.results2.PageSource;

public class CarSearchUriParser {

    /**
     * A trailing "-c" plus digits marks a city segment, e.g. "paris-c7".
     */
    private static final Pattern CITY_ID_PATTERN = Pattern.compile("-c[0-9]+$");

    private static final Pattern AIRPORT_CODE_PATTERN = Pattern.compile("-a[0-9]+$");

    /**
     * Group 1 is a yyyy-MM-dd date and group 2 is an optional hour written like "-9h". The
     * trailing ".*" lets any suffix follow.
     */
    private static final Pattern DATE_TIME_PATTERN = Pattern.compile("([0-9]{4}-[0-9]{2}-[0-9]{2})(?:-([0-9]{1,2})h)?.*");

    private static final int PICKUP_ADDRESS_POSITION = 1;

    private static final int DROPOFF_ADDRESS_POSITION = 2;

    private static final int DEFAULT_HOUR_OF_DAY = 12;

    private static final int DEFAULT_MINUTE_OF_HOUR = 0;

    private final Uri uri;

    private CarSearchLocationParams pickupLocation;
    private LocalDate pickupDate;
    private LocalTime pickupTime;

    private CarSearchLocationParams dropoffLocation;
    private LocalDate dropoffDate;
    private LocalTime dropoffTime;

    private String encodedInitialFilterState;
    private String crossSellId;

    private String resultId;

    public CarSearchUriParser(Uri uri) {
        this.uri = uri;

        // Noon is set before parseUri runs because readDateTime keeps the current time when a date
        // has no hour.
        pickupTime = LocalTime.of(DEFAULT_HOUR_OF_DAY, DEFAULT_MINUTE_OF_HOUR);
        dropoffTime = LocalTime.of(DEFAULT_HOUR_OF_DAY, DEFAULT_MINUTE_OF_HOUR);

        parseUri();
    }

    private CarSearchLocationParams parseAddressLocation(String address) {
        return new CarSearchLocationParams.Builder()
                .setDisplayName(address)
                .setSearchFormPrimary(address)
                .setAddress(address)
                .build();
    }

    private CarSearchLocationParams parseAirportLocation(String value) {
        // Splitting "abc-a42" on "-a" gives airport code "abc" and city id "42".
        String[] split = value.split("-a");
        String airportCode = split[0];
        String cityId = split[1];
        return new CarSearchLocationParams.Builder()
                .setDisplayName(airportCode)
                .setSearchFormPrimary(airportCode)
                .setAirportCode(airportCode)
                .setCityId(cityId)
                .build();
    }

    private CarSearchLocationParams parseCityLocation(String value) {
        // The lookahead splits only at the "-c" followed by trailing digits, so "saint-cloud-c9"
        // gives the name "saint cloud" and the id "9".
        String[] split = value.split("-c(?=[0-9]+$)");
        String cityName = DeepLinkHandler.cleanUpDisplayName(split[0]);
        String cityId = split[1];
        return new CarSearchLocationParams.Builder()
                .setDisplayName(cityName)
                .setSearchFormPrimary(cityName)
                .setCityId(cityId)
                .build();
    }

    private LocalTime parseTime(final String value) {
        // Only the hour comes from the link; minutes are always 0. Hours above 23 give null,
        // so the earlier time is kept.
        try {
            return LocalTime.of(Integer.parseInt(value), DEFAULT_MINUTE_OF_HOUR);
        } catch (DateTimeException e) {
            return null;
        }
    }

    private void parseUri() {
        for (String nextPath : uri.getPathSegments()) {
            readLocation(nextPath);
            readDateTime(nextPath);
            readResultId(nextPath);
        }

        if (pickupDate == null && dropoffDate == null) {
            // Runs only when no date segment appeared. next() is strictly after today, so on a
            // Friday the pickup is a week later. Dropoff is the Sunday two days after pickup.
            pickupDate = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.FRIDAY));
            dropoffDate = pickupDate.with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
        }

        // when no city id is provided use address directly
        if (pickupLocation == null && uri.getPathSegments().size() > PICKUP_ADDRESS_POSITION) {
            // Position 1 becomes the pickup address only when no city or airport segment matched
            // anywhere in the path.
            pickupLocation = parseAddressLocation(uri.getPathSegments().get(PICKUP_ADDRESS_POSITION));
        }
        // use provided address only if date time pattern is not matched
        if (dropoffLocation == null && uri.getPathSegments().size() > DROPOFF_ADDRESS_POSITION
                && !DATE_TIME_PATTERN.matcher(uri.getPathSegments().get(DROPOFF_ADDRESS_POSITION)).matches()) {
            dropoffLocation = parseAddressLocation(uri.getPathSegments().get(DROPOFF_ADDRESS_POSITION));
        } else if (pickupLocation != null && pickupLocation.hasAddress()) {
            // Reached when dropoff is already set, or when position 2 is absent or date-like. In
            // that case an address-based pickup also becomes the dropoff.
            dropoffLocation = pickupLocation;
        }

        encodedInitialFilterState = uri.getQueryParameter("fs");
        crossSellId = uri.getQueryParameter("xsLinkId");
    }

    private void readDateTime(final String nextPath) {
        final Matcher matcher = DATE_TIME_PATTERN.matcher(nextPath);
        if (matcher.matches()) {
            final LocalDate dateString = CanonicalDateFormats.fromString(matcher.group(1));
            final LocalTime timeString;
            if (matcher.group(2) == null) {
                timeString = null;
            } else {
                timeString = parseTime(matcher.group(2));
            }
            // The first date is pickup and each later one overwrites dropoff, so with three date
            // segments the third is the dropoff.
            if (pickupDate == null) {
                pickupDate = dateString;
                pickupTime = timeString == null ? pickupTime : timeString;
            } else {
                dropoffDate = dateString;
                dropoffTime = timeString == null ? dropoffTime : timeString;
            }
        }
    }

    private void readLocation(final String nextPath) {
        final Matcher matcher = CITY_ID_PATTERN.matcher(nextPath);
        if (matcher.find()) {
            final CarSearchLocationParams parsed = parseCityLocation(nextPath);
            // A city match is checked before an airport match. Locations follow the same
            // first-is-pickup rule as dates.
            if (pickupLocation == null) {
                pickupLocation = parsed;
            } else {
                dropoffLocation = parsed;
            }
        } else {
            final Matcher airportMatcher = AIRPORT_CODE_PATTERN.matcher(nextPath);
            if (airportMatcher.find()) {
                final CarSearchLocationParams parsed = parseAirportLocation(nextPath);
                if (pickupLocation == null) {
                    pickupLocation = parsed;
                } else {
                    dropoffLocation = parsed;
                }
            }
        }
    }

    private void readResultId(final String nextPath) {
        if (nextPath.startsWith("crid-")) {
            // Strips the five-character prefix, so "crid-abc" gives "abc".
            resultId = nextPath.substring(5);
        }
    }

    public StreamingCarSearchRequest buildRequest() {
        // Times start at noon and are never set to null, so a failure here comes from a missing
        // location or date. For example, a link with just one date leaves dropoffDate null.
        if (pickupLocation == null || pickupDate == null || pickupTime == null || dropoffDate == null || dropoffTime == null) {
            // invalid
            return null;
        }
        // Fills the field itself, so the same-location default persists for later calls.
        if (dropoffLocation == null) {
            dropoffLocation = pickupLocation;
        }
        return new StreamingCarSearchRequest(pickupLocation, pickupDate, pickupTime, dropoffLocation, dropoffDate, dropoffTime, null, encodedInitialFilterState, crossSellId, PageSource.FRONT_DOOR);
    }

    public String getResultId() {
        return resultId;
    }
}
