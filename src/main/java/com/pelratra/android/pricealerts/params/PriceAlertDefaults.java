/*
 * Static helpers that pick starting values for a new price alert's fields. Most read the last
 * submitted search from SearchParamsStorage and fall back to fixed or location-based defaults when
 * nothing usable is stored. The date getters clamp a stored date so it is never earlier than a
 * computed floor, and they build on each other: the check-out floor comes from
 * getDefaultCheckinDate, the return floor from getDefaultDepartDate, and the departure floor from
 * getFlightExactDateAlertEarliestDate. One further helper styles list rows for the selection
 * dialogs. No state is held, so each call reads storage and the clock afresh.
 */
package com.pelratra.android.pricealerts.params;

import app.datetime.TimeFormatter;

import kotlin.Triple;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.AppResources;
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.search.flight.data.model.ptc.PTCParams;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.smarty.model.SmartyResultCity;
import com.pelratra.android.smarty.model.SmartyDefaults;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.params.SearchParamsStorage;
import com.pelratra.android.elvavo.params.CarDateTimesHelper;
import com.pelratra.android.elvavo.params.StaysDateHelper;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import locator.ServiceLocator;

/**
 * A class containing various utilities for setting default values for watchlist parameters.
 */
public class PriceAlertDefaults {

    /**
     * Adult count used by getDefaultTravelersPtcParam when the last submitted flight search has no
     * stored travelers.
     */
    private static final int DEFAULT_TRAVELERS_COUNT = 1;

    /**
     * Cabin used when the submitted request has no stored flight cabin class; getDefaultCabinClass
     * then maps it to a PriceAlertCabinClass.
     */
    private static final CabinType DEFAULT_CABIN_CLASS = CabinType.ECONOMY;

    /**
     * Blocks instantiation, including through reflection, because the class offers only static
     * methods.
     */
    private PriceAlertDefaults() {
        throw new AssertionError("static methods only");
    }

    /**
     * Styles one row, given its index among count rows. It does nothing unless the
     * AppConfiguration flag checked here is set.
     */
    public static void adjustDividerAndPaddingIfMomondo(int index, int count, View view, TextView textView) {
        if (ServiceLocator.get(AppConfiguration.class).isMomondo()) {
            // Make sure the divider is displayed properly
            View divider = view.findViewById(AppResources.ViewIds.divider);
            // The first row hides its divider so no line sits above the top of the list; every
            // other row shows one.
            divider.setVisibility(index == 0 ? View.GONE : View.VISIBLE);

            // The first and last items use the edge vertical padding
            int topPadding = divider.getContext().getResources()
                    .getDimensionPixelSize(index == 0 ? AppResources.Dimensions.dialog_item_padding_vertical_edge : AppResources.Dimensions.dialog_item_padding_vertical);
            // With count 3, row 0 gets edge top and normal bottom padding, row 2 gets normal top
            // and edge bottom, and row 1 gets normal padding on both. A single row (count 1) gets
            // edge padding on both.
            int bottomPadding = divider.getContext().getResources()
                    .getDimensionPixelSize(index == (count - 1) ? AppResources.Dimensions.dialog_item_padding_vertical_edge : AppResources.Dimensions.dialog_item_padding_vertical);

            int sidePadding = divider.getContext().getResources().getDimensionPixelSize(AppResources.Dimensions.dialog_item_padding_side);
            // Left and right padding are equal, and this call overwrites any padding the layout
            // gave the text view.
            textView.setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
        }
    }

    /**
     * Reads the cabin class of the last submitted flight search, falling back to economy, and
     * converts it to the price alert cabin class type.
     */
    public static PriceAlertCabinClass getDefaultCabinClass(Context context) {
        return PriceAlertCabinClass.fromFlightCabinClass(
                SearchParamsStorage.getFlightCabinClass(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, DEFAULT_CABIN_CLASS)
        );
    }

    /**
     * Returns the stored check-in date of the last submitted hotel search, but never earlier than
     * tomorrow; a missing value falls back to tomorrow itself.
     */
    public static LocalDate getDefaultCheckinDate(Context context) {
        final LocalDate tomorrow = LocalDate.now().plusDays(1);
        LocalDate checkinDate = SearchParamsStorage.getHotelCheckinDate(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, tomorrow);
        // isAfter is strict, so a stored date equal to or before tomorrow yields tomorrow. For
        // example, with today the 10th and a stored date of the 8th, the result is the 11th.
        return checkinDate.isAfter(tomorrow) ? checkinDate : tomorrow;
    }

    public static LocalDate getDefaultCheckoutDate(Context context) {
        // The floor is one day after the default check-in, not a fixed two days from today. With a
        // default check-in of the 15th the floor is the 16th, so a stored check-out of the 14th is
        // raised to the 16th.
        final LocalDate dayAfterTomorrow = getDefaultCheckinDate(context).plusDays(1);
        LocalDate checkoutDate = SearchParamsStorage.getHotelCheckoutDate(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, dayAfterTomorrow);
        return checkoutDate.isAfter(dayAfterTomorrow) ? checkoutDate : dayAfterTomorrow;
    }

    /**
     * Returns the stored departure date of the last submitted flight search, raised to at least
     * the earliest exact-date alert day for the given destination, which may be null.
     */
    public static LocalDate getDefaultDepartDate(Context context, FlightSearchAirportParams destination) {
        LocalDate defaultDepartDate = getFlightExactDateAlertEarliestDate(destination);
        LocalDate departureDate = SearchParamsStorage.getFlightDepartureDate(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, defaultDepartDate);
        return departureDate.isAfter(defaultDepartDate) ? departureDate : defaultDepartDate;
    }

    /**
     * Prefers the stored destination only when it exists and has a non-empty airport code;
     * otherwise it returns the location-based default from SmartyDefaults. That default is built
     * on every call, even when it is not used.
     */
    public static FlightSearchAirportParams getDefaultDestination(Context context) {
        FlightSearchAirportParams smartyResult = FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(SmartyDefaults.defaultDestination(context));
        FlightSearchAirportParams destination = SearchParamsStorage.getFlightDestination(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null);
        if (destination != null && !TextUtils.isEmpty(destination.getAirportCode())) {
            return destination;
        } else {
            return smartyResult;
        }
    }

    /**
     * Builds hotel occupancy from the stored rooms, adults and children counts, using -1 as the
     * fallback for each missing count and an empty child list. The result is passed through
     * ensureConsistentState before it is returned.
     */
    public static HotelsPTCData getDefaultHotelsPtcData(Context context) {
        int adults = SearchParamsStorage.getHotelAdults(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, -1);
        int childrenCount = SearchParamsStorage.getHotelChildren(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, -1);
        int roomsCount = SearchParamsStorage.getHotelNumRooms(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, -1);
        return new HotelsPTCData(roomsCount, adults, childrenCount, new ArrayList<>()).ensureConsistentState();
    }

    /**
     * Returns a Triple of display name, city id and pinned stay id. The stored stays location wins
     * only when it has a non-null city id, and only then is the stored pinned stay id used.
     * Otherwise the first two values come from the default city and the third is null.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static Triple<String, String, String> getDefaultLocation(Context context) {
        SmartyResultCity defaultCity = SmartyDefaults.defaultCity(context);
        String destinationDisplayName = defaultCity.getLocalizedDisplayName();
        String cityIdForBuzz = defaultCity.getCityId();
        String cachedPinnedStayId = null;
        StaysSearchRequestLocation savedLocation = SearchParamsStorage.getStaysSearchLocation(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null);
        String pinnedStayId = SearchParamsStorage.getStaysPinnedStayId(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null);
        if (savedLocation != null && savedLocation.getCityIdForBuzz() != null) {
            destinationDisplayName = savedLocation.getDisplayName();
            cityIdForBuzz = savedLocation.getCityIdForBuzz();
            cachedPinnedStayId = pinnedStayId;
        }
        return new Triple<>(destinationDisplayName, cityIdForBuzz, cachedPinnedStayId);
    }

    /**
     * Returns the stored origin, or the location-based default when none is stored; unlike
     * getDefaultDestination, the stored value is not checked for an airport code.
     */
    public static FlightSearchAirportParams getDefaultOrigin(Context context) {
        FlightSearchAirportParams smartyResult = FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(SmartyDefaults.defaultOrigin(context));
        return SearchParamsStorage.getFlightOrigin(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, smartyResult);
    }

    /**
     * The return date is at least the default departure date, so a same-day return is allowed. A
     * stored return of the 12th with a departure on the 14th gives the 14th, and a missing return
     * falls back to the departure date.
     */
    public static LocalDate getDefaultReturnDate(Context context, FlightSearchAirportParams destination) {
        final LocalDate departureDate = getDefaultDepartDate(context, destination);
        LocalDate returnDate = SearchParamsStorage.getFlightReturnDate(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, departureDate);
        return returnDate.isAfter(departureDate) ? returnDate : departureDate;
    }

    /**
     * Returns the stored travelers of the last submitted flight search, or one adult when none are
     * stored.
     */
    public static AbstractPTCParams getDefaultTravelersPtcParam(Context context) {
        final AbstractPTCParams defaultParams = PTCParams.withAdultsCount(DEFAULT_TRAVELERS_COUNT);
        return SearchParamsStorage.getFlightPtcParams(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, defaultParams);
    }

    /**
     * Takes the car date helper's earliest allowed date-time as a local date and adds one day.
     */
    public static LocalDate getEarliestAllowedDateForCars() {
        return CarDateTimesHelper.getEarliestDateAllowed().toLocalDate().plusDays(1);
    }

    /**
     * Returns the stays helper's earliest date unchanged when it is after today, and tomorrow
     * otherwise. So a helper date of today gives tomorrow, while a helper date three days ahead is
     * kept without adding a day.
     */
    public static LocalDate getEarliestAllowedDateForHotel() {
        final LocalDate earliestDateAllowed = StaysDateHelper.getEarliestDateAllowed();
        final LocalDate today = LocalDate.now();
        return earliestDateAllowed.isAfter(today) ? earliestDateAllowed : today.plusDays(1);
    }

    /**
     * Returns tomorrow by the device clock, or tomorrow in the destination's time zone when that
     * is later. If the device shows the 10th but the destination's zone shows the 11th, the result
     * is the 12th. A null destination skips the time zone check.
     */
    public static LocalDate getFlightExactDateAlertEarliestDate(FlightSearchAirportParams destination) {
        final LocalDate systemDate = LocalDate.now().plusDays(1);
        if (destination != null) {
            ZonedDateTime destinationDate = TimeFormatter.getZonedDateTime(destination.getTimeZoneId());
            LocalDate airportDate = destinationDate.toLocalDate().plusDays(1);
            if (airportDate.isAfter(systemDate)) {
                return airportDate;
            }
        }
        return systemDate;
    }

}
