/*
 * Holds one flight-search poll response, either filled from JSON through its Gson field names or
 * rebuilt from a Parcel, and answers the leg-by-leg picking queries made against it. Trips, legs
 * and segments point at each other by list position: for each leg number, a trip stores an index
 * into that number's list in legsById; a leg lists the trip indices that use it; and a leg lists
 * segment indices into segmentsById. Picking a leg first intersects the trip indices of the legs
 * chosen so far. It then collects the candidate legs for the current leg number, can order them
 * with the server-supplied sort map, and pairs each leg with its cheapest trip that the filter
 * data still shows. A lazily built map from leg id to index, kept out of both JSON and Parcel,
 * resolves selected legs back to positions. Lookup helpers turn airline and airport codes into
 * names and logo URLs.
 */
package com.pelratra.android.elvavo.model.sblflight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.PricedItem;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.preferences.FlightPreferences;
import com.pelratra.android.elvavo.fees.PfcFeaturesProvider;
import com.pelratra.android.elvavo.model.SearchResultFilterSource;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.flight.AirportDetails;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.model.flight.FlightResultFilter;
import com.pelratra.android.elvavo.model.flight.FlightSearchResultFilterBuckets;
import com.pelratra.android.elvavo.model.flight.PfcPaymentMethod;
import com.pelratra.android.elvavo.service.flight.FlightPollResults;
import com.pelratra.android.search.flight.data.model.SortType;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A class to represent SBL poll responses on the client-side.
 */
public class SBLFlightPollResponse extends StreamingPollResponse implements Parcelable, PfcFeaturesProvider, FlightPollResults {

    /**
     * Marks a leg with no selection; such a leg does not narrow down the matching trips.
     */
    private static final int EMPTY_LEG = -1;

    /**
     * Display names keyed by airline code; getAirlineName returns null for a code with no entry.
     */
    @SerializedName("airlines")
    private final Map<String, String> airlineNamesByCode;

    @SerializedName("airlineLogos")
    private final Map<String, String> airlineLogoPathsByCode;

    /**
     * Host part of each logo URL, keyed by airline code; getAirlineLogoUrl puts it in front of the
     * matching path from airlineLogoPathsByCode.
     */
    @SerializedName("airlineLogosHosts")
    private final Map<String, String> airlineLogoHostsByCode;

    /**
     * Airport details by code; the name and city lookups fall back to the code itself when an
     * entry is absent.
     */
    @SerializedName("airportDetails")
    private final Map<String, AirportDetails> airportsByCode;

    /**
     * Segments are addressed by position: each leg's segment ids are indexes into this list.
     */
    @SerializedName("segSet")
    private final List<SBLFlightSearchResultSegment> segmentsById;

    /**
     * The outer index is the leg number, starting at 0 for the first leg. The inner index is the
     * leg's position, which is the value a trip's leg list stores for that leg number.
     */
    @SerializedName("legSet")
    private final List<List<SBLFlightSearchResultLeg>> legsById;

    /**
     * A trip's position in this list is the trip id that legs report in getTripIds and that the
     * sort map's trip orders contain.
     */
    @SerializedName("tripSet")
    private final List<SBLFlightSearchResult> trips;

    @SerializedName("filterData")
    private final FlightFilterData filterData;

    @SerializedName("numguests")
    private final int travelersCount;

    @SerializedName("paymentMethods")
    private final List<PfcPaymentMethod> paymentMethods;

    @SerializedName("paymentFeesEnabled")
    private final boolean paymentFeesEnabled;

    @SerializedName("baggageFeesEnabled")
    private final boolean baggageFeesEnabled;

    @SerializedName("carryOnFeesEnabled")
    private final boolean carryOnFeesEnabled;

    @SerializedName("isCuba")
    private final boolean cubaSearch;

    @SerializedName("shareURL")
    private final String sharePath;

    /**
     * Server-supplied orderings: lists of trip indices per trip sort key, and lists of leg indices
     * per leg sort key and leg number.
     */
    @SerializedName("sortMap")
    private final SBLSortMap sortMap;

    /**
     * Filled by cacheLegIdToIndexMap. It is transient and not parcelled, so it is null after both
     * JSON parsing and unparcelling and gets rebuilt on first use.
     */
    private transient Map<String, Integer> legIdToIndex;

    /**
     * Leaves every field null, false or zero; createEmpty returns this state, and deserialization
     * assigns the annotated fields on top of these defaults.
     */
    private SBLFlightPollResponse() {
        airlineNamesByCode = null;
        airlineLogoPathsByCode = null;
        airlineLogoHostsByCode = null;
        airportsByCode = null;
        segmentsById = null;
        legsById = null;
        trips = null;
        filterData = null;
        travelersCount = 0;
        paymentMethods = null;
        paymentFeesEnabled = false;
        baggageFeesEnabled = false;
        carryOnFeesEnabled = false;
        cubaSearch = false;
        sharePath = null;
        sortMap = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other misaligns every later read.
     */
    private SBLFlightPollResponse(Parcel in) {
        super(in);
        airlineNamesByCode = ParcelUtils.createStringHashMap(in);
        airlineLogoPathsByCode = ParcelUtils.createStringHashMap(in);
        airlineLogoHostsByCode = ParcelUtils.createStringHashMap(in);
        airportsByCode = ParcelUtils.createTypedStringHashMap(in, AirportDetails.CREATOR);
        segmentsById = in.createTypedArrayList(SBLFlightSearchResultSegment.CREATOR);
        legsById = ParcelUtils.createTypedListArrayList(in, SBLFlightSearchResultLeg.CREATOR);
        trips = in.createTypedArrayList(SBLFlightSearchResult.CREATOR);
        filterData = ParcelUtils.readParcelable(in, FlightFilterData.CREATOR);
        travelersCount = in.readInt();
        paymentMethods = in.createTypedArrayList(PfcPaymentMethod.CREATOR);
        paymentFeesEnabled = ParcelUtils.readBoolean(in);
        baggageFeesEnabled = ParcelUtils.readBoolean(in);
        carryOnFeesEnabled = ParcelUtils.readBoolean(in);
        cubaSearch = ParcelUtils.readBoolean(in);
        sharePath = in.readString();
        sortMap = ParcelUtils.readParcelable(in, SBLSortMap.CREATOR);
    }

    /**
     * Writes the superclass state first, matching the super(in) call that starts the Parcel
     * constructor, then each field in read order; the id map is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeStringMap(dest, airlineNamesByCode);
        ParcelUtils.writeStringMap(dest, airlineLogoPathsByCode);
        ParcelUtils.writeStringMap(dest, airlineLogoHostsByCode);
        ParcelUtils.writeTypedStringMap(dest, airportsByCode, flags);
        dest.writeTypedList(segmentsById);
        ParcelUtils.writeTypedListList(dest, legsById);
        dest.writeTypedList(trips);
        ParcelUtils.writeParcelable(dest, filterData, flags);
        dest.writeInt(travelersCount);
        dest.writeTypedList(paymentMethods);
        ParcelUtils.writeBoolean(dest, paymentFeesEnabled);
        ParcelUtils.writeBoolean(dest, baggageFeesEnabled);
        ParcelUtils.writeBoolean(dest, carryOnFeesEnabled);
        ParcelUtils.writeBoolean(dest, cubaSearch);
        dest.writeString(sharePath);
        ParcelUtils.writeParcelable(dest, sortMap, flags);
    }

    /**
     * Returns true once the search is complete. Before that, it returns true only if some trip
     * shown by the current filter has a price for which the preferred price option's isInfoPrice
     * is false. With no shown trips, or only info-priced ones, it stays false until completion.
     */
    public boolean hasResultsWithPricesOrSearchComplete() {
        if (isSearchComplete()) {
            return true;
        }

        List<SBLFlightSearchResult> filteredRoundTripResults = getFilteredRoundTripResults();
        boolean hasFilteredPollResults = filteredRoundTripResults.size() > 0;
        if (hasFilteredPollResults) {
            FlightPreferences preferencePrice = CurrencyPreferences.getFlightsPriceOption();
            for (SBLFlightSearchResult trip : filteredRoundTripResults) {
                if (!preferencePrice.isInfoPrice(trip)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public int getRawResultsCount() {
        // Counts every trip before filtering; a response without a trip list counts as zero.
        return (trips != null) ? trips.size() : 0;
    }

    @Override
    public FlightFilterData getFilterData() {
        return filterData;
    }

    public List<SBLFlightSearchResult> getRawResults() {
        return trips;
    }

    public SBLFlightSearchResult getTrip(List<SBLMergedFlightSearchResultLeg> selectedLegs) {
        Set<Integer> indexes = getTripIndices(selectedLegs);
        // Expects the selected legs to pin down exactly one trip, but any other count is only
        // logged. With several matches the lowest index is returned; with none, iterator().next()
        // throws NoSuchElementException.
        if (indexes.size() != 1) {
            Logger.crashlyticsNoContext(new AssertionError("expected exactly 1 matching flight, found " + indexes));
        }
        return trips.get(indexes.iterator().next());
    }

    /**
     * Returns the integer indices (into {@code trips}) for the trips which could include the selected legs
     */
    private Set<Integer> getTripIndices(List<SBLMergedFlightSearchResultLeg> selectedLegs) {
        // Starts from every trip index in ascending order, and each selected leg narrows the set
        // to the trips it belongs to. Example: five trips, leg 0 picked with trip ids [1, 3, 4]
        // and leg 1 empty gives {1, 3, 4}. Also picking a leg 1 whose trip ids are [3, 0] gives
        // {3}.
        Set<Integer> result = new LinkedHashSet<>(Observable.range(0, trips.size()).toList().blockingGet());

        if (selectedLegs.isEmpty()) {
            return result;
        }

        int[] legIndices = getLegIndexes(selectedLegs);
        for (int i = 0; i < legIndices.length; i++) {
            if (legIndices[i] != EMPTY_LEG) {
                // Position i in legIndices is also the leg number, so it picks the legsById list
                // the stored index refers to.
                result.retainAll(legsById.get(i).get(legIndices[i]).getTripIds());
            }
        }
        return result;
    }

    private SBLFlightSearchResult minByPrice(SBLFlightSearchResult lhs, SBLFlightSearchResult rhs) {
        // Keeps lhs when the rounded prices tie, so the earliest cheapest trip wins. A null lhs is
        // the starting value used by getFilteredSortedResults; rhs must not be null.
        return (lhs == null || PriceComparisons.compareCheapestRounded(lhs.getTotalPrice(), rhs.getTotalPrice()) > 0) ? rhs : lhs;
    }

    /**
     * Return a list of legs (never more than 1 per trip) that are available for the given trips, sorted according to the specified sort
     *
     * @param filteredTripIndices indices into {@code trips}, picks are only taken from this subset
     * @param currentLeg          the current leg
     * @param flightSort          the sort to apply
     */
    private List<SBLFlightSearchResultLeg> getSortedLegs(Set<Integer> filteredTripIndices, int currentLeg, SortType flightSort) {

        // find the leg for currentLeg for each trip and remove duplicates
        Set<Integer> legIndices = new LinkedHashSet<>();

        // for no-leg sorts, we just use the trip indices directly, while legSet sorts are per-leg
        if (!flightSort.canSortByLeg()) {
            // filter & sort according to whole trip
            Set<Integer> sortedTripIndices = new LinkedHashSet<>(sortMap.getTripSort(flightSort.getTripSortMapKey()));
            // Walking the trips in trip-sort order makes the first-seen legs come out in that
            // order, and trips missing from the sort list are dropped. Example: sort order [4, 0,
            // 2] with filtered {0, 2, 3} visits trip 0, then trip 2.
            sortedTripIndices.retainAll(filteredTripIndices);
            filteredTripIndices = sortedTripIndices;
        }

        // A trip index out of range is logged and skipped instead of failing the whole list.
        for (Integer tripIndex : filteredTripIndices) {
            if (tripIndex >= 0 && tripIndex < trips.size()) {
                SBLFlightSearchResult trip = trips.get(tripIndex);
                legIndices.add(trip.getLegs().get(currentLeg));
            } else {
                Logger.crashlyticsNoContext(new AssertionError("tripSet and legSet inconsistent: leg.tripId=" + tripIndex + " tripSet.size=" + trips.size()));
            }
        }

        // For per-leg sorts, the collected set only decides which legs are kept. The order comes
        // from the sort map's list for this leg number, and any leg absent from that list is
        // dropped.
        if (flightSort.canSortByLeg()) {

            // sort legs
            List<Integer> orderedLegIndices = sortMap.getLegSort(flightSort.getLegSortMapKey(), currentLeg);
            orderedLegIndices.retainAll(legIndices);
            legIndices = new LinkedHashSet<>(orderedLegIndices);
        }

        // map the leg indices to the legs
        return Observable.fromIterable(legIndices).map(legIndex -> SBLFlightPollResponse.this.legsById.get(currentLeg).get(legIndex)).toList().blockingGet();
    }


    /**
     * Get an unsorted (but otherwise complete) list of legs available for picking.
     *
     * @param filteredTripIndices indices into {@code trips}, picks are taken only from this subset
     * @param currentLeg          the current leg
     * @return a list of legs.
     */
    private List<SBLFlightSearchResultLeg> getAvailableLegs(Set<Integer> filteredTripIndices, int currentLeg) {
        // Unlike getSortedLegs, this imposes no order, and the caller still checks each leg's
        // trips against the filtered set.
        List<SBLFlightSearchResultLeg> legs;

        // For the first leg, the stored list itself is returned, not narrowed by
        // filteredTripIndices; getFilteredSortedResults later drops legs with no accepted trip.
        // Callers must not modify this list.
        if (currentLeg == 0) {
            // simplest case, nothing selected & no sort order
            legs = legsById.get(0);
        } else {
            // leg picks after first
            legs = new ArrayList<>();

            // now we just build up the unsorted leg list
            for (Integer tripIndex : filteredTripIndices) {
                if (tripIndex >= 0 && tripIndex < trips.size()) {
                    SBLFlightSearchResult trip = trips.get(tripIndex);
                    // The trip stores, for each leg number, the leg's position in that number's
                    // legsById list.
                    Integer legsIndex = trip.getLegs().get(currentLeg);
                    // A leg shared by several filtered trips is added only once.
                    SBLFlightSearchResultLeg leg = legsById.get(currentLeg).get(legsIndex);
                    // contains relies on the leg's equals and scans the whole list for each trip.
                    if (!legs.contains(leg)) {
                        legs.add(leg);
                    }
                } else {
                    Logger.crashlyticsNoContext(new AssertionError("tripSet and legSet inconsistent: leg.tripId=" + tripIndex + " tripSet.size=" + trips.size()));
                }
            }

        }
        return legs;
    }

    /**
     * Compute the integer indices (into legSet) of the selected legs
     *
     * @param selectedLegs the selected legs by leg number, {@code null} where no leg is selected
     */
    private int[] getLegIndexes(List<SBLMergedFlightSearchResultLeg> selectedLegs) {

        // One slot per leg number, in the same order as selectedLegs.
        int[] legIndexes = new int[selectedLegs.size()];

        // Builds the shared id map on first use so the loop below can resolve ids.
        cacheLegIdToIndexMap();

        for (int i = 0; i < selectedLegs.size(); i++) {
            SBLMergedFlightSearchResultLeg selectedLeg = selectedLegs.get(i);
            // A null entry means that leg number has no choice yet; getTripIndices skips EMPTY_LEG
            // slots.
            if (selectedLeg == null) {
                legIndexes[i] = EMPTY_LEG;
            } else {
                Integer leg = legIdToIndex.get(selectedLeg.getId());
                // An unknown id stops the lookup. The search id and all leg data as JSON are
                // attached to the crash log before SBLLegNotFoundException is thrown.
                if (leg == null) {
                    Logger.crashlyticsLogExtra("searchId", getSearchId());
                    Logger.crashlyticsLogExtra("legsById", new Gson().toJson(legsById));
                    throw new SBLLegNotFoundException("selected leg not found, legnum=" + i + " legId=" + selectedLeg.getId() + " legsById.size=" + legsById.get(i).size());
                }
                legIndexes[i] = leg;
            }
        }

        return legIndexes;
    }

    /**
     * Maps each leg id to its position within its own leg-number list. All leg numbers share one
     * map, so an id found in several lists keeps the position from the last list scanned.
     */
    private void cacheLegIdToIndexMap() {
        if (legIdToIndex == null) {
            legIdToIndex = new HashMap<>();
            for (List<SBLFlightSearchResultLeg> legsForArrivalAirport : legsById) {
                for (int i = 0; i < legsForArrivalAirport.size(); i++) {
                    SBLFlightSearchResultLeg leg = legsForArrivalAirport.get(i);
                    legIdToIndex.put(leg.getId(), i);
                }
            }
        }
    }

    /**
     * Returns {@code true} if the leg is still present in the poll results.
     */
    public boolean verifyLegStillPresent(SBLMergedFlightSearchResultLeg leg1) {
        // Looks the id up across every leg number, not only the leg's own.
        cacheLegIdToIndexMap();
        return legIdToIndex.containsKey(leg1.getId());
    }

    /**
     * Resolves each leg-number slot of the trip through legsById, giving one leg per leg number in
     * order.
     */
    public List<SBLFlightSearchResultLeg> getLegsForResult(SBLFlightSearchResult trip) {
        List<SBLFlightSearchResultLeg> legs = new ArrayList<>(trip.getLegs().size());
        for (int i = 0; i < trip.getLegs().size(); i++) {
            Integer legIndex = trip.getLegs().get(i);
            legs.add(legsById.get(i).get(legIndex));
        }
        return legs;
    }

    public int getTravelersCount() {
        return travelersCount;
    }

    @Override
    public List<PfcPaymentMethod> getPfcPaymentMethods() {
        return paymentMethods;
    }

    @Override
    public boolean isPfcEnabled() {
        return paymentFeesEnabled;
    }

    @Override
    public boolean areBaggageFeesEnabled() {
        return baggageFeesEnabled;
    }

    @Override
    public boolean areCarryOnFeesEnabled() {
        return carryOnFeesEnabled;
    }

    public boolean isCubaSearch() {
        return cubaSearch;
    }

    public SBLFlightSearchResultSegment getFlightSegment(int segmentId) {
        return segmentsById.get(segmentId);
    }

    public String getAirlineName(String airlineCode) {
        return airlineNamesByCode.get(airlineCode);
    }

    public List<String> getAirlineNames(List<String> airlineCodes) {
        List<String> airlines = new ArrayList<>(airlineCodes.size());
        for (String airlineCode : airlineCodes) {
            airlines.add(getAirlineName(airlineCode));
        }
        return airlines;
    }

    public String getAirlineLogoUrl(String airlineCode) {
        // Joins host and path for the code directly, with no separator added.
        return airlineLogoHostsByCode.get(airlineCode) + airlineLogoPathsByCode.get(airlineCode);
    }

    public List<String> getAirlineLogoUrls(List<String> airlineCodes) {
        List<String> airlineLogoUrls = new ArrayList<>(airlineCodes.size());
        for (String airlineCode : airlineCodes) {
            airlineLogoUrls.add(getAirlineLogoUrl(airlineCode));
        }
        return airlineLogoUrls;
    }

    public Map<String, AirportDetails> getAirportDetails() {
        return airportsByCode;
    }

    public String getAirportName(String airportCode) {
        AirportDetails airportDetails = airportsByCode.get(airportCode);
        // Returns the code itself when no details exist for it.
        return airportDetails != null ? airportDetails.getAirportName() : airportCode;
    }

    public String getCityName(String airportCode) {
        AirportDetails airportDetails = airportsByCode.get(airportCode);
        return airportDetails != null ? airportDetails.getCityName() : airportCode;
    }

    public List<SBLFlightSearchResultSegment> getSegments(SBLFlightSearchResultLeg leg) {
        List<SBLFlightSearchResultSegment> segments = new ArrayList<>(leg.getSegmentIds().size());
        // Each segment id is a position in segmentsById, so the result keeps the leg's segment
        // order.
        for (int segmentId : leg.getSegmentIds()) {
            segments.add(segmentsById.get(segmentId));
        }
        return segments;
    }

    /**
     * Return a list of the trips shown by the filter, sorted by the given sort
     */
    public List<SBLFlightSearchResult> getFilteredSortedRoundTripResults(SortType flightSort) {
        // Uses the trip order from the sort map, so trips the map leaves out do not appear.
        List<Integer> orderedIndexes = sortMap.getTripSort(flightSort.getTripSortMapKey());
        return RTfilteredSortedCopy(trips, filterData, orderedIndexes);
    }

    /**
     * Create a filtered & sorted copy of the given list of trips.
     *
     * @param orderedIndexes indexes into {@code fullSet} specifying the order of the new list
     * @return a new sorted list, containing only elements for whom the filter returns {@code true}
     */
    private static List<SBLFlightSearchResult> RTfilteredSortedCopy(List<SBLFlightSearchResult> fullSet, FlightFilterData filterData, List<Integer> orderedIndexes) {
        // A null trip list yields an empty list.
        if (fullSet == null) {
            return Collections.emptyList();
        }

        List<SBLFlightSearchResult> result = new ArrayList<>();

        // Indexes past the end are gathered and reported in a single log entry rather than thrown,
        // so a sort map longer than the trip list still yields the valid part.
        List<Integer> invalidIndexes = new ArrayList<>();
        for (Integer i : orderedIndexes) {
            if (i >= fullSet.size()) {
                invalidIndexes.add(i);
                continue;
            }
            SBLFlightSearchResult trip = fullSet.get(i);
            // Output order follows orderedIndexes, not fullSet.
            if (new FlightResultFilter<SBLFlightSearchResult>().shows(filterData, trip)) {
                result.add(trip);
            }
        }
        if (!invalidIndexes.isEmpty()) {
            Logger.crashlyticsNoContext(new IllegalStateException("More elements in sortmap than hotel or car or flight set. indexes: " + Arrays.toString(invalidIndexes.toArray())));
        }
        return result;
    }

    /**
     * Returns the trips that are shown by the current filter.
     */
    public List<SBLFlightSearchResult> getFilteredRoundTripResults() {
        if (CollectionUtils.isEmpty(trips)) {
            return Collections.emptyList();
        }

        // Keeps the original trip order and considers every trip, including any the sort map
        // omits.
        final FlightResultFilter<SBLFlightSearchResult> filter = new FlightResultFilter<>();
        return Observable.fromIterable(trips).filter(result ->
                filter.shows(filterData, result))
                .toList().blockingGet();
    }

    /**
     * A null sort sends getFilteredSortedResults down the unsorted getAvailableLegs path.
     */
    public List<LegSelection> getFilteredResults(List<SBLMergedFlightSearchResultLeg> selectedLegs, int currentLeg) {
        return getFilteredSortedResults(selectedLegs, currentLeg, null);
    }

    /**
     * Builds the choices for one leg number. Each candidate leg is paired with its cheapest trip
     * that fits the legs already selected and that the filter shows.
     */
    public List<LegSelection> getFilteredSortedResults(List<SBLMergedFlightSearchResultLeg> selectedLegs, int currentLeg, SortType flightSort) {
        if (CollectionUtils.isEmpty(legsById)) {
            return Collections.emptyList();
        }

        Set<Integer> filteredTripIndices = getTripIndices(selectedLegs);
        // A null sort gives unsorted candidates; otherwise the sort map sets the order.
        List<SBLFlightSearchResultLeg> availableOrSortedLegs = flightSort != null
                ? getSortedLegs(filteredTripIndices, currentLeg, flightSort)
                : getAvailableLegs(filteredTripIndices, currentLeg);

        List<LegSelection> result = new ArrayList<>();

        // One context object is reused for all trips and repointed with get before each filter
        // check.
        TripFilterContext filterSource = new TripFilterContext(trips, currentLeg);
        final FlightResultFilter<TripFilterContext> resultFilter = new FlightResultFilter<>();
        for (SBLFlightSearchResultLeg leg : availableOrSortedLegs) {
            SBLFlightSearchResult bestFilteredTrip = null;
            // isSplit starts true and is ANDed with each accepted trip, so it ends true only if
            // all accepted trips are split.
            boolean isSplit = true;
            boolean accepted = false;
            for (Integer tripId : leg.getTripIds()) {
                if (tripId >= 0 && tripId < trips.size()) {
                    filterSource.get(tripId);
                    // get must run first because the context answers getFilterBuckets for the trip
                    // it currently points at. Because of the && order, trips outside the filtered
                    // set never reach the filter.
                    if (filteredTripIndices.contains(tripId) && resultFilter.shows(filterData, filterSource)) {
                        SBLFlightSearchResult trip = trips.get(tripId);
                        isSplit &= trip.isSplit();
                        // Example: a leg with trip ids [2, 5, 7], filtered set {2, 7}, and a
                        // filter that hides trip 7. Only trip 2 is accepted, so it becomes the
                        // cheapest trip and alone decides isSplit.
                        bestFilteredTrip = minByPrice(bestFilteredTrip, trip);
                        accepted = true;
                    }
                } else {
                    Logger.crashlyticsNoContext(new AssertionError("tripSet and legSet inconsistent: leg.tripId=" + tripId + " tripSet.size=" + trips.size()));
                }
            }
            // Legs with no accepted trip are left out, so the result can be shorter than the
            // candidate list.
            if (accepted) {
                result.add(new LegSelection(leg, bestFilteredTrip, isSplit));
            }
        }

        return result;
    }

    /**
     * Returns the airlines of a given leg.
     */
    public List<String> getAirlineCodes(SBLFlightSearchResultLeg leg) {
        // Insertion order keeps codes in segment order with repeats removed; for example, segments
        // flown by A, B, A give [A, B].
        Set<String> result = new LinkedHashSet<>();
        for (int segmentKey : leg.getSegmentIds()) {
            result.add(segmentsById.get(segmentKey).getAirlineCode());
        }
        // A leg without segments throws here.
        if (result.isEmpty()) {
            throw new IllegalStateException("flights must have at least one airline code");
        }
        return new ArrayList<>(result);
    }

    /**
     * Returns the airlines codes for the entire trip.
     */
    public List<String> getAirlineCodes(SBLFlightSearchResult trip) {
        // Union across the legs in leg order; it throws through the per-leg version if any leg has
        // no segments.
        Set<String> result = new LinkedHashSet<>();
        List<SBLFlightSearchResultLeg> legs = getLegsForResult(trip);
        for (SBLFlightSearchResultLeg leg : legs) {
            result.addAll(getAirlineCodes(leg));
        }
        return new ArrayList<>(result);
    }

    /**
     * Returns the airlines codes for the selected leg.
     */
    public List<String> getAirlineCodes(LegSelection selection) {
        return getAirlineCodes(selection.getLeg());
    }

    @Override
    public String getSharingPath() {
        return sharePath;
    }

    /**
     * Returns a new empty response.
     */
    public static SBLFlightPollResponse createEmpty() {
        // Every field holds its null, false or zero default, and getRawResultsCount reports zero
        // for it.
        return new SBLFlightPollResponse();
    }

    /**
     * Unparcelling goes through the private Parcel constructor.
     */
    public static final Creator<SBLFlightPollResponse> CREATOR = new Creator<SBLFlightPollResponse>() {
        @Override
        public SBLFlightPollResponse createFromParcel(Parcel in) {
            return new SBLFlightPollResponse(in);
        }

        @Override
        public SBLFlightPollResponse[] newArray(int size) {
            return new SBLFlightPollResponse[size];
        }
    };

    /**
     * A value class that holds data that can be used to filter round trip flights based on legs.
     */
    public static class TripFilterContext implements SearchResultFilterSource {

        /**
         * Holds the response's own list, not a copy.
         */
        private final List<SBLFlightSearchResult> trips;
        private final int legnum;
        /**
         * Index of the current trip, null until get is first called; getFilterBuckets unboxes it,
         * so calling that earlier throws NullPointerException.
         */
        private Integer tripId;

        public TripFilterContext(List<SBLFlightSearchResult> trips, int legnum) {
            this.trips = trips;
            this.legnum = legnum;
        }

        /**
         * Change the next result (by tripId)
         */
        public void get(Integer tripId) {
            // Repositions the context and returns nothing; getFilterBuckets then reads the given
            // trip.
            this.tripId = tripId;
        }

        @Override
        public FlightSearchResultFilterBuckets getFilterBuckets() {
            return trips.get(tripId).getFilterBuckets();
        }

        /**
         * Fixed at construction and unchanged when get moves between trips.
         */
        public int getCurrentLeg() {
            return legnum;
        }
    }


    /**
     * A value class associating a leg with the cheapest matching trip that contains it.
     */
    public static class LegSelection implements PricedItem {

        private final SBLFlightSearchResultLeg leg;
        private final SBLFlightSearchResult trip;
        private final boolean isSplit;
        /**
         * The only mutable state. It is left out of equals and hashCode, so toggling it does not
         * change equality.
         */
        private boolean isSelected;

        public LegSelection(SBLFlightSearchResultLeg leg, SBLFlightSearchResult resultTrip, boolean isSplit) {
            this.leg = leg;
            this.trip = resultTrip;
            this.isSplit = isSplit;
        }

        public boolean isSplit() {
            return isSplit;
        }

        /**
         * Both prices come from the paired cheapest trip, not from the leg.
         */
        @Override
        public BigDecimal getPricePerPerson() {
            return trip.getPrice();
        }

        @Override
        public BigDecimal getPriceForAllTravelers() {
            return trip.getTotalPrice();
        }

        public SBLFlightSearchResultLeg getLeg() {
            return leg;
        }

        public SBLFlightSearchResult getTrip() {
            return trip;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Equality compares only leg and trip and ignores isSplit and isSelected; hashCode
         * likewise combines only leg and trip.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof LegSelection)) {
                return false;
            }

            LegSelection other = (LegSelection) o;
            return ObjectUtils.eq(leg, other.leg) &&
                    ObjectUtils.eq(trip, other.trip);
        }

        @Override
        public int hashCode() {
            return HashUtils.updateHash(
                    HashUtils.hashCode(leg),
                    trip);
        }
    }

}
