/*
 * Holds the parameters of a flight search (passenger params, cabin class, an ordered list of legs,
 * and optional filter, bag, sort and page settings) and moves them through Android Parcels and a
 * persistable bundle wrapper. The public constructors funnel into one full constructor that
 * rejects null passenger params, null cabin class and null or empty legs, and copies the legs into
 * an unmodifiable list. The trip shape is derived from the legs on first use and cached in a
 * transient field. The nested TripType enum then answers destination, return date, return flex and
 * price-alert eligibility for that shape. Filter lists are encoded as JSON or as a map of selected
 * values for outgoing requests, and static helpers build localized summary text. Bag, sort and
 * filter state can change after construction, while equals and hashCode leave out filters,
 * deeplink state and page type.
 */
package com.pelratra.android.elvavo.model.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cabin.CabinClass;

import com.pelratra.android.R;
import com.pelratra.android.common.models.RalviLorKey;
import com.pelratra.android.core.jobs.PersistableBundleWrapper;
import com.pelratra.android.core.toolkit.date.DateUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringResources;
import com.pelratra.android.dateselector.calendar.model.DatePickerFlexibleDateOption;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.DateSummaryFormatter;
import com.pelratra.android.elvavo.params.ptc.AbstractPTCParams;
import com.pelratra.android.elvavo.params.ptc.PTCParams;
import com.pelratra.android.elvavo.params.FlightPageType;
import com.pelratra.android.elvavo.service.flight.FlightSortType;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import locator.ServiceLocator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pagetype.SearchPageType;

public class StreamingFlightSearchRequest implements Parcelable {

    /**
     * Keys for the persistable bundle form. Each one carries the class-name prefix, because
     * passenger params, legs and filter entries write their own keys into the same bundle.
     */
    private static final String KEY_PAGE_TYPE = "StreamingFlightSearchRequest.KEY_PAGE_TYPE";
    private static final String KEY_PRICE_CHECK = "StreamingFlightSearchRequest.KEY_PRICE_CHECK";
    private static final String KEY_CABIN_CLASS = "StreamingFlightSearchRequest.KEY_CABIN_CLASS";
    private static final String KEY_LEGS = "StreamingFlightSearchRequest.KEY_LEGS";
    private static final String KEY_REFUNDABLE_SEARCH = "StreamingFlightSearchRequest.KEY_REFUNDABLE_SEARCH";
    private static final String KEY_CHECKED_BAGS = "StreamingFlightSearchRequest.KEY_CHECKED_BAGS";
    private static final String KEY_INCLUDE_CARRY_ON_FEE = "StreamingFlightSearchRequest.KEY_INCLUDE_CARRY_ON_FEE";
    private static final String KEY_SORT = "StreamingFlightSearchRequest.KEY_SORT";
    private static final String KEY_DEEPLINK_FILTER_STATE = "StreamingFlightSearchRequest.KEY_DEEPLINK_FILTER_STATE";
    /**
     * A filter entry's key is this prefix plus its zero-based index, for example the prefix
     * followed by 0 for the first entry; the matching count key records how many indexed entries
     * were written.
     */
    private static final String KEY_CABIN_FILTER_PREFIX = "StreamingFlightSearchRequest.KEY_CABIN_FILTER_";
    private static final String KEY_CABIN_FILTER_COUNT = "StreamingFlightSearchRequest.KEY_CABIN_FILTER_COUNT_";
    private static final String KEY_SITES_FILTER_PREFIX = "StreamingFlightSearchRequest.KEY_SITES_FILTER_";
    private static final String KEY_SITES_FILTER_COUNT = "StreamingFlightSearchRequest.KEY_SITES_FILTER_COUNT_";

    /**
     * Inclusive upper bound, in days between departure and return, for showDayOfWeekSearchBanner.
     */
    private static final int DAY_OF_WEEK_SEARCH_MAX_TRIP_DURATION_DAYS = 14;

    /**
     * Passenger counts; getTotal on it supplies the traveler count used by buildTravelerSummary.
     */
    private final AbstractPTCParams ptcParams;

    private final CabinClass cabinClass;
    /**
     * In the full and parcel constructors the caller's list is copied, so later changes to that
     * list never reach this request; the persistable bundle constructor fills a new list of its
     * own.
     */
    private final List<StreamingFlightSearchRequestLeg> legs;
    private final boolean refundableSearch;

    /**
     * The bag, carry-on and sort fields have setters and also take part in equals and hashCode, so
     * changing them changes the hash of an existing request.
     */
    private int checkedBagsCount;
    private boolean includeCarryOnFee;
    private FlightSortType sort;

    /**
     * Null means no filter of that kind. None of these three fields take part in equals or
     * hashCode.
     */
    private String encodedDeeplinkFilterState;
    private List<OptionFilter> cabinFilter;
    private List<OptionFilter> sitesFilter;

    /**
     * Page type is excluded from equals and hashCode, but priceCheck is included.
     */
    private final SearchPageType pageType;
    private final boolean priceCheck;

    /**
     * Cached result of computeTripType. It is transient and neither writer stores it, so each
     * deserialized request starts with null here and recomputes the value on its first getTripType
     * call.
     */
    private transient TripType tripType;

    public StreamingFlightSearchRequest(AbstractPTCParams ptcParams,
                                        CabinClass cabinClass,
                                        List<StreamingFlightSearchRequestLeg> legs,
                                        SearchPageType pageType) {
        // Same as the next constructor with no deeplink filter state.
        this(ptcParams, cabinClass, legs, null, pageType);
    }

    public StreamingFlightSearchRequest(AbstractPTCParams ptcParams,
                                        CabinClass cabinClass,
                                        List<StreamingFlightSearchRequestLeg> legs,
                                        String encodedDeeplinkFilterState,
                                        SearchPageType pageType) {
        // Same as the next constructor with refundableSearch false.
        this(ptcParams, cabinClass, legs, encodedDeeplinkFilterState, pageType, false);
    }

    public StreamingFlightSearchRequest(AbstractPTCParams ptcParams,
                                        CabinClass cabinClass,
                                        List<StreamingFlightSearchRequestLeg> legs,
                                        String encodedDeeplinkFilterState,
                                        SearchPageType pageType,
                                        boolean refundableSearch) {
        // Starts with no cabin or sites filter, zero checked bags, no carry-on fee, a null sort
        // and priceCheck false.
        this(ptcParams, cabinClass, legs, refundableSearch, encodedDeeplinkFilterState, null, null, 0, false, null, pageType, false);
    }

    public StreamingFlightSearchRequest(StreamingFlightSearchRequest other, boolean priceCheck) {
        // Copies every field except priceCheck. The filter lists are passed as the same list
        // objects, so in-place changes to one list show in both requests. The legs are copied
        // again by the full constructor.
        this(other.ptcParams, other.cabinClass, other.legs, other.refundableSearch,
                other.encodedDeeplinkFilterState, other.cabinFilter, other.sitesFilter,
                other.checkedBagsCount, other.includeCarryOnFee, other.sort, other.pageType, priceCheck);
    }

    public StreamingFlightSearchRequest(AbstractPTCParams ptcParams,
                                        CabinClass cabinClass,
                                        List<StreamingFlightSearchRequestLeg> legs,
                                        boolean refundableSearch,
                                        String encodedDeeplinkFilterState,
                                        List<OptionFilter> cabinFilter,
                                        List<OptionFilter> sitesFilter,
                                        int checkedBagsCount,
                                        boolean includeCarryOnFee,
                                        FlightSortType sort,
                                        SearchPageType pageType,
                                        boolean priceCheck) {
        // Only these three arguments are validated. Page type, sort, deeplink state and both
        // filters may be null. Example: an empty leg list throws IllegalArgumentException before
        // any field is assigned.
        if (ptcParams == null) {
            throw new NullPointerException("ptcParams must not be null");
        }
        if (cabinClass == null) {
            throw new NullPointerException("cabinClass must not be null");
        }
        if (legs == null) {
            throw new NullPointerException("legs must not be null");
        }
        if (legs.isEmpty()) {
            throw new IllegalArgumentException("must have at least one leg");
        }

        this.ptcParams = ptcParams;
        this.cabinClass = cabinClass;
        // getLegs can return this list directly, because the copy is unmodifiable and callers
        // cannot change it.
        this.legs = Collections.unmodifiableList(new ArrayList<>(legs));
        this.refundableSearch = refundableSearch;
        this.encodedDeeplinkFilterState = encodedDeeplinkFilterState;
        this.cabinFilter = cabinFilter;
        this.sitesFilter = sitesFilter;
        this.checkedBagsCount = checkedBagsCount;
        this.includeCarryOnFee = includeCarryOnFee;
        this.sort = sort;
        this.pageType = pageType;
        this.priceCheck = priceCheck;
        // The trip type is left for getTripType to compute lazily from the final legs.
        this.tripType = null;
    }

    public StreamingFlightSearchRequest(PersistableBundleWrapper persistableBundle) {
        // Reads back the layout written by writeToPersistableBundle, starting with the passenger
        // params that method writes first.
        this.ptcParams = PTCParams.build(persistableBundle);
        // A stored name that matches no CabinClass constant makes valueOf throw
        // IllegalArgumentException.
        this.cabinClass = CabinClass.valueOf(persistableBundle.getString(KEY_CABIN_CLASS));

        // Legs are read under the suffixes "_1" through "_N", where N is the stored count.
        // Example: a count of 2 reads suffixes "_1" and "_2".
        int legCount = persistableBundle.getInt(KEY_LEGS);
        this.legs = new ArrayList<>(legCount);
        for (int i = 1; i <= legCount; i++) {
            this.legs.add(new StreamingFlightSearchRequestLeg(persistableBundle, "_" + i));
        }

        this.refundableSearch = persistableBundle.getBoolean(KEY_REFUNDABLE_SEARCH);
        this.encodedDeeplinkFilterState = persistableBundle.getString(KEY_DEEPLINK_FILTER_STATE);
        // A missing or zero count leaves the list null rather than empty. The writer stores 0 for
        // both a null list and an empty list, so an empty filter list comes back as null after a
        // bundle round trip.
        int cabinFilterCount = persistableBundle.getInt(KEY_CABIN_FILTER_COUNT, 0);
        this.cabinFilter = cabinFilterCount > 0 ? new ArrayList<OptionFilter>(cabinFilterCount) : null;
        for (int i = 0; i < cabinFilterCount; i++) {
            this.cabinFilter.add(new OptionFilter(persistableBundle, KEY_CABIN_FILTER_PREFIX + i));
        }

        int sitesFilterCount = persistableBundle.getInt(KEY_SITES_FILTER_COUNT, 0);
        this.sitesFilter = sitesFilterCount > 0 ? new ArrayList<OptionFilter>(sitesFilterCount) : null;
        for (int i = 0; i < sitesFilterCount; i++) {
            this.sitesFilter.add(new OptionFilter(persistableBundle, KEY_SITES_FILTER_PREFIX + i));
        }

        this.checkedBagsCount = persistableBundle.getInt(KEY_CHECKED_BAGS);
        this.includeCarryOnFee = persistableBundle.getBoolean(KEY_INCLUDE_CARRY_ON_FEE);
        // Sort may come back null, as it can be null when written.
        this.sort = persistableBundle.getEnum(KEY_SORT, FlightSortType.class);
        SearchPageType pageType = persistableBundle.getEnum(KEY_PAGE_TYPE, SearchPageType.class);
        // A missing page type falls back to FRONT_DOOR, the same default the parcel constructor
        // uses.
        this.pageType = pageType == null ? SearchPageType.FRONT_DOOR : pageType;
        this.priceCheck = persistableBundle.getBoolean(KEY_PRICE_CHECK);
    }

    public static String buildDisplaySummary(Context context, String dateSummary, String travelerSummary) {
        // Fills the subtitle format with the date summary first and the traveler summary second,
        // using the StringResources instance from the ServiceLocator.
        StringResources stringResources = ServiceLocator.get(StringResources.class);
        return stringResources.getString(R.string.FLIGHT_SEARCH_RESULTS_SUBTITLE, dateSummary, travelerSummary);
    }

    public static String buildTravelerSummary(Context context, int travelerCount) {
        // The traveler count picks the plural form and is also the format argument. Example: a
        // count of 3 yields the plural text with 3 inserted.
        return context.getResources().getQuantityString(R.plurals.NUMBER_OF_TRAVELERS_LOWERCASE, travelerCount, travelerCount);
    }

    public static String buildDateSummary(Context context, LocalDate departureDate, LocalDate returnDate,
                                          DatePickerFlexibleDateOption departureFlex,
                                          DatePickerFlexibleDateOption returnFlex) {
        // Both trailing formatter flags are passed as false.
        return new DateSummaryFormatter(context, departureDate, returnDate, departureFlex, returnFlex, false, false).formatDates();
    }

    public static final Creator<StreamingFlightSearchRequest> CREATOR = new Creator<StreamingFlightSearchRequest>() {
        @Override
        public StreamingFlightSearchRequest createFromParcel(Parcel source) {
            // Delegates to the private parcel constructor, which applies defaults for missing
            // values.
            return new StreamingFlightSearchRequest(source);
        }

        @Override
        public StreamingFlightSearchRequest[] newArray(int size) {
            return new StreamingFlightSearchRequest[size];
        }
    };

    private StreamingFlightSearchRequest(Parcel source) {
        // Reads fields in exactly the order writeToParcel writes them, so a change to either
        // method must be mirrored in the other. Missing passenger params default to a single
        // adult.
        AbstractPTCParams ptcParams = PTCParams.readFromParcelable(source);
        this.ptcParams = ptcParams == null ? PTCParams.singleAdult() : ptcParams;

        CabinClass cabinClass = ParcelUtils.readEnum(source, CabinClass.class);
        // A null cabin class written by the sender becomes ECONOMY.
        this.cabinClass = cabinClass == null ? CabinClass.ECONOMY : cabinClass;

        List<StreamingFlightSearchRequestLeg> legs = source.createTypedArrayList(StreamingFlightSearchRequestLeg.CREATOR);
        // Null legs become an empty list, which skips the non-empty check of the full constructor.
        // With no legs, getDepartureDate and getOrigin throw IndexOutOfBoundsException, and
        // computeTripType falls through to MULTICITY.
        this.legs = legs != null ? Collections.unmodifiableList(new ArrayList<>(legs)) : Collections.<StreamingFlightSearchRequestLeg>emptyList();

        this.refundableSearch = ParcelUtils.readBoolean(source);
        this.encodedDeeplinkFilterState = source.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so whether a
        // filter is null or empty survives a parcel round trip, unlike the bundle round trip.
        this.cabinFilter = source.createTypedArrayList(OptionFilter.CREATOR);
        this.sitesFilter = source.createTypedArrayList(OptionFilter.CREATOR);
        this.checkedBagsCount = source.readInt();
        this.includeCarryOnFee = ParcelUtils.readBoolean(source);
        this.sort = ParcelUtils.readEnum(source, FlightSortType.class);
        SearchPageType pageType = ParcelUtils.readEnum(source, SearchPageType.class);
        this.pageType = pageType == null ? SearchPageType.FRONT_DOOR: pageType;
        this.priceCheck = ParcelUtils.readBoolean(source);
        // Never parceled, so it is recomputed lazily from the legs.
        this.tripType = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel format read by the private constructor.
        ParcelUtils.writeParcelable(dest, ptcParams, flags);
        ParcelUtils.writeEnum(dest, cabinClass);
        dest.writeTypedList(legs);
        ParcelUtils.writeBoolean(dest, refundableSearch);
        dest.writeString(encodedDeeplinkFilterState);
        dest.writeTypedList(cabinFilter);
        dest.writeTypedList(sitesFilter);
        dest.writeInt(checkedBagsCount);
        ParcelUtils.writeBoolean(dest, includeCarryOnFee);
        ParcelUtils.writeEnum(dest, sort);
        ParcelUtils.writeEnum(dest, pageType);
        ParcelUtils.writeBoolean(dest, priceCheck);
    }

    public void writeToPersistableBundle(PersistableBundleWrapper persistableBundle) {
        ptcParams.writeToPersistableBundle(persistableBundle);
        persistableBundle.putString(KEY_CABIN_CLASS, cabinClass.name());

        // Legs are numbered from 1, and the final number doubles as the stored count. Example:
        // three legs are written under "_1", "_2" and "_3", with KEY_LEGS set to 3.
        int legNumber = 0;
        for (StreamingFlightSearchRequestLeg leg : legs) {
            legNumber++;
            leg.writeToPersistableBundle(persistableBundle, "_" + legNumber);
        }
        persistableBundle.putInt(KEY_LEGS, legNumber);

        persistableBundle.putBoolean(KEY_REFUNDABLE_SEARCH, refundableSearch);
        persistableBundle.putString(KEY_DEEPLINK_FILTER_STATE, encodedDeeplinkFilterState);

        // The count is written even when the list is null, as 0, so the reader finds the key and
        // leaves its list null.
        persistableBundle.putInt(KEY_CABIN_FILTER_COUNT, cabinFilter != null ? cabinFilter.size() : 0);
        if (cabinFilter != null) {
            for (int i = 0; i < cabinFilter.size(); i++) {
                cabinFilter.get(i).writeToPersistableBundle(persistableBundle, KEY_CABIN_FILTER_PREFIX + i);
            }
        }

        persistableBundle.putInt(KEY_SITES_FILTER_COUNT, sitesFilter != null ? sitesFilter.size() : 0);
        if (sitesFilter != null) {
            for (int i = 0; i < sitesFilter.size(); i++) {
                sitesFilter.get(i).writeToPersistableBundle(persistableBundle, KEY_SITES_FILTER_PREFIX + i);
            }
        }

        persistableBundle.putInt(KEY_CHECKED_BAGS, checkedBagsCount);
        persistableBundle.putBoolean(KEY_INCLUDE_CARRY_ON_FEE, includeCarryOnFee);
        // A null sort or page type is handed to putEnum as is; the reader maps a missing page type
        // to FRONT_DOOR.
        persistableBundle.putEnum(KEY_SORT, sort);
        persistableBundle.putEnum(KEY_PAGE_TYPE, pageType);
        persistableBundle.putBoolean(KEY_PRICE_CHECK, priceCheck);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StreamingFlightSearchRequest that = (StreamingFlightSearchRequest) o;
        // Compares passenger params, cabin, legs, bag count, carry-on flag, refundable flag, sort
        // and priceCheck. Two requests that differ only in filters, deeplink state or page type
        // are equal.
        return (ObjectUtils.eq(this.ptcParams, that.ptcParams)
                && ObjectUtils.eq(this.cabinClass, that.cabinClass)
                && ObjectUtils.eq(this.legs, that.legs)
                && ObjectUtils.eq(this.checkedBagsCount, that.checkedBagsCount)
                && ObjectUtils.eq(this.includeCarryOnFee, that.includeCarryOnFee)
                && ObjectUtils.eq(this.refundableSearch, that.refundableSearch)
                && ObjectUtils.eq(this.sort, that.sort)
                && ObjectUtils.eq(this.priceCheck, that.priceCheck));
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal requests produce equal
        // hashes.
        int hash = 1;
        hash = HashUtils.updateHash(hash, ptcParams);
        hash = HashUtils.updateHash(hash, cabinClass);
        hash = HashUtils.updateHash(hash, legs);
        hash = HashUtils.updateHash(hash, checkedBagsCount);
        hash = HashUtils.updateHash(hash, includeCarryOnFee);
        hash = HashUtils.updateHash(hash, refundableSearch);
        hash = HashUtils.updateHash(hash, sort);
        hash = HashUtils.updateHash(hash, priceCheck);
        return hash;
    }

    public boolean getIsRefundableSearch() {
        return refundableSearch;
    }

    public AbstractPTCParams getPtcParams() {
        return ptcParams;
    }

    public CabinClass getCabinClass() {
        return cabinClass;
    }

    public List<StreamingFlightSearchRequestLeg> getLegs() {
        return legs;
    }

    public boolean isFlexDated() {
        // Stops at the first leg whose departure flex is flexible. Only departure flex is checked,
        // and each leg's flex object must be non-null here.
        for (StreamingFlightSearchRequestLeg leg : legs) {
            if (leg.getDepartureFlex().isFlexible()) {
                return true;
            }
        }
        return false;
    }

    public boolean includesNearbyAirports() {
        // Returns true as soon as any origin or destination on any leg has nearby airports
        // enabled.
        for (StreamingFlightSearchRequestLeg leg : legs) {
            if (leg.getOrigin().isIncludeNearbyAirports()) {
                return true;
            }
            if (leg.getDestination().isIncludeNearbyAirports()) {
                return true;
            }
        }
        return false;
    }

    public LocalDate getDepartureDate() {
        // The first leg always supplies the trip's departure date, origin and departure flex,
        // whatever the trip type.
        return legs.get(0).getDepartureDate();
    }

    public DatePickerFlexibleDateOption getDepartureFlex() {
        return legs.get(0).getDepartureFlex();
    }

    /**
     * A null flex option maps to RalviLorKey.EXACT.
     */
    public RalviLorKey getDepartureFlexPriceAlertId() {
        final DatePickerFlexibleDateOption departureFlex = getDepartureFlex();
        // Example: a departure flex option returns its own key; a null option returns EXACT.
        return (departureFlex != null) ? departureFlex.getRalviLorKey() : RalviLorKey.EXACT;
    }

    public FlightSearchAirportParams getOrigin() {
        return legs.get(0).getOrigin();
    }

    public FlightSearchAirportParams getDestination() {
        // For one-way and round trip this is the first leg's destination, and for multi-city it is
        // the last leg's destination.
        return getTripType().getDestination(this);
    }

    public LocalDate getReturnDate() {
        // Null for one-way trips. Round trips use the second leg's departure date, and multi-city
        // trips use the last leg's departure date.
        return getTripType().getReturnDate(this);
    }

    public DatePickerFlexibleDateOption getReturnFlex() {
        return getTripType().getReturnFlex(this);
    }

    public RalviLorKey getReturnFlexPriceAlertId() {
        final DatePickerFlexibleDateOption returnFlex = getReturnFlex();
        // For a one-way trip getReturnFlex is null, so this always returns EXACT.
        return (returnFlex != null) ? returnFlex.getRalviLorKey() : RalviLorKey.EXACT;
    }

    public int getCheckedBagsCount() {
        return checkedBagsCount;
    }

    public boolean includeCarryOnFee() {
        return includeCarryOnFee;
    }

    public int getCarryOnBagsCount() {
        // Derived from the flag: 1 when the carry-on fee is included, otherwise 0.
        return includeCarryOnFee ? 1 : 0;
    }

    public FlightSortType getSort() {
        return sort;
    }

    public void setSort(FlightSortType sort) {
        this.sort = sort;
    }

    public String getEncodedDeeplinkFilterState() {
        return encodedDeeplinkFilterState;
    }

    public String getEncodedClientFilterState() {
        // Built only from the cabin and sites filters; the deeplink filter state is kept
        // separately and is not part of this JSON.
        return getEncodedFilterJson();
    }

    private void encodeFilterV8(JSONObject state, List<OptionFilter> filterData, String key) {
        // A null list adds no key. Example: values X, Y and Z with only Y and Z selected produce
        // {"buckets":["X","Y","Z"],"selected":[1,2]}, where selected holds positions in the bucket
        // list. If a put throws, the exception is logged and the key may be missing from state.
        if (filterData != null) {
            JSONObject cabinObj = new JSONObject();

            JSONArray bucketsArray = new JSONArray();
            JSONArray selectedArray = new JSONArray();

            int i = 0;
            for (OptionFilter opt : filterData) {
                bucketsArray.put(opt.getValue());
                if (opt.isSelected()) {
                    selectedArray.put(i);
                }
                i++;
            }

            try {
                cabinObj.put("buckets", bucketsArray);
                cabinObj.put("selected", selectedArray);
                state.put(key, cabinObj);
            } catch (JSONException e) {
                Logger.crashlyticsNoContext(e);
            }
        }
    }

    private String getEncodedFilterJson() {
        // With both filters null the result is "{}".
        JSONObject r = new JSONObject();
        encodeFilterV8(r, cabinFilter, "cabins");
        encodeFilterV8(r, sitesFilter, "sites");
        return r.toString();
    }

    public Map<String, List<String>> getEncodedClientFilterStateIris() {
        // Returns null only when both filters are null. Otherwise the map has an entry just for
        // each non-null filter, listing only the selected values. Example: a cabin filter with
        // nothing selected maps "cabinClass" to an empty list, and a null sites filter adds no
        // "bookingSites" key.
        if(cabinFilter == null && sitesFilter == null) {
            return null;
        }
        Map<String, List<String>> iris = new HashMap<>();

        if (cabinFilter != null) {
            List<String> cabinClasses = new ArrayList<>(cabinFilter.size());
            for (OptionFilter cabinClass : cabinFilter) {
                if(cabinClass.isSelected()) {
                    cabinClasses.add(cabinClass.getValue());
                }
            }
            iris.put("cabinClass", cabinClasses);
        }
        if(sitesFilter != null) {
            List<String> bookingSites = new ArrayList<>(sitesFilter.size());
            for (OptionFilter bookingSite: sitesFilter) {
                if(bookingSite.isSelected()) {
                    bookingSites.add(bookingSite.getValue());
                }
            }
            iris.put("bookingSites", bookingSites);
        }
        return iris;
    }

    public SearchPageType getPageType() {
        return pageType;
    }

    public boolean isPriceCheck() {
        return priceCheck;
    }

    public void setCheckedBagsCount(int bagsCount) {
        // These setters change fields used by equals and hashCode, so a request stored in a
        // hash-based collection will no longer hash the same after they run.
        checkedBagsCount = bagsCount;
    }

    public void setIncludeCarryOnFee(boolean addCarryOnFee) {
        this.includeCarryOnFee = addCarryOnFee;
    }

    public void setEncodedDeeplinkFilterState(String encodedDeeplinkFilterState) {
        this.encodedDeeplinkFilterState = encodedDeeplinkFilterState;
    }

    public void clearEncodedDeeplinkFilterState() {
        this.encodedDeeplinkFilterState = null;
    }

    public void setCabinFilterData(List<OptionFilter> data) {
        // The list is kept by reference, not copied, so later edits by the caller show up in
        // encoding and serialization.
        this.cabinFilter = data;
    }

    public void setSitesFilterData(List<OptionFilter> data) {
        sitesFilter = data;
    }

    public void clearCabinFilterData() {
        cabinFilter = null;
    }

    public void clearSitesFilterData() {
        sitesFilter = null;
    }

    public void clearEncodedClientFilterState() {
        // Clears both filter lists but leaves the deeplink filter state in place;
        // clearEncodedDeeplinkFilterState removes that separately.
        clearCabinFilterData();
        clearSitesFilterData();
    }

    public String buildDateSummary(Context context) {
        // For a one-way trip the return date and return flex passed to the formatter are null.
        return buildDateSummary(context, getDepartureDate(), getReturnDate(), getDepartureFlex(), getReturnFlex());
    }

    public String buildTravelerSummary(Context context) {
        // The count passed on is ptcParams.getTotal(), the total number of passengers.
        return buildTravelerSummary(context, ptcParams.getTotal());
    }

    public String buildDisplaySummary(Context context) {
        return buildDisplaySummary(context, buildDateSummary(context), buildTravelerSummary(context));
    }

    public boolean showDayOfWeekSearchBanner() {
        // All values are read up front, so for a one-way trip getReturnDate yields null. The
        // trip-type test comes first in the && chain, so daysBetween never receives that null.
        TripType tripType = getTripType();
        CabinClass cabinClass = getCabinClass();
        FlightSearchAirportParams destination = getDestination();
        LocalDate departureDate = getDepartureDate();
        LocalDate returnDate = getReturnDate();

        // Example: a round-trip economy search to a destination with an airport code passes with
        // departure and return 14 days apart, and fails at 15 days apart.
        return tripType == TripType.ROUNDTRIP
                && cabinClass == CabinClass.ECONOMY
                && destination.getAirportCode() != null
                && DateUtils.daysBetween(departureDate, returnDate) <= DAY_OF_WEEK_SEARCH_MAX_TRIP_DURATION_DAYS;
    }

    public boolean supportsPriceAlerts() {
        TripType tripType = getTripType();
        // The departure must fall strictly after today's date from LocalDate.now(), so a search
        // departing today returns false.
        return tripType.supportsPriceAlerts(this)
                && getDepartureDate().isAfter(LocalDate.now());
    }

    // Two legs that mirror each other form a round trip; anything else with more than one leg is multi-city.
    private TripType computeTripType() {
        // Example: A to B then B to A gives ROUNDTRIP. A to B then B to C, or A to B then C to A,
        // gives MULTICITY. The comparison calls equals on the first origin's destination code, so
        // that code must be non-null.
        if (legs.size() == 1) {
            return TripType.ONEWAY;
        }

        if (legs.size() == 2) {
            String firstOrigin = legs.get(0).getOrigin().getDestinationCode();
            String firstDestination = legs.get(0).getDestination().getDestinationCode();
            String secondOrigin = legs.get(1).getOrigin().getDestinationCode();
            String secondDestination = legs.get(1).getDestination().getDestinationCode();
            if (firstOrigin.equals(secondDestination) && firstDestination.equals(secondOrigin)) {
                return TripType.ROUNDTRIP;
            }
        }

        return TripType.MULTICITY;
    }

    public TripType getTripType() {
        // Computed once and reused. The legs list cannot change after construction, so the cached
        // value stays valid.
        if (tripType == null) {
            tripType = computeTripType();
        }
        return tripType;
    }

    /**
     * Each constant carries a tab label resource and a FlightPageType, and overrides the per-shape
     * accessors that the request delegates to.
     */
    public enum TripType {

        ONEWAY(
                R.string.FLIGHT_SEARCH_TAB_LABEL_ONE_WAY,
                FlightPageType.ONEWAY) {
            @Override
            public FlightSearchAirportParams getDestination(StreamingFlightSearchRequest request) {
                // The one-way branch returns the only leg's destination, and it has no return date
                // or return flex.
                return request.getLegs().get(0).getDestination();
            }

            @Override
            public LocalDate getReturnDate(StreamingFlightSearchRequest request) {
                return null;
            }

            @Override
            public DatePickerFlexibleDateOption getReturnFlex(StreamingFlightSearchRequest request) {
                return null;
            }

            @Override
            protected boolean supportsPriceAlerts(StreamingFlightSearchRequest request) {
                // Every leg needs both an origin and a destination airport code
                for (StreamingFlightSearchRequestLeg leg : request.getLegs()) {
                    if (leg.getOrigin().getAirportCode() == null || leg.getDestination().getAirportCode() == null) {
                        return false;
                    }
                }

                return true;
            }
        },
        ROUNDTRIP(
                R.string.FLIGHT_SEARCH_TAB_LABEL_ROUND_TRIP,
                FlightPageType.ROUNDTRIP) {
            @Override
            public FlightSearchAirportParams getDestination(StreamingFlightSearchRequest request) {
                // The destination is taken from the outbound leg; the second leg supplies the
                // return date and return flex.
                return request.getLegs().get(0).getDestination();
            }

            @Override
            public LocalDate getReturnDate(StreamingFlightSearchRequest request) {
                return request.getLegs().get(1).getDepartureDate();
            }

            @Override
            public DatePickerFlexibleDateOption getReturnFlex(StreamingFlightSearchRequest request) {
                return request.getLegs().get(1).getDepartureFlex();
            }

            @Override
            protected boolean supportsPriceAlerts(StreamingFlightSearchRequest request) {
                // Every leg needs both an origin and a destination airport code
                for (StreamingFlightSearchRequestLeg leg : request.getLegs()) {
                    if (leg.getOrigin().getAirportCode() == null || leg.getDestination().getAirportCode() == null) {
                        return false;
                    }
                }

                return true;
            }
        },
        MULTICITY(
                R.string.FLIGHT_SEARCH_TAB_LABEL_MULTICITY,
                FlightPageType.MULTICITY) {
            // Example: for legs A to B, then C to D, then E to F, this returns E to F.
            private StreamingFlightSearchRequestLeg getLastLeg(StreamingFlightSearchRequest request) {
                List<StreamingFlightSearchRequestLeg> legs = request.getLegs();
                return legs.get(legs.size() - 1);
            }

            @Override
            public FlightSearchAirportParams getDestination(StreamingFlightSearchRequest request) {
                return getLastLeg(request).getDestination();
            }

            @Override
            public LocalDate getReturnDate(StreamingFlightSearchRequest request) {
                return getLastLeg(request).getDepartureDate();
            }

            @Override
            public DatePickerFlexibleDateOption getReturnFlex(StreamingFlightSearchRequest request) {
                return getLastLeg(request).getDepartureFlex();
            }

            @Override
            protected boolean supportsPriceAlerts(StreamingFlightSearchRequest request) {
                // Multi-city searches never support price alerts, so supportsPriceAlerts on the
                // request returns false for them regardless of dates.
                return false;
            }
        };

        /**
         * Set once by the enum constructor from each constant's arguments.
         */
        private int stringResourceId;
        private FlightPageType pageType;

        TripType(int stringResourceId, FlightPageType pageType) {
            this.stringResourceId = stringResourceId;
            this.pageType = pageType;
        }

        public String getLabel(Context context) {
            // The label is resolved through the given Context on each call, so it follows the
            // current locale resources.
            return context.getString(this.stringResourceId);
        }

        public FlightPageType toPageType() {
            // Maps the trip shape to the page type carried by the constant.
            return pageType;
        }

        /**
         * The request's getDestination, getReturnDate, getReturnFlex and supportsPriceAlerts all
         * delegate to these four methods on its cached trip type.
         */
        public abstract FlightSearchAirportParams getDestination(StreamingFlightSearchRequest request);

        public abstract LocalDate getReturnDate(StreamingFlightSearchRequest request);

        public abstract DatePickerFlexibleDateOption getReturnFlex(StreamingFlightSearchRequest request);

        protected abstract boolean supportsPriceAlerts(StreamingFlightSearchRequest request);
    }

}
