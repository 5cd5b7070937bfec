/*
 * Represents a saved flight search from account history, restored from a Parcel or from JSON
 * through the Gson field names, and turns it back into a live StreamingFlightSearchRequest and
 * into list display text. Each leg supplies airports and a departure date, options supply the
 * passenger mix and cabin, and the type code ("ow", "rt" or "mc") picks the trip kind. The date,
 * location and first/last leg helpers index into legs directly and so expect at least one leg,
 * while isValid and isExpired check for an empty list first. The Parcel constructor and
 * writeToParcel must keep the same field order: superclass data, options, legs, clicks, type.
 */
package com.pelratra.android.account.history.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.AppResources.DrawableResources;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.appbase.AppResources.StringRes;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.data.model.TripType;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import search.results2.PageSource;
import locator.ServiceLocator;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class AccountHistoryFlightSearch extends AccountHistorySearchBase {

    /**
     * Android calls this creator to rebuild instances from a Parcel, and it delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<AccountHistoryFlightSearch> CREATOR = new Parcelable.Creator<AccountHistoryFlightSearch>() {
        @Override
        public AccountHistoryFlightSearch createFromParcel(Parcel in) {
            return new AccountHistoryFlightSearch(in);
        }

        @Override
        public AccountHistoryFlightSearch[] newArray(int size) {
            return new AccountHistoryFlightSearch[size];
        }
    };

    // One-Way
    private static final String ONE_WAY = "ow";
    // Round-Trip
    private static final String ROUND_TRIP = "rt";
    // Multicity
    private static final String MULTICITY = "mc";

    /**
     * List order matters: index 0 supplies the departure date and the first leg, and the final
     * entry supplies the return date and the last leg.
     */
    @SerializedName("legs")
    private final List<AccountHistoryFlightSearchLeg> legs;
    @SerializedName("options")
    private final AccountHistoryFlightSearchOptions options;
    /**
     * JSON nests the click list inside a "clicks" object, hence the wrapper; a missing object
     * makes getClicks return null.
     */
    @SerializedName("clicks")
    private final Clicks clicks;
    /**
     * Compared with equals in the is* methods and switched on in getSearchParamsPageType, so a
     * null type makes all four throw NullPointerException.
     */
    @SerializedName("type")
    private final String type;

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * field.
     */
    protected AccountHistoryFlightSearch(Parcel in) {
        super(in);
        options = ParcelUtils.readParcelable(in, AccountHistoryFlightSearchOptions.CREATOR);
        legs = in.createTypedArrayList(AccountHistoryFlightSearchLeg.CREATOR);
        clicks = ParcelUtils.readParcelable(in, Clicks.CREATOR);
        type = in.readString();
    }

    /**
     * Produces one request leg per history leg, in the same order; an empty legs list gives an
     * empty request list.
     */
    private List<StreamingFlightSearchRequestLeg> buildRequestLegs() {
        List<StreamingFlightSearchRequestLeg> requestLegs = new ArrayList<>(legs.size());
        for (AccountHistoryFlightSearchLeg leg : legs) {
            requestLegs.add(leg.buildRequestLeg());
        }
        return requestLegs;
    }

    /**
     * Throws IndexOutOfBoundsException when legs is empty.
     */
    private java.time.LocalDate getDepartureDate() {
        return legs.get(0).getDepartureDate();
    }

    /**
     * The last leg's departure date serves as the return date; with a single leg this equals the
     * departure date.
     */
    private java.time.LocalDate getReturnDate() {
        return legs.get(legs.size() - 1).getDepartureDate();
    }

    /**
     * Combines the passenger params and cabin from options with freshly rebuilt legs, passing
     * PageSource.FRONT_DOOR as the page source.
     */
    public StreamingFlightSearchRequest buildFlightSearchRequest() {
        AbstractPTCParams ptcParams = options.getPtcParams();
        CabinType cabinClass = options.getCabinClass();
        List<StreamingFlightSearchRequestLeg> requestLegs = buildRequestLegs();
        return new StreamingFlightSearchRequest(ptcParams, cabinClass, requestLegs, PageSource.FRONT_DOOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getArrowResourceId() {
        // Only round trips get the swap-arrows icon; one-way and multicity searches both get the
        // one-way arrow.
        return isRoundTrip() ? DrawableResources.smarty_searchhistory_arrows_swap : DrawableResources.smarty_searchhistory_arrow_oneway;
    }

    @Override
    public List<AccountHistoryFlightClick> getClicks() {
        return clicks != null ? clicks.clicks : null;
    }

    @Override
    public String getDatesText(Context context) {
        // The pattern comes from a string resource, so the date layout follows the current
        // locale's resources.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(context.getString(StringResources.ACCOUNT_HISTORY_DATE_NO_YEAR));
        // With two or more legs the text is a range from the first leg's departure day to the last
        // leg's departure day; a single leg shows one date.
        if (legs.size() > 1) {
            return context.getString(StringRes.DATE_RANGE, dateTimeFormatter.format(getDepartureDate()), dateTimeFormatter.format(getReturnDate()));
        }
        return dateTimeFormatter.format(getDepartureDate());
    }

    public AccountHistoryFlightSearchLeg getFirstLeg() {
        return legs.get(0);
    }

    @Override
    public int getIconDrawableId() {
        return DrawableResources.ic_brivelio_flight;
    }

    public AccountHistoryFlightSearchLeg getLastLeg() {
        return legs.get(legs.size() - 1);
    }

    public List<AccountHistoryFlightSearchLeg> getLegs() {
        return legs;
    }

    @Override
    public String getLocationsText(Context context) {
        I18NUtils i18NUtils = ServiceLocator.get(I18NUtils.class);
        // One-way and round-trip text uses only the first leg, so a round trip shows outbound
        // origin to destination and the return is implied.
        if (isOneWay() || isRoundTrip()) {
            boolean isRailFrom = getFirstLeg().getOrigin().isLocationIsRailStation();
            boolean isRailTo = getFirstLeg().getDestination().isLocationIsRailStation();
            // Rail stations show the city name instead of the search-form primary text, on both
            // ends.
            String from = isRailFrom ? getFirstLeg().getOriginCityName() : getFirstLeg().getOriginSearchFormPrimary();
            String to = isRailTo ? getFirstLeg().getDestinationCityName() : getFirstLeg().getDestinationSearchFormPrimary();
            return i18NUtils.getString(StringResources.FLIGHT_LEG_AIRPORTS, from, to);
        }
        else {
            // Multicity text chains legs that connect. Tracing legs A→B, B→C, D→E with B an
            // airport: the first leg yields "A–B"; the second starts at airport B, which equals
            // the previous destination label, so it extends the chain to "A–B–C"; D differs from
            // C, so ", D–E" is appended as a separate pair.
            String locationText = null;
            String lastDestinationCode = null;
            for (AccountHistoryFlightSearchLeg leg : legs) {
                String destinationLocationName;
                if (leg.getDestination().isLocationIsRailStation()) {
                    destinationLocationName = leg.getDestinationCityName();
                }
                else if (leg.isDestinationLocationIsAirport()) {
                    destinationLocationName = leg.getDestinationAirportCode();
                }
                else {
                    // Destinations that are neither rail stations nor airports are labelled with
                    // the region name.
                    destinationLocationName = leg.getDestinationRegionName();
                }
                // For rail stations, 'Origin'/'Destination' fields refer to full train station name, need city name instead
                String originLocationName = leg.getOrigin().isLocationIsRailStation() ? leg.getOriginCityName() : leg.getOriginSearchFormPrimary();

                if (StringUtils.isEmpty(locationText)) {
                    locationText = i18NUtils.getString(StringResources.FLIGHT_LEG_AIRPORTS, originLocationName, destinationLocationName);
                }
                else {
                    // Matches only when the previous destination label equals this leg's origin
                    // airport code, which happens when that destination was labelled by an airport
                    // code.
                    if (leg.isOriginLocationIsAirport() && leg.getOriginAirportCode().equals(lastDestinationCode)) {
                        locationText = i18NUtils.getString(StringResources.FLIGHT_LEG_AIRPORTS, locationText, destinationLocationName);
                    }
                    else {
                        String formattedLeg = i18NUtils.getString(StringResources.FLIGHT_LEG_AIRPORTS, originLocationName, destinationLocationName);
                        locationText = i18NUtils.getString(StringResources.COMMA_SEPARATED, locationText, formattedLeg);
                    }
                }
                // Stores the display label chosen above, which is a city or region name unless the
                // destination was an airport.
                lastDestinationCode = destinationLocationName;
            }
            // Stays null when legs is empty.
            return locationText;
        }
    }

    public AccountHistoryFlightSearchOptions getOptions() {
        return options;
    }

    /**
     * Return the search params page type for this search, considering the specific sub type such as one-way,
     * round-trip, or multi-city.
     *
     * @return the search params page type
     */
    public TripType getSearchParamsPageType() {
        // An unrecognised code throws IllegalStateException rather than returning a default trip
        // type.
        switch (type) {
        case ONE_WAY:
            return TripType.ONEWAY;
        case ROUND_TRIP:
            return TripType.ROUNDTRIP;
        case MULTICITY:
            return TripType.MULTICITY;
        default:
            throw new IllegalStateException("type didn't map to a search params page type " + type);
        }
    }

    @Override
    public boolean isExpired() {
        // A list CollectionUtils reports as empty counts as not expired.
        if (CollectionUtils.isEmpty(legs)) {
            return false;
        }

        // Returning true if any of the legs are expired
        for (AccountHistoryFlightSearchLeg leg : legs) {
            if (leg.isExpired()) {
                return true;
            }
        }
        return false;
    }

    public boolean isMulticity() {
        return type.equals(MULTICITY);
    }

    public boolean isOneWay() {
        return type.equals(ONE_WAY);
    }

    public boolean isRoundTrip() {
        return type.equals(ROUND_TRIP);
    }

    @Override
    public boolean isValid() {
        // The search is also invalid whenever the flights search feature is switched off,
        // regardless of its legs.
        if (CollectionUtils.isEmpty(legs) || !ServiceLocator.get(AppFeatureConfig.class).Feature_Flights_Search()) {
            return false;
        }
        for (AccountHistoryFlightSearchLeg leg : legs) {
            if (!leg.isValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first to match the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, options, flags);
        dest.writeTypedList(legs);
        ParcelUtils.writeParcelable(dest, clicks, flags);
        dest.writeString(type);
    }

    /**
     * Wrapper matching the JSON shape of an object that holds a "clicks" array.
     */
    private static class Clicks implements Parcelable {

        public static final Creator<Clicks> CREATOR = new Creator<Clicks>() {
            @Override
            public Clicks createFromParcel(Parcel in) {
                return new Clicks(in);
            }

            @Override
            public Clicks[] newArray(int size) {
                return new Clicks[size];
            }
        };
        @SerializedName("clicks")
        private final List<AccountHistoryFlightClick> clicks;

        /**
         * Must read the same single typed list that writeToParcel writes.
         */
        private Clicks(Parcel in) {
            clicks = in.createTypedArrayList(AccountHistoryFlightClick.CREATOR);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(clicks);
        }
    }
}
