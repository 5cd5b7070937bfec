/*
 * Models one flight search (passenger mix, cabin class, ordered legs and result-page options such
 * as filters, bag counts, sort and a price-check flag) and converts it to and from an Android
 * Parcel, a JobBundle of namespaced keys, and JSON or map forms of the cabin and booking-site
 * filters. The legs are fixed at construction, so the trip type derived from them is computed on
 * first use and cached. The nested TripType enum then answers destination, return-date and
 * price-alert questions by picking the relevant leg. Filters, deeplink state, bags, carry-on and
 * sort can still change after construction. The Parcel writer and reader must keep the same field
 * order.
 */
package com.pelratra.android.search.flight.data.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.common.models.RalviLorKey;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.common.CommonResourceIds;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.search.flight.data.model.ptc.PTCParams;
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;

import app.datetime.TimeFormatter;
import app.flight.format.SearchResultsFormatter;
import locator.ServiceLocator;
import search.results2.PageSource;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreamingFlightSearchRequest implements Parcelable {

    /**
     * Keys for the JobBundle form, prefixed with the class name so they cannot clash with keys
     * written into the same bundle by the passenger params or the legs.
     */
    private static final String KEY_PAGE_TYPE = "StreamingFlightSearchRequest.KEY_PAGE_TYPE";
    private static final String KEY_CABIN_CLASS = "StreamingFlightSearchRequest.KEY_CABIN_CLASS";
    private static final String KEY_LEGS = "StreamingFlightSearchRequest.KEY_LEGS";
    private static final String KEY_REFUNDABLE_SEARCH = "StreamingFlightSearchRequest.KEY_REFUNDABLE_SEARCH";
    private static final String KEY_DEEPLINK_FILTER_STATE = "StreamingFlightSearchRequest.KEY_DEEPLINK_FILTER_STATE";
    private static final String KEY_CABIN_FILTER_PREFIX = "StreamingFlightSearchRequest.KEY_CABIN_FILTER_";
    /**
     * The count key ends in "COUNT_" and so differs from every indexed entry key, which is the
     * same prefix followed by a number.
     */
    private static final String KEY_CABIN_FILTER_COUNT = KEY_CABIN_FILTER_PREFIX + "COUNT_";
    private static final String KEY_SITES_FILTER_PREFIX = "StreamingFlightSearchRequest.KEY_SITES_FILTER_";
    private static final String KEY_SITES_FILTER_COUNT = KEY_SITES_FILTER_PREFIX + "COUNT_";
    private static final String KEY_CHECKED_BAGS = "StreamingFlightSearchRequest.KEY_CHECKED_BAGS";
    private static final String KEY_INCLUDE_CARRY_ON_FEE = "StreamingFlightSearchRequest.KEY_INCLUDE_CARRY_ON_FEE";
    private static final String KEY_SORT = "StreamingFlightSearchRequest.KEY_SORT";
    private static final String KEY_PRICE_CHECK = "StreamingFlightSearchRequest.KEY_PRICE_CHECK";

    /**
     * Upper limit, inclusive, on the trip length in days for showing the day-of-week banner.
     */
    private static final int DAY_OF_WEEK_SEARCH_MAX_TRIP_DURATION_DAYS = 14;

    /**
     * Each constant carries a label resource and its matching page-level trip type, and picks
     * which leg supplies the destination and return information.
     */
    public enum TripType {
        ONEWAY(CommonResourceIds.Strings.FLIGHT_SEARCH_TAB_LABEL_ONE_WAY,
                com.pelratra.android.search.flight.data.model.TripType.ONEWAY) {
            @Override
            public FlightSearchAirportParams getDestination(StreamingFlightSearchRequest searchRequest) {
                // One-way and round-trip both take the first leg's destination; for a round trip
                // that is the far end, not the home airport.
                return searchRequest.getLegs().get(0).getDestination();
            }

            @Override
            public LocalDate getReturnDate(StreamingFlightSearchRequest searchRequest) {
                return null;
            }

            @Override
            public DatePickerFlexibleDateOption getReturnFlex(StreamingFlightSearchRequest searchRequest) {
                return null;
            }

            @Override
            protected boolean supportsPriceAlerts(StreamingFlightSearchRequest searchRequest) {
                // Price alerts need a concrete airport at both ends of every leg; a leg whose
                // origin or destination has no airport code (a null code) rules the search out.
                for (StreamingFlightSearchRequestLeg leg : searchRequest.getLegs()) {
                    if (leg.getOrigin().getAirportCode() == null || leg.getDestination().getAirportCode() == null) {
                        return false;
                    }
                }
                return true;
            }
        },
        ROUNDTRIP(CommonResourceIds.Strings.FLIGHT_SEARCH_TAB_LABEL_ROUND_TRIP,
                com.pelratra.android.search.flight.data.model.TripType.ROUNDTRIP) {
            @Override
            public FlightSearchAirportParams getDestination(StreamingFlightSearchRequest searchRequest) {
                return searchRequest.getLegs().get(0).getDestination();
            }

            @Override
            public LocalDate getReturnDate(StreamingFlightSearchRequest searchRequest) {
                // A round trip always has exactly two legs (see computeTripType), so the second
                // leg's departure is the return.
                return searchRequest.getLegs().get(1).getDepartureDate();
            }

            @Override
            public DatePickerFlexibleDateOption getReturnFlex(StreamingFlightSearchRequest searchRequest) {
                return searchRequest.getLegs().get(1).getDepartureFlex();
            }

            @Override
            protected boolean supportsPriceAlerts(StreamingFlightSearchRequest searchRequest) {
                for (StreamingFlightSearchRequestLeg leg : searchRequest.getLegs()) {
                    if (leg.getOrigin().getAirportCode() == null || leg.getDestination().getAirportCode() == null) {
                        return false;
                    }
                }
                return true;
            }
        },
        MULTICITY(CommonResourceIds.Strings.FLIGHT_SEARCH_TAB_LABEL_MULTICITY,
                com.pelratra.android.search.flight.data.model.TripType.MULTICITY) {
            // Multi-city treats the final leg as the return: its destination is the trip's
            // destination and its departure date is the return date.
            private StreamingFlightSearchRequestLeg getLastLeg(StreamingFlightSearchRequest searchRequest) {
                List<StreamingFlightSearchRequestLeg> legs = searchRequest.getLegs();
                return legs.get(legs.size() - 1);
            }

            @Override
            public FlightSearchAirportParams getDestination(StreamingFlightSearchRequest searchRequest) {
                return getLastLeg(searchRequest).getDestination();
            }

            @Override
            public LocalDate getReturnDate(StreamingFlightSearchRequest searchRequest) {
                return getLastLeg(searchRequest).getDepartureDate();
            }

            @Override
            public DatePickerFlexibleDateOption getReturnFlex(StreamingFlightSearchRequest searchRequest) {
                return getLastLeg(searchRequest).getDepartureFlex();
            }

            @Override
            protected boolean supportsPriceAlerts(StreamingFlightSearchRequest searchRequest) {
                // Multi-city searches never support price alerts, whatever their airports.
                return false;
            }
        };

        private int stringResourceId;
        private com.pelratra.android.search.flight.data.model.TripType pageType;

        TripType(int stringResourceId, com.pelratra.android.search.flight.data.model.TripType pageType) {
            this.stringResourceId = stringResourceId;
            this.pageType = pageType;
        }

        public abstract FlightSearchAirportParams getDestination(StreamingFlightSearchRequest searchRequest);

        public String getLabel(Context context) {
            return context.getString(stringResourceId);
        }

        public abstract LocalDate getReturnDate(StreamingFlightSearchRequest searchRequest);

        public abstract DatePickerFlexibleDateOption getReturnFlex(StreamingFlightSearchRequest searchRequest);

        protected abstract boolean supportsPriceAlerts(StreamingFlightSearchRequest searchRequest);

        public com.pelratra.android.search.flight.data.model.TripType toPageType() {
            return pageType;
        }
    }

    private final AbstractPTCParams ptcParams;
    private final CabinType cabinClass;
    private final List<StreamingFlightSearchRequestLeg> legs;
    private final boolean refundableSearch;

    private String encodedDeeplinkFilterState;
    private List<OptionFilter> cabinFilter;
    private List<OptionFilter> sitesFilter;
    private int checkedBagsCount;
    private boolean includeCarryOnFee;
    private SortType sort;

    private final PageSource pageType;
    private final boolean priceCheck;

    private transient TripType tripType;

    /**
     * Passing null here selects the String (deeplink state) overload, because a boolean cannot be
     * null; refundable and price check both end up false.
     */
    public StreamingFlightSearchRequest(
            AbstractPTCParams ptcParams, CabinType cabinClass, List<StreamingFlightSearchRequestLeg> legs, PageSource pageType) {
        this(ptcParams, cabinClass, legs, null, pageType);
    }

    public StreamingFlightSearchRequest(
            AbstractPTCParams ptcParams, CabinType cabinClass, List<StreamingFlightSearchRequestLeg> legs,
            boolean priceCheck, PageSource pageType) {
        this(ptcParams, cabinClass, legs, false, null, null, null, 0, false, null, pageType, priceCheck);
    }

    public StreamingFlightSearchRequest(
            AbstractPTCParams ptcParams, CabinType cabinClass, List<StreamingFlightSearchRequestLeg> legs,
            String encodedDeeplinkFilterState, PageSource pageType) {
        this(ptcParams, cabinClass, legs, encodedDeeplinkFilterState, pageType, false);
    }

    public StreamingFlightSearchRequest(
            AbstractPTCParams ptcParams, CabinType cabinClass, List<StreamingFlightSearchRequestLeg> legs,
            String encodedDeeplinkFilterState, PageSource pageType, boolean refundableSearch) {
        this(ptcParams, cabinClass, legs, refundableSearch, encodedDeeplinkFilterState, null, null, 0, false, null, pageType, false);
    }

    /**
     * Copies every field but the price-check flag. The filter lists are shared by reference with
     * the source, while the legs are copied again into a new unmodifiable list.
     */
    public StreamingFlightSearchRequest(StreamingFlightSearchRequest other, boolean priceCheck) {
        this(other.ptcParams, other.cabinClass, other.legs, other.refundableSearch,
                other.encodedDeeplinkFilterState, other.cabinFilter, other.sitesFilter, other.checkedBagsCount, other.includeCarryOnFee,
                other.sort, other.pageType, priceCheck);
    }

    public StreamingFlightSearchRequest(
            AbstractPTCParams ptcParams,
            CabinType cabinClass,
            List<StreamingFlightSearchRequestLeg> legs,
            boolean refundableSearch,
            String encodedDeeplinkFilterState,
            List<OptionFilter> cabinFilter,
            List<OptionFilter> sitesFilter,
            int checkedBagsCount,
            boolean includeCarryOnFee,
            SortType sort,
            PageSource pageType,
            boolean priceCheck) {
        // Every accessor that reads legs.get(0) depends on this rule; a null legs list fails here
        // with a NullPointerException.
        if (legs.isEmpty()) {
            throw new IllegalArgumentException("must have at least one leg");
        }

        this.ptcParams = ptcParams;
        this.cabinClass = cabinClass;
        // Copies the legs so later changes to the caller's list do not reach this request, and
        // makes them read-only; this keeps the cached trip type valid.
        this.legs = Collections.unmodifiableList(new ArrayList<>(legs));
        this.refundableSearch = refundableSearch;

        this.encodedDeeplinkFilterState = encodedDeeplinkFilterState;
        // Filter lists are kept by reference, so changes the caller makes to them later are seen
        // here.
        this.cabinFilter = cabinFilter;
        this.sitesFilter = sitesFilter;
        this.checkedBagsCount = checkedBagsCount;
        this.includeCarryOnFee = includeCarryOnFee;
        this.sort = sort;

        this.pageType = pageType;
        this.priceCheck = priceCheck;

        // The trip type is left unset and derived lazily by getTripType.
        this.tripType = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Missing values fall back to one
     * adult, economy cabin and the front-door page source.
     */
    private StreamingFlightSearchRequest(Parcel in) {
        AbstractPTCParams tempPtcParams = PtcParamsFactory2.readFromParcelable(in);
        ptcParams = tempPtcParams != null ? tempPtcParams : PTCParams.singleAdult();

        CabinType tempCabinClass = ParcelUtils.readEnum(in, CabinType.class);
        cabinClass = tempCabinClass != null ? tempCabinClass : CabinType.ECONOMY;

        final List<StreamingFlightSearchRequestLeg> legsList = in.createTypedArrayList(StreamingFlightSearchRequestLeg.CREATOR);
        // A missing leg list becomes an empty list here; the non-empty check of the main
        // constructor does not run on this path.
        legs = legsList != null ? Collections.unmodifiableList(new ArrayList<>(legsList)) : Collections.<StreamingFlightSearchRequestLeg>emptyList();
        refundableSearch = ParcelUtils.readBoolean(in);

        encodedDeeplinkFilterState = in.readString();
        cabinFilter = in.createTypedArrayList(OptionFilter.CREATOR);
        sitesFilter = in.createTypedArrayList(OptionFilter.CREATOR);

        checkedBagsCount = in.readInt();
        includeCarryOnFee = ParcelUtils.readBoolean(in);
        sort = ParcelUtils.readEnum(in, SortType.class);

        PageSource tempPageType = ParcelUtils.readEnum(in, PageSource.class);
        pageType = tempPageType != null ? tempPageType : PageSource.FRONT_DOOR;
        priceCheck = ParcelUtils.readBoolean(in);

        tripType = null;
    }

    /**
     * Rebuilds a request from the keys written by writeToPersistableBundle.
     */
    public StreamingFlightSearchRequest(JobBundle bundle) {
        ptcParams = PtcParamsFactory2.build(bundle);

        String cabinClassName = bundle.getString(KEY_CABIN_CLASS);
        // valueOf throws if the stored name is missing or is not a CabinType constant.
        cabinClass = CabinType.valueOf(cabinClassName);

        int legCount = bundle.getInt(KEY_LEGS);
        legs = new ArrayList<>(legCount);
        // Leg suffixes run from "_1" to "_n", which matches the pre-incremented counter in
        // writeToPersistableBundle.
        for (int i = 1; i <= legCount; i++) {
            legs.add(new StreamingFlightSearchRequestLeg(bundle, "_" + i));
        }

        refundableSearch = bundle.getBoolean(KEY_REFUNDABLE_SEARCH);

        encodedDeeplinkFilterState = bundle.getString(KEY_DEEPLINK_FILTER_STATE);

        int cabinFilterCount = bundle.getInt(KEY_CABIN_FILTER_COUNT);
        // A stored count of zero yields a null list, not an empty one. An empty filter list
        // written out therefore reads back as null, and so as 'no filter'.
        cabinFilter = cabinFilterCount > 0 ? new ArrayList<OptionFilter>(cabinFilterCount) : null;
        for (int i = 0; i < cabinFilterCount; i++) {
            cabinFilter.add(new OptionFilter(bundle, KEY_CABIN_FILTER_PREFIX + i));
        }

        int sitesFilterCount = bundle.getInt(KEY_SITES_FILTER_COUNT);
        sitesFilter = sitesFilterCount > 0 ? new ArrayList<OptionFilter>(sitesFilterCount) : null;
        for (int i = 0; i < sitesFilterCount; i++) {
            sitesFilter.add(new OptionFilter(bundle, KEY_SITES_FILTER_PREFIX + i));
        }

        checkedBagsCount = bundle.getInt(KEY_CHECKED_BAGS);
        includeCarryOnFee = bundle.getBoolean(KEY_INCLUDE_CARRY_ON_FEE);

        sort = bundle.getEnum(KEY_SORT, SortType.class);

        PageSource tempPageType = bundle.getEnum(KEY_PAGE_TYPE, PageSource.class);
        // Falls back to the front-door page source when no page type was stored.
        pageType = tempPageType != null ? tempPageType : PageSource.FRONT_DOOR;

        priceCheck = bundle.getBoolean(KEY_PRICE_CHECK);
    }

    /**
     * One leg gives one-way. Two legs give a round trip only when the second leg exactly reverses
     * the first: A→B then B→A is ROUNDTRIP, but A→B then C→A is MULTICITY. Three or more legs, or
     * an empty list, give MULTICITY.
     */
    private TripType computeTripType() {
        if (legs.size() == 1) {
            return TripType.ONEWAY;
        } else if (legs.size() == 2) {
            String airport1 = legs.get(0).getOrigin().getDestinationCode();
            String airport2 = legs.get(0).getDestination().getDestinationCode();
            String airport3 = legs.get(1).getOrigin().getDestinationCode();
            String airport4 = legs.get(1).getDestination().getDestinationCode();

            if (airport1.equals(airport4) && airport2.equals(airport3)) {
                return TripType.ROUNDTRIP;
            }
        }

        return TripType.MULTICITY;
    }

    /**
     * Adds {"buckets": all values in list order, "selected": indices of selected entries} under
     * the given field. For example, values a, b, c with a and c selected give buckets
     * ["a","b","c"] and selected [0,2]. A null filter list adds nothing.
     */
    private void encodeFilterV8(JSONObject root, List<OptionFilter> filter, String field) {
        if (filter != null) {
            JSONObject cabinClassObj = new JSONObject();
            JSONArray buckets = new JSONArray();
            JSONArray selected = new JSONArray();

            int i = 0;
            for (OptionFilter f : filter) {
                buckets.put(f.getValue());
                if (f.isSelected()) {
                    selected.put(i);
                }
                i++;
            }

            try {
                cabinClassObj.put("buckets", buckets);
                cabinClassObj.put("selected", selected);
                root.put(field, cabinClassObj);
            } catch (JSONException e) {
                // A JSON failure is logged rather than thrown, and the field is then left out of
                // the result.
                Logger.error(null, null, e);
            }
        }
    }

    /**
     * When both filter lists are null this returns "{}".
     */
    private String getEncodedFilterJson() {
        JSONObject root = new JSONObject();
        encodeFilterV8(root, cabinFilter, "cabins");
        encodeFilterV8(root, sitesFilter, "sites");

        return root.toString();
    }

    /**
     * For a one-way search the return date and return flex passed to the formatter are null.
     */
    public String buildDateSummary(Context context) {
        LocalDate departureDate = getDepartureDate();
        LocalDate returnDate = getReturnDate();
        DatePickerFlexibleDateOption departureFlex = getDepartureFlex();
        DatePickerFlexibleDateOption returnFlex = getReturnFlex();

        return ServiceLocator.get(SearchResultsFormatter.class)
                .formatDateSummary(context, departureDate, returnDate, departureFlex, returnFlex);
    }

    public void clearCabinFilterData() {
        cabinFilter = null;
    }

    /**
     * Clears the client-side filter lists only; the deeplink filter state is kept and has its own
     * clear method.
     */
    public void clearEncodedClientFilterState() {
        clearCabinFilterData();
        clearSitesFilterData();
    }

    public void clearEncodedDeeplinkFilterState() {
        encodedDeeplinkFilterState = null;
    }

    public void clearSitesFilterData() {
        sitesFilter = null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flags apply.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StreamingFlightSearchRequest that = (StreamingFlightSearchRequest) o;
        // Equality covers passengers, cabin, legs, bags, carry-on, refundable, sort and price
        // check. It ignores the deeplink state, both filter lists and the page source, so requests
        // that differ only in those are equal. hashCode uses the same fields.
        return ObjectUtils.eq(ptcParams, that.ptcParams) &&
                ObjectUtils.eq(this.cabinClass, that.cabinClass) &&
                ObjectUtils.eq(this.legs, that.legs) &&

                ObjectUtils.eq(this.checkedBagsCount, that.checkedBagsCount) &&
                ObjectUtils.eq(this.includeCarryOnFee, that.includeCarryOnFee) &&
                ObjectUtils.eq(this.refundableSearch, that.refundableSearch) &&
                ObjectUtils.eq(this.sort, that.sort) &&

                ObjectUtils.eq(this.priceCheck, that.priceCheck);
    }

    public CabinType getCabinClass() {
        return cabinClass;
    }

    public int getCarryOnBagsCount() {
        // Carry-on is modelled as a flag, so the count is 1 when the fee is included and 0
        // otherwise.
        return includeCarryOnFee ? 1 : 0;
    }

    public int getCheckedBagsCount() {
        return checkedBagsCount;
    }

    public LocalDate getDepartureDate() {
        // Safe on any request built by the public constructors, which reject an empty leg list.
        return legs.get(0).getDepartureDate();
    }

    public DatePickerFlexibleDateOption getDepartureFlex() {
        return legs.get(0).getDepartureFlex();
    }

    public RalviLorKey getDepartureFlexPriceAlertId() {
        // defaults to exact dates when no flex option is set
        DatePickerFlexibleDateOption departureFlex = getDepartureFlex();
        return departureFlex != null ? departureFlex.getRalviLorKey() : RalviLorKey.EXACT;
    }

    public FlightSearchAirportParams getDestination() {
        // The destination depends on the trip type: the first leg's for one-way and round-trip,
        // the last leg's for multi-city.
        return getTripType().getDestination(this);
    }

    public String getEncodedClientFilterState() {
        return getEncodedFilterJson();
    }

    /**
     * Unlike the JSON form, this keeps only the selected values, keyed "cabinClass" and
     * "bookingSites". It returns null when neither list is set; a list with nothing selected maps
     * to an empty list.
     */
    public Map<String, List<String>> getEncodedClientFilterStateIris() {
        if (cabinFilter == null && sitesFilter == null) return null;

        Map<String, List<String>> filterValues = new HashMap<>();
        if (cabinFilter != null) {
            List<String> selected = new ArrayList<>(cabinFilter.size());
            for (OptionFilter f : cabinFilter) {
                if (f.isSelected())
                    selected.add(f.getValue());
            }
            filterValues.put("cabinClass", selected);
        }
        if (sitesFilter != null) {
            List<String> selected = new ArrayList<>(sitesFilter.size());
            for (OptionFilter f : sitesFilter) {
                if (f.isSelected())
                    selected.add(f.getValue());
            }
            filterValues.put("bookingSites", selected);
        }
        return filterValues;
    }

    public String getEncodedDeeplinkFilterState() {
        return encodedDeeplinkFilterState;
    }

    public boolean getIsRefundableSearch() {
        return refundableSearch;
    }

    public List<StreamingFlightSearchRequestLeg> getLegs() {
        return legs;
    }

    public FlightSearchAirportParams getOrigin() {
        return legs.get(0).getOrigin();
    }

    public PageSource getPageType() {
        return pageType;
    }

    public AbstractPTCParams getPtcParams() {
        return ptcParams;
    }

    public LocalDate getReturnDate() {
        // Null for one-way trips; otherwise the departure date of the second (round-trip) or last
        // (multi-city) leg.
        return getTripType().getReturnDate(this);
    }

    public DatePickerFlexibleDateOption getReturnFlex() {
        return getTripType().getReturnFlex(this);
    }

    public RalviLorKey getReturnFlexPriceAlertId() {
        // defaults to exact dates when no flex option is set
        DatePickerFlexibleDateOption returnFlex = getReturnFlex();
        return returnFlex != null ? returnFlex.getRalviLorKey() : RalviLorKey.EXACT;
    }

    public SortType getSort() {
        return sort;
    }

    public TripType getTripType() {
        // The cache is safe because the legs list is final; the field is written by neither the
        // Parcel nor the JobBundle writer, so each copy computes it again.
        if (tripType == null) {
            tripType = computeTripType();
        }
        return tripType;
    }

    public boolean hasLapInfant() {
        final AbstractPTCParams params = getPtcParams();
        final int lapInfantsCount = params.getLapInfantsCount();
        return lapInfantsCount > 0;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // The hash must use the same fields as equals. Sort, bag count and carry-on can be changed
        // by setters, so changing them alters the hash of a request held in a hash-based
        // collection.
        hash = HashUtils.updateHash(hash, ptcParams);
        hash = HashUtils.updateHash(hash, this.cabinClass);
        hash = HashUtils.updateHash(hash, this.legs);

        hash = HashUtils.updateHash(hash, this.checkedBagsCount);
        hash = HashUtils.updateHash(hash, this.includeCarryOnFee);
        hash = HashUtils.updateHash(hash, this.refundableSearch);
        hash = HashUtils.updateHash(hash, this.sort);

        hash = HashUtils.updateHash(hash, this.priceCheck);

        return hash;
    }

    public boolean includeCarryOnFee() {
        return includeCarryOnFee;
    }

    public boolean isFlexDated() {
        // True as soon as any leg's departure flex reports itself flexible.
        for (StreamingFlightSearchRequestLeg leg : legs) {
            if (leg.getDepartureFlex().isFlexible()) {
                return true;
            }
        }
        return false;
    }

    public boolean isMultipleTravelers() {
        // True when the passenger total across all types exceeds one.
        return getPtcParams().getTotal() > 1;
    }

    public boolean isPriceCheck() {
        return priceCheck;
    }

    public boolean isRegionBasedTrip() {
        // Excludes multi-city by page type before asking whether the destination is a region.
        return !getTripType().toPageType().isMulticity() && getDestination().isRegionOrFreeRegion();
    }

    public void setCabinFilterData(List<OptionFilter> cabinFilter) {
        this.cabinFilter = cabinFilter;
    }

    public void setCheckedBagsCount(int checkedBagsCount) {
        this.checkedBagsCount = checkedBagsCount;
    }

    public void setEncodedDeeplinkFilterState(String encodedDeeplinkFilterState) {
        this.encodedDeeplinkFilterState = encodedDeeplinkFilterState;
    }

    public void setIncludeCarryOnFee(boolean includeCarryOnFee) {
        this.includeCarryOnFee = includeCarryOnFee;
    }

    public void setSort(SortType sort) {
        this.sort = sort;
    }

    public boolean showDayOfWeekSearchBanner() {
        // The checks run in order, so getReturnDate is reached only for round trips, where it is
        // non-null. For example, a 14-day gap passes and a 15-day gap does not.
        return getTripType() == TripType.ROUNDTRIP &&
                getCabinClass() == CabinType.ECONOMY &&
                getDestination().getAirportCode() != null &&
                TimeFormatter.daysBetween(getDepartureDate(), getReturnDate()) <= DAY_OF_WEEK_SEARCH_MAX_TRIP_DURATION_DAYS;
    }

    public boolean supportsPriceAlerts() {
        // The departure must fall strictly after today's date in the device's default time zone,
        // so a search departing today returns false.
        return getTripType().supportsPriceAlerts(this) && getDepartureDate().isAfter(LocalDate.now());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the contract with the Parcel constructor; adding, removing or
        // reordering a write needs the same change there.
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

    public void writeToPersistableBundle(JobBundle bundle) {
        // The passenger params write their own keys, which PtcParamsFactory2.build reads back in
        // the JobBundle constructor.
        ptcParams.writeToPersistableBundle(bundle);

        bundle.putString(KEY_CABIN_CLASS, cabinClass.name());

        int legCount = 0;
        for (StreamingFlightSearchRequestLeg leg : legs) {
            // The pre-increment numbers the legs from 1, and legCount ends equal to the number of
            // legs, which is stored just below.
            leg.writeToPersistableBundle(bundle, "_" + (++legCount));
        }
        bundle.putInt(KEY_LEGS, legCount);

        bundle.putBoolean(KEY_REFUNDABLE_SEARCH, refundableSearch);

        bundle.putString(KEY_DEEPLINK_FILTER_STATE, encodedDeeplinkFilterState);

        // A null list and an empty list both store a count of zero; entries are keyed from prefix
        // plus 0.
        bundle.putInt(KEY_CABIN_FILTER_COUNT, cabinFilter != null ? cabinFilter.size() : 0);
        if (cabinFilter != null) {
            for (int i = 0; i < cabinFilter.size(); i++) {
                cabinFilter.get(i).writeToPersistableBundle(bundle, KEY_CABIN_FILTER_PREFIX + i);
            }
        }

        bundle.putInt(KEY_SITES_FILTER_COUNT, sitesFilter != null ? sitesFilter.size() : 0);
        if (sitesFilter != null) {
            for (int i = 0; i < sitesFilter.size(); i++) {
                sitesFilter.get(i).writeToPersistableBundle(bundle, KEY_SITES_FILTER_PREFIX + i);
            }
        }

        bundle.putInt(KEY_CHECKED_BAGS, checkedBagsCount);
        bundle.putBoolean(KEY_INCLUDE_CARRY_ON_FEE, includeCarryOnFee);

        bundle.putEnum(KEY_SORT, sort);

        bundle.putEnum(KEY_PAGE_TYPE, pageType);

        bundle.putBoolean(KEY_PRICE_CHECK, priceCheck);
    }

    /**
     * Lets Android rebuild instances from a Parcel through the private Parcel constructor.
     */
    public static final Creator<StreamingFlightSearchRequest> CREATOR = new Creator<StreamingFlightSearchRequest>() {
        @Override
        public StreamingFlightSearchRequest createFromParcel(Parcel in) {
            return new StreamingFlightSearchRequest(in);
        }

        @Override
        public StreamingFlightSearchRequest[] newArray(int size) {
            return new StreamingFlightSearchRequest[size];
        }
    };

}
