/*
 * Reads a hotel search deep link's path segments into a location, dates and traveler counts, and
 * turns them into a stays search request. parseUri passes every segment through every reader, so a
 * later segment can overwrite a value set by an earlier one, and it also takes the "fs" and
 * "xsLinkId" query parameters. complementParsingWithDataFromTheServer can replace the names with
 * those from a stay or airport lookup, which only affects buildRequest if it runs first.
 * buildRequest throws IllegalStateException when no display name, search form text or location
 * type is available; isRequestPossible and isRequestPossibleAfterComplementing let callers check
 * this beforehand.
 */
package com.pelratra.android.linking;

import android.net.Uri;

import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.frontdoor.UIStaysSearchRequest;
import com.pelratra.android.search.hotels.model.HotelsDatesData;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.LocationType;
import com.pelratra.android.search.hotels.model.SearchTarget;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationID;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.searchlocation.AirportDetailsService;
import com.pelratra.android.searchlocation.AirportLocationApi;
import com.pelratra.android.searchlocation.StayLocationApi;
import com.pelratra.android.searchlocation.StayOverviewService;

import app.settings.ApplicationSettings;
import io.reactivex.rxjava3.core.Completable;
import locator.ServiceLocator;
import search.results2.PageSource;
import schedulers.SchedulersProvider;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HotelsDeepLinkParser {

    /**
     * Group 1 lazily takes the name before the first id token, group 2 takes one or more dash-led
     * tokens, and group 3 takes any trailing text. Each token is a tag letter followed by digits,
     * optionally followed by "-details", or "l" followed by three or more capitals. For example
     * "Paris-c36014" gives group 1 "Paris", group 2 "-c36014" and group 3 "". In "New-York-c123",
     * "-York" is not a token, so the name stays "New-York".
     */
    private static final Pattern VALID_LOCATION_PATTERN = Pattern.compile("(.*?)((?:\\x2D(?:(?:[caresulnhp]\\d+(?:\\x2Ddetails)?)|(?:l\\p{Upper}{3,})))+)(.*)");
    private static final Pattern VALID_AROUND_ME_PATTERN = Pattern.compile("Around\\x2Dme\\x40([\\x2B\\x2D]?[0-9]{0,2}(?:\\x2E[0-9]+)?)\\x2C([\\x2B\\x2D]?[0-9]{0,3}(?:\\x2E[0-9]+)?)");
    /**
     * Each id pattern is applied to group 2 of the location match and captures the digits after
     * its dash and tag letter. The greedy leading .* makes the last occurrence of a tag win when
     * it appears twice.
     */
    private static final Pattern CITY_ID_PATTERN = Pattern.compile(".*-c(\\d+).*");
    private static final Pattern ADDRESS_ID_PATTERN = Pattern.compile(".*-a(\\d+).*");
    private static final Pattern REGION_ID_PATTERN = Pattern.compile(".*-r(\\d+).*");
    private static final Pattern FREE_REGION_ID_PATTERN = Pattern.compile(".*-e(\\d+).*");
    private static final Pattern SUB_REGION_ID_PATTERN = Pattern.compile(".*-s(\\d+).*");
    private static final Pattern COUNTRY_ID_PATTERN = Pattern.compile(".*-u(\\d+).*");
    /**
     * Shares the "l" tag with the landmark pattern and is told apart by content: "-lCDG" is an
     * airport code, "-l123" a landmark id.
     */
    private static final Pattern AIRPORT_CODE_PATTERN = Pattern.compile(".*-l([A-Z]{3}).*");
    private static final Pattern LANDMARK_ID_PATTERN = Pattern.compile(".*-l(\\d+).*");
    private static final Pattern HOTEL_ID_PATTERN = Pattern.compile(".*-h([0-9]+).*");
    private static final Pattern PLACE_ID_PATTERN = Pattern.compile(".*-p(\\d+).*");
    private static final Pattern HOTEL_DETAILS_PATTERN = Pattern.compile(".*(-details).*");
    private static final Pattern NEIGHBORHOOD_ID_PATTERN = Pattern.compile(".*-n(\\d+).*");
    /**
     * Only the shape is checked here; turning the text into a date is left to
     * CanonicalDateFormats.
     */
    private static final Pattern DATE_PATTERN = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}");
    private static final Pattern ROOMS_PATTERN = Pattern.compile("(\\d+)rooms");

    private static final Pattern GUESTS_PATTERN = Pattern.compile("(\\d+)guests");
    private static final Pattern ADULTS_PATTERN = Pattern.compile("(\\d+)adults");
    /**
     * Group 2 holds the age tokens that follow the count, each made of digits and an optional S
     * and then an optional L. For example "2children-5-1L" gives a count of "2" and ages "-5-1L".
     */
    private static final Pattern CHILDREN_PATTERN = Pattern.compile("(\\d+)child(?:ren)?((?:\\x2D\\d+S?L?)*)");

    /* package */ String displayName = null;
    /* package */ String searchFormPrimary = null;
    /* package */ String localizedCityName = null;
    /* package */ String placeId = null;
    /* package */ String cityId = null;
    /* package */ String airportCode = null;
    /* package */ String hotelId = null;
    /* package */ String landmarkId = null;
    /* package */ String regionId = null;
    /* package */ String freeRegionId = null;
    /* package */ String subRegionId = null;
    /* package */ String neighborhoodId = null;
    /* package */ String countryId = null;
    /* package */ String addressId = null;
    /* package */ LatLng coordinates = null;
    /**
     * Set only when a hotel id arrives together with a "-details" token.
     */
    private boolean forceDetailsPage = false;

    private LocalDate checkInDate = null;
    private LocalDate checkoutDate = null;
    /**
     * The defaults of one room and two adults stand when the link has no matching segment.
     */
    private int roomCount = 1;
    private int adultCount = 2;
    /* package */ int childCount = 0;
    /* package */ final List<String> childAges = new ArrayList<>(HotelsPTCData.DEFAULT_CHILD_AGES);
    private String encodedInitialFilterState = null;
    private String crossSellId = null;

    private HotelsDeepLinkParser() {
    }

    public static HotelsDeepLinkParser parseUri(Uri hotelUri) {

        HotelsDeepLinkParser parser = new HotelsDeepLinkParser();
        final List<String> pathSegments = hotelUri.getPathSegments();
        // Every reader uses matches(), so a segment changes only the fields whose pattern fits the
        // whole segment.
        for (String part : pathSegments) {
            parser.readLocation(part);
            parser.readDate(part);
            parser.readRooms(part);
            // The setting is read for each segment. When it is off, the guest, adult and child
            // segments are ignored and adults are set to 1. A link with no path segments skips
            // this loop and keeps two adults.
            if (ServiceLocator.get(ApplicationSettings.class).isPtcAllowed()) {
                parser.readGuests(part);
                parser.readAdults(part);
                parser.readChildren(part);
            } else {
                parser.adultCount = 1;
            }
        }

        // Read after the path, and null when the parameter is absent.
        parser.encodedInitialFilterState = hotelUri.getQueryParameter("fs");
        parser.crossSellId = hotelUri.getQueryParameter("xsLinkId");

        return parser;
    }

    /**
     * The whole segment must look like "3adults", which gives 3. A digit run beyond the int range
     * makes parseInt throw NumberFormatException, which is not caught here and leaves parseUri.
     */
    private void readAdults(String part) {
        final Matcher adultsMatcher = ADULTS_PATTERN.matcher(part);
        if (adultsMatcher.matches()) {
            adultCount = Integer.parseInt(adultsMatcher.group(1));
        }
    }

    /**
     * Trace for "2children-5-1L-9": the count is 2 and splitting "-5-1L-9" gives "", "5", "1L" and
     * "9". The empty token is skipped, "5" and "1L" are kept, and the loop stops before "9"
     * because two ages are already stored.
     */
    private void readChildren(String part) {
        final Matcher childrenMatcher = CHILDREN_PATTERN.matcher(part);
        if (childrenMatcher.matches()) {
            // child count
            childCount = Integer.parseInt(childrenMatcher.group(1));

            // child ages
            String[] parts = childrenMatcher.group(2).split("\\x2D");
            List<String> childAges = new ArrayList<>();
            for (int i = 0; i < parts.length; ++i) {
                // Ages beyond the stated child count are dropped, but fewer ages than the count
                // are accepted.
                if (childAges.size() >= childCount) {
                    break;
                }
                if (!parts[i].isEmpty()) {
                    // These two tokens are kept as written; any other token must parse as a plain
                    // integer.
                    if ("1L".equals(parts[i]) || "1S".equals(parts[i])) {
                        childAges.add(parts[i]);
                    } else {
                        int age = -1;
                        try {
                            age = Integer.parseInt(parts[i]);
                        } catch (Exception e) {
                            // swallow
                        }
                        // Ages outside 0 to 17 and tokens such as "5S" that do not parse are
                        // dropped without an error.
                        if (age >= 0 && age <= 17) {
                            childAges.add(Integer.toString(age));
                        }
                    }
                }
            }
            this.childAges.clear();
            this.childAges.addAll(childAges);
        }
    }

    /**
     * The first date segment becomes check-in and any later one becomes checkout, so with three
     * dates the third is the checkout.
     */
    private void readDate(String part) {
        if (DATE_PATTERN.matcher(part).matches()) {
            if (checkInDate == null) {
                checkInDate = CanonicalDateFormats.fromString(part);
            } else {
                checkoutDate = CanonicalDateFormats.fromString(part);
            }
        }
    }

    /**
     * A total guest count is treated as all adults and resets the child count, but the child ages
     * list is left as it was. An "Nadults" or children segment later in the path overrides it.
     */
    private void readGuests(String part) {
        final Matcher matcher = GUESTS_PATTERN.matcher(part);
        if (matcher.matches()) {
            adultCount = Integer.parseInt(matcher.group(1));
            childCount = 0;
        }
    }

    /**
     * The around-me form is tried first, and the general location pattern is used only when it
     * does not match.
     */
    private void readLocation(String partString) {
        final Matcher aroundMeMatcher = VALID_AROUND_ME_PATTERN.matcher(partString);
        if (aroundMeMatcher.matches()) {
            String latitudeString = aroundMeMatcher.group(1);
            String longitudeString = aroundMeMatcher.group(2);

            Double latitude = null;
            Double longitude = null;

            try {
                latitude = Double.parseDouble(latitudeString);
            } catch (Exception e) {
                Logger.crashlytics(e);
            }

            try {
                longitude = Double.parseDouble(longitudeString);
            } catch (Exception e) {
                Logger.crashlytics(e);
            }

            // Both numbers must parse; otherwise the coordinates and both names stay unset from
            // this segment, and each failure is logged.
            if (latitude != null && longitude != null) {
                coordinates = new LatLng(latitude, longitude);
                searchFormPrimary = coordinates.toString();
                displayName = coordinates.toString();
            }
        } else {
            final Matcher matcher = VALID_LOCATION_PATTERN.matcher(partString);
            if (matcher.matches()) {
                // The free text before the id tokens is used both as the shown name and as the
                // search form text.
                displayName = matcher.group(1);
                searchFormPrimary = matcher.group(1);
                Logger.debug("HOTELS_DEEPLINK_PARSE", "Unknown content parsing location: " + matcher.group(3), null);
                String group = matcher.group(2);
                final Matcher addressIdMatcher = ADDRESS_ID_PATTERN.matcher(group);
                final Matcher regionIdMatcher = REGION_ID_PATTERN.matcher(group);
                final Matcher freeRegionIdMatcher = FREE_REGION_ID_PATTERN.matcher(group);
                final Matcher subRegionIdMatcher = SUB_REGION_ID_PATTERN.matcher(group);
                final Matcher countryIdMatcher = COUNTRY_ID_PATTERN.matcher(group);
                final Matcher airportCodeMatcher = AIRPORT_CODE_PATTERN.matcher(group);
                final Matcher landmarkIdMatcher = LANDMARK_ID_PATTERN.matcher(group);
                final Matcher neighborhoodIdMatcher = NEIGHBORHOOD_ID_PATTERN.matcher(group);
                final Matcher hotelIdMatcher = HOTEL_ID_PATTERN.matcher(group);
                final Matcher cityIdMatcher = CITY_ID_PATTERN.matcher(group);
                final Matcher placeIdMatcher = PLACE_ID_PATTERN.matcher(group);

                // Checks the tags in a fixed priority and stores only the first that is found in
                // the segment. A hotel id is also read alongside a place id. For example
                // "-c36014-h123" stores hotel 123 and never sets the city id.
                if (placeIdMatcher.matches()) {
                    placeId = placeIdMatcher.group(1);
                    if (hotelIdMatcher.matches()) {
                        hotelId = hotelIdMatcher.group(1);
                        if (HOTEL_DETAILS_PATTERN.matcher(group).matches()) {
                            forceDetailsPage = true;
                        }
                    }
                } else if (addressIdMatcher.matches()) {
                    // The digits after the address tag are stored as the city id, while the name
                    // text before the tokens is stored as the address id.
                    cityId = addressIdMatcher.group(1);
                    addressId = matcher.group(1);
                } else if (hotelIdMatcher.matches()) {
                    hotelId = hotelIdMatcher.group(1);
                    if (HOTEL_DETAILS_PATTERN.matcher(group).matches()) {
                        forceDetailsPage = true;
                    }
                } else if (regionIdMatcher.matches()) {
                    regionId = regionIdMatcher.group(1);
                } else if (freeRegionIdMatcher.matches()) {
                    freeRegionId = freeRegionIdMatcher.group(1);
                } else if (subRegionIdMatcher.matches()) {
                    subRegionId = subRegionIdMatcher.group(1);
                } else if (countryIdMatcher.matches()) {
                    countryId = countryIdMatcher.group(1);
                } else if (airportCodeMatcher.matches()) {
                    airportCode = airportCodeMatcher.group(1);
                } else if (landmarkIdMatcher.matches()) {
                    landmarkId = landmarkIdMatcher.group(1);
                } else if (neighborhoodIdMatcher.matches()) {
                    neighborhoodId = neighborhoodIdMatcher.group(1);
                } else if (cityIdMatcher.matches()) {
                    cityId = cityIdMatcher.group(1);
                }
            }
        }
    }

    /**
     * A segment such as "2rooms" sets two rooms; like the other counts, it is not range-checked.
     */
    private void readRooms(String part) {
        final Matcher matcher = ROOMS_PATTERN.matcher(part);
        if (matcher.matches()) {
            roomCount = Integer.parseInt(matcher.group(1));
        }
    }

    public StaysSearchRequest buildRequest() {
        StaysSearchRequestLocation staysSearchRequestLocation = null;
        StaysSearchRequestLocationID staysSearchRequestLocationID = null;
        LocationType locationType = null;
        // True when no location other than a hotel id was parsed, which is the only case where a
        // plain hotel id becomes the search location.
        boolean staylessFilteringInvalid = (coordinates == null && addressId == null && countryId == null && neighborhoodId == null &&
                freeRegionId == null && subRegionId == null && regionId == null && landmarkId == null &&
                airportCode == null && cityId == null && placeId == null);
        // Location type priority here differs from readLocation because ids can come from
        // different segments. Segments "Paris-c1" and "Inn-h5" without "-details" give a CITY
        // search, and the hotel id is passed separately to the request.
        if (placeId != null && hotelId != null && forceDetailsPage) {
            locationType = LocationType.STAY;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(hotelId);
        } else if (placeId != null) {
            locationType = LocationType.PLACE_ID;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(placeId);
        } else if (coordinates != null) {
            locationType = LocationType.COORDINATES;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDLatLon(coordinates);
        } else if (addressId != null) {
            locationType = LocationType.ADDRESS;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(addressId);
        } else if (countryId != null) {
            locationType = LocationType.COUNTRY;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(countryId);
        } else if (neighborhoodId != null) {
            locationType = LocationType.NEIGHBORHOOD;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(neighborhoodId);
        } else if (subRegionId != null) {
            locationType = LocationType.SUB_REGION;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(subRegionId);
        } else if (freeRegionId != null) {
            locationType = LocationType.FREE_REGION;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(freeRegionId);
        } else if (regionId != null) {
            locationType = LocationType.REGION;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(regionId);
        } else if (landmarkId != null) {
            locationType = LocationType.LANDMARK;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(landmarkId);
        } else if (airportCode != null) {
            locationType = LocationType.AIRPORT;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDAirport(airportCode, null);
        } else if (hotelId != null && (forceDetailsPage || staylessFilteringInvalid)) {
            locationType = LocationType.STAY;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(hotelId);
        } else if (cityId != null) {
            locationType = LocationType.CITY;
            staysSearchRequestLocationID = new StaysSearchRequestLocationIDSimple(cityId);
        }

        // Checked after the type is chosen but before the location is built, so a missing name
        // fails first even when no location type was found.
        if (displayName == null) {
            throw new IllegalStateException("displayName may not be null");
        }
        if (searchFormPrimary == null) {
            throw new IllegalStateException("searchFormPrimary may not be null");
        }

        if (locationType != null) {

            staysSearchRequestLocation = new StaysSearchRequestLocation(
                    displayName,
                    null,
                    searchFormPrimary,
                    localizedCityName,
                    null,
                    null,
                    null,
                    null,
                    locationType,
                    staysSearchRequestLocationID,
                    cityId);
        } else {
            throw new IllegalStateException("Insufficient data for reference location");
        }

        LocalDate checkInDate = this.checkInDate;
        // With no dates the stay runs from today to tomorrow. A checkout before check-in, such as
        // check-in on the 10th and checkout on the 8th, becomes the 11th. A checkout on the same
        // day as check-in is kept.
        if (checkInDate == null) {
            checkInDate = LocalDate.now();
        }
        LocalDate checkoutDate = this.checkoutDate;
        if (checkoutDate == null || checkoutDate.isBefore(checkInDate)) {
            checkoutDate = checkInDate.plusDays(1);
        }

        final HotelsDatesData hotelsDatesData = new HotelsDatesData(checkInDate, checkoutDate);
        final HotelsPTCData hotelsPtcData = new HotelsPTCData(
                roomCount,
                adultCount,
                childCount,
                childAges
        );

        // The hotel id goes in only when it is not a forced details page; in that case it is
        // already the STAY location id.
        return new UIStaysSearchRequest(
                hotelsDatesData,
                staysSearchRequestLocation,
                hotelsPtcData,
                encodedInitialFilterState,
                crossSellId,
                forceDetailsPage ? null : hotelId,
                SearchTarget.USER,
                PageSource.FRONT_DOOR
        );
    }

    /**
     * A hotel id takes precedence over an airport code. A successful lookup overwrites the names
     * parsed from the path, and the airport lookup also replaces the code. onErrorComplete
     * swallows lookup failures, so the Completable completes either way and the parsed names
     * remain.
     */
    public Completable complementParsingWithDataFromTheServer() {
        if (hotelId != null) {
            SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
            StayOverviewService service = ServiceLocator.get(StayOverviewService.class);
            return StayLocationApi.getStayOverview(hotelId, service)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.io())
                    .doOnSuccess(renbeZa -> {
                        displayName = renbeZa.getStayName();
                        searchFormPrimary = renbeZa.getStayName();
                        localizedCityName = renbeZa.getLocalizedCityName();
                    })
                    .ignoreElement()
                    .onErrorComplete();
        } else if (airportCode != null) {
            SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
            AirportDetailsService service = ServiceLocator.get(AirportDetailsService.class);
            return AirportLocationApi.getAirportDetails(airportCode, service)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.io())
                    .doOnSuccess(airportDetails -> {
                        displayName = airportDetails.getLocalizedCityName();
                        searchFormPrimary = airportDetails.getAirportCode();
                        localizedCityName = airportDetails.getLocalizedCityOnly();
                        airportCode = airportDetails.getAirportCode();
                    })
                    .ignoreElement()
                    .onErrorComplete();
        } else {
            // Nothing to look up for other location kinds.
            return Completable.complete();
        }
    }

    public int getAdultCount() {
        return adultCount;
    }

    /**
     * Returns the raw parsed value, which can be null; the default of today is applied only inside
     * buildRequest.
     */
    public LocalDate getCheckInDate() {
        return checkInDate;
    }

    public LocalDate getCheckoutDate() {
        return checkoutDate;
    }

    /**
     * After a guests segment this equals that guest count, since child count is reset to zero.
     */
    public int getGuestCount() {
        return adultCount + childCount;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public boolean isForceDetailsPage() {
        return forceDetailsPage;
    }

    /**
     * A hotel id or airport code is enough because the server lookup can supply names. Every other
     * location id also needs both names, which come from the path.
     */
    public boolean isRequestPossible() {
        boolean cityFieldCheckedForNull = cityId != null;
        boolean airportFieldCheckedForNull = airportCode != null;
        boolean countryIdCheckedForNull = countryId != null;
        boolean addressCheckedForNull = addressId != null;
        boolean coordinatesCheckedForNull = coordinates != null;
        boolean landmarkCheckedForNull = landmarkId != null;
        boolean regionCheckedForNull = regionId != null;
        boolean freeRegionCheckedForNull = freeRegionId != null;
        boolean subRegionCheckedForNull = subRegionId != null;
        boolean neighborhoodCheckedForNull = neighborhoodId != null;
        boolean placeIdCheckedForNull = placeId != null;
        boolean hotelCheckedForNull = hotelId != null;
        boolean searchFormPrimaryCheckedForNull = searchFormPrimary != null;
        boolean displayNameCheckedForNull = displayName != null;
        return airportFieldCheckedForNull || hotelCheckedForNull ||
                ((cityFieldCheckedForNull || landmarkCheckedForNull || regionCheckedForNull || freeRegionCheckedForNull ||
                        subRegionCheckedForNull || neighborhoodCheckedForNull || countryIdCheckedForNull || addressCheckedForNull ||
                        coordinatesCheckedForNull || placeIdCheckedForNull) &&
                        searchFormPrimaryCheckedForNull && displayNameCheckedForNull);
    }

    /**
     * Also requires both names, which a hotel or airport link has only after the lookup succeeded
     * or the path supplied them.
     */
    public boolean isRequestPossibleAfterComplementing() {
        return isRequestPossible() && searchFormPrimary != null && displayName != null;
    }

    public boolean isStaySpecificLocation() {
        return hotelId != null;
    }
}
