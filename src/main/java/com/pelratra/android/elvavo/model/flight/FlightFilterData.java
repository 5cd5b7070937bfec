/*
 * Holds the whole flight filter state for one search and keeps it in step with the user's choices.
 * That state covers per-leg time and duration ranges, a price range, option lists, category
 * toggles, stop counts, airport sections, payment methods and bag counts. Instances come from
 * network data or from a Parcel, and deepCopy rebuilds one through CREATOR, so writeToParcel and
 * the Parcel constructor must list fields in the same order. apply replays FilterSelection records
 * onto the filter objects, and isFilterSelectionSelected checks whether a stored selection is
 * still active. generateFilterSelectionsFrom and isStateChangedFrom compare an older instance with
 * this one, mergeFrom pulls another instance's state into this one, and the reset methods clear
 * groups of filters.
 */
package com.pelratra.android.elvavo.model.flight;

import analytics.FilterAction;
import analytics.FilterSelectionEvent;

import android.os.Parcel;
import android.os.Parcelable;

import app.functions.Func2;
import app.functions.Func4;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.DateRangeFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.search.filters.model.filterselection.FilterSelection;
import com.pelratra.android.search.flight.data.PaymentMethodFilterCreators;
import com.pelratra.android.search.flight.filters.PaymentMethodFilterItem;
import com.pelratra.android.elvavo.service.flight.iris.IrisAirportFilterMerger;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import searchfilters.SearchFilterData;

/**
 * Inherits lastChangeSource, setLastChangeSource, deepCopy and the apply, selection-check and
 * change helpers used below from StreamingFilterData and SearchFilterData.
 */
public class FlightFilterData extends StreamingFilterData implements SearchFilterData {

    /**
     * Per-leg departure time ranges. The position in the list is the leg index that
     * FilterSelection.getLegIndex refers to, and an entry may be null, which the by-leg helpers
     * skip.
     */
    @SerializedName("departures")
    private final List<DateRangeFilter> departures;

    /**
     * Per-leg arrival time ranges, indexed and null-tolerant in the same way as departures.
     */
    @SerializedName("arrivals")
    private final List<DateRangeFilter> arrivals;

    /**
     * Airline options. mergeFrom matches them against another instance by value, and resetAirlines
     * clears them together with the multi-airline toggle and the alliance flag.
     */
    @SerializedName("airlines")
    private final List<AirlineOptionFilter> airlines;

    /**
     * Single price range for the whole trip, so it is applied, compared and merged without any leg
     * index.
     */
    @SerializedName("prices")
    private final PriceRangeFilter prices;

    /**
     * Per-leg layover ranges, reset together with legLength by resetDuration.
     */
    @SerializedName("layover")
    private final List<RangeFilter> layover;

    @SerializedName("legLength")
    private final List<RangeFilter> legLength;

    /**
     * Category toggles such as this one carry no selected value. apply passes only isSingle and
     * isMatrix to the helper, and isFilterSelectionSelected reads the toggle's own selected flag.
     */
    @SerializedName("redEye")
    private final CategoryFilter redEye;

    @SerializedName("wifi")
    private final CategoryFilter wifi;

    @SerializedName("codeShare")
    private final CategoryFilter codeShare;

    @SerializedName("badItin")
    private final CategoryFilter badItin;

    @SerializedName("hackFares")
    private final CategoryFilter hackFares;

    @SerializedName("equipment")
    private final List<OptionFilter> equipment;

    /**
     * The JSON key and the filter-name constant are both multiAirlines, while the Java field is
     * multipleAirlines.
     */
    @SerializedName("multiAirlines")
    private final CategoryFilter multipleAirlines;

    @SerializedName("flexDepart")
    private final List<RalviLorOptionFilter> flexDepart;

    @SerializedName("flexReturn")
    private final List<RalviLorOptionFilter> flexReturn;

    /**
     * Grid of flexible-date prices. It is only carried through the constructors and the Parcel;
     * apply, the diff, mergeFrom and the reset methods never touch it.
     */
    @SerializedName("flexPrices")
    private final List<List<FlexDatesPrice>> flexPrices;

    @SerializedName("sites")
    private final List<OptionFilter> sites;

    @SerializedName("cabins")
    private final List<OptionFilter> cabins;

    /**
     * Extra settings, merged and partly reset through static FlightFilterDataSettings helpers.
     * They are not compared by isStateChangedFrom and are never turned into selection events.
     */
    @SerializedName("settings")
    private final FlightFilterDataSettings settings;

    /**
     * Stop-count options for the trip as a whole, while rangedStopsByLeg holds one such list per
     * leg. resetAllRangedStops clears both together.
     */
    @SerializedName("rangedStops")
    private final List<OptionFilter> rangedStops;

    @SerializedName("rangedStopsByLeg")
    private final List<List<OptionFilter>> rangedStopsByLeg;

    /**
     * Plain flag with no JSON key. It is copied from the other instance in mergeFrom, compared in
     * isStateChangedFrom and cleared by resetAirlines.
     */
    private boolean showAlliances;

    /**
     * Flag that travels with the stop filters: resetAllRangedStops clears it, mergeFrom copies it
     * and isStateChangedFrom compares it.
     */
    private boolean isLastStopsSelectionByLeg;

    /**
     * Optional category toggles. Unlike the other category filters, apply and
     * isFilterSelectionSelected null-check these three before use.
     */
    @SerializedName("flexOption")
    private final CategoryFilter flexOption;

    @SerializedName("flexRefund")
    private final CategoryFilter flexRefund;

    @SerializedName("flexChanges")
    private final CategoryFilter flexChanges;

    @SerializedName("transportTypes")
    private final List<OptionFilter> transportTypes;

    @SerializedName("whiskyContent")
    private final List<OptionFilter> whiskyContent;

    /**
     * Search dates kept outside the filter lists. mergeFrom fills them from the other instance
     * only while they are still null, and reset leaves them alone.
     */
    private LocalDate searchDepartureDate;
    private LocalDate searchReturnDate;

    /**
     * Airport filters grouped by section. The field is package-private and may be null, so every
     * use here goes through a null check or the OrNull accessors. It serves the filter name
     * airports, which has no serialized field of its own.
     */
    MutableIrisAirportFilter irisAirports;

    /**
     * Null after the no-argument constructor and an empty list after the network constructor. It
     * is written to the Parcel but never applied, compared, merged or reset by this class.
     */
    private List<PaymentMethodFilterItem> paymentMethods;

    /**
     * Nullable bag counts, changed only through their setters. The network constructor starts both
     * at null, and the diff, the merge and the reset methods leave them out.
     */
    private Integer checkedBagsCount;

    private Integer carryOnBagsCount;

    /**
     * Filter names shared by both switch statements and by the events built in
     * generateFilterSelectionsFrom; a selection whose name matches none of them is ignored by both
     * switches. Each value equals its field's JSON key, except airports, which maps to
     * irisAirports.
     */
    private static final String FILTER_NAME_DEPARTURE = "departures";
    private static final String FILTER_NAME_ARRIVAL = "arrivals";
    private static final String FILTER_NAME_AIRLINE = "airlines";
    private static final String FILTER_NAME_PRICE = "prices";
    private static final String FILTER_NAME_LAYOVER = "layover";
    private static final String FILTER_NAME_LEG_LENGTH = "legLength";
    private static final String FILTER_NAME_RED_EYE = "redEye";
    private static final String FILTER_NAME_WIFI = "wifi";
    private static final String FILTER_NAME_CODE_SHARE = "codeShare";
    private static final String FILTER_NAME_BAD_ITINERARY = "badItin";
    private static final String FILTER_NAME_HACKER_FARES = "hackFares";
    private static final String FILTER_NAME_EQUIPMENT = "equipment";
    private static final String FILTER_NAME_MULTIPLE_AIRLINES = "multiAirlines";
    private static final String FILTER_NAME_FLEX_DEPARTURE = "flexDepart";
    private static final String FILTER_NAME_FLEX_RETURN = "flexReturn";
    private static final String FILTER_NAME_BOOKING_SITE = "sites";
    private static final String FILTER_NAME_CABIN = "cabins";
    private static final String FILTER_NAME_AIRPORT = "airports";
    private static final String FILTER_NAME_RANGED_NUMBER_OF_STOPS = "rangedStops";
    private static final String FILTER_NAME_RANGED_NUMBER_OF_STOPS_BY_LEG = "rangedStopsByLeg";
    private static final String FILTER_NAME_FLEX_OPTION = "flexOption";
    private static final String FILTER_NAME_FLEX_REFUND = "flexRefund";
    private static final String FILTER_NAME_FLEX_CHANGES = "flexChanges";
    private static final String FILTER_NAME_TRANSPORT_TYPES = "transportTypes";
    private static final String FILTER_NAME_WHISKY_CONTENT = "whiskyContent";

    /**
     * Builds an empty instance with every filter reference null and both flags false. Being
     * private, it can only be reached from inside this class or by reflection-based tools.
     */
    private FlightFilterData() {
        departures = null;
        arrivals = null;
        airlines = null;
        prices = null;
        layover = null;
        legLength = null;
        redEye = null;
        wifi = null;
        codeShare = null;
        badItin = null;
        hackFares = null;
        equipment = null;
        multipleAirlines = null;
        flexDepart = null;
        flexReturn = null;
        flexPrices = null;
        sites = null;
        cabins = null;
        settings = null;
        rangedStops = null;
        rangedStopsByLeg = null;
        showAlliances = false;
        isLastStopsSelectionByLeg = false;
        flexOption = null;
        flexRefund = null;
        flexChanges = null;
        searchDepartureDate = null;
        searchReturnDate = null;
        transportTypes = null;
        whiskyContent = null;
        irisAirports = null;
        paymentMethods = null;
        checkedBagsCount = null;
        carryOnBagsCount = null;
    }

    /**
     * Passes this class's CREATOR to the inherited copy routine so the copy is rebuilt as a
     * FlightFilterData rather than the base type.
     */
    @Override
    public FlightFilterData deepCopy() {
        return deepCopy(CREATOR);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * inserting, removing or reordering a read here without the same change there shifts every
     * later value onto the wrong field.
     */
    private FlightFilterData(Parcel in) {
        departures = in.createTypedArrayList(DateRangeFilter.CREATOR);
        arrivals = in.createTypedArrayList(DateRangeFilter.CREATOR);
        airlines = in.createTypedArrayList(AirlineOptionFilter.CREATOR);
        prices = ParcelUtils.readParcelable(in, PriceRangeFilter.CREATOR);
        layover = in.createTypedArrayList(RangeFilter.CREATOR);
        legLength = in.createTypedArrayList(RangeFilter.CREATOR);
        redEye = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        wifi = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        codeShare = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        badItin = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        hackFares = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        equipment = in.createTypedArrayList(OptionFilter.CREATOR);
        multipleAirlines = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        flexDepart = in.createTypedArrayList(RalviLorOptionFilter.CREATOR);
        flexReturn = in.createTypedArrayList(RalviLorOptionFilter.CREATOR);
        flexPrices = ParcelUtils.createTypedListArrayList(in, FlexDatesPrice.CREATOR);
        sites = in.createTypedArrayList(OptionFilter.CREATOR);
        cabins = in.createTypedArrayList(OptionFilter.CREATOR);
        settings = ParcelUtils.readParcelable(in, FlightFilterDataSettings.CREATOR);
        showAlliances = ParcelUtils.readBoolean(in);
        rangedStops = in.createTypedArrayList(OptionFilter.CREATOR);
        rangedStopsByLeg = ParcelUtils.createTypedListArrayList(in, OptionFilter.CREATOR);
        isLastStopsSelectionByLeg = ParcelUtils.readBoolean(in);
        flexOption = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        flexRefund = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        flexChanges = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        // Inherited field, restored at the same position, between flexChanges and the search
        // dates, where writeToParcel writes it.
        lastChangeSource = ParcelUtils.readEnum(in, FilterSource.class);
        searchDepartureDate = ParcelUtils.readLocalDate(in);
        searchReturnDate = ParcelUtils.readLocalDate(in);
        transportTypes = in.createTypedArrayList(OptionFilter.CREATOR);
        whiskyContent = in.createTypedArrayList(OptionFilter.CREATOR);
        irisAirports = ParcelUtils.readParcelable(in, MutableIrisAirportFilter.CREATOR);
        paymentMethods = in.createTypedArrayList(PaymentMethodFilterCreators.getPaymentMethodFilterItemCreator());
        checkedBagsCount = ParcelUtils.readInteger(in);
        carryOnBagsCount = ParcelUtils.readInteger(in);
    }

    /**
     * Copies references, not contents, so apply, mergeFrom and the reset methods change the same
     * list and filter objects that networkData holds. The search dates, both flags and
     * lastChangeSource keep their defaults here, and the airport filter arrives under the name
     * airports.
     */
    public FlightFilterData(FlightFilterNetworkData networkData) {
        departures = networkData.departures;
        arrivals = networkData.arrivals;
        airlines = networkData.airlines;
        prices = networkData.prices;
        layover = networkData.layover;
        legLength = networkData.legLength;
        redEye = networkData.redEye;
        wifi = networkData.wifi;
        codeShare = networkData.codeShare;
        badItin = networkData.badItin;
        hackFares = networkData.hackFares;
        equipment = networkData.equipment;
        multipleAirlines = networkData.multipleAirlines;
        flexDepart = networkData.flexDepart;
        flexReturn = networkData.flexReturn;
        flexPrices = networkData.flexPrices;
        sites = networkData.sites;
        cabins = networkData.cabins;
        settings = networkData.settings;
        rangedStops = networkData.rangedStops;
        rangedStopsByLeg = networkData.rangedStopsByLeg;
        flexOption = networkData.flexOption;
        flexRefund = networkData.flexRefund;
        flexChanges = networkData.flexChanges;
        transportTypes = networkData.transportTypes;
        whiskyContent = networkData.whiskyContent;

        irisAirports = networkData.airports;
        // A fresh empty list, so getPaymentMethods returns non-null for instances built this way
        // until setPaymentMethods replaces it.
        paymentMethods = new ArrayList<>();
        checkedBagsCount = null;
        carryOnBagsCount = null;
    }

    /**
     * Applies one selection to a per-leg range list. With no leg index it goes to every non-null
     * leg; with an index it goes to that leg only, and an index at or past the end or a null entry
     * is ignored. isFirstSelectionOnLeg belongs to the caller for one apply pass: a missing key
     * means no selection has touched that leg yet, so true is passed once and false afterwards.
     * Example: selections for leg 0, leg 0 and leg 1 pass true, false and true.
     */
    private void applySelectionToRangeFilterByLeg(
        FilterSelection selection,
        boolean isSingle,
        boolean includeNonSelectedForCategory,
        List<? extends RangeFilter> filterItems,
        Map<Integer, Boolean> isFirstSelectionOnLeg) {

        Integer flightLeg = selection.getLegIndex();
        if (flightLeg == null) {
            for (int i = 0; i < filterItems.size(); i++) {
                RangeFilter filterItem = filterItems.get(i);
                if (filterItem != null) {
                    // The flag is read before it is overwritten, so the first visit sees null and
                    // passes true. A selection without a leg marks every non-null leg as visited,
                    // so later selections for those legs get false.
                    Boolean isFirst = isFirstSelectionOnLeg.get(i);
                    isFirstSelectionOnLeg.put(i, false);
                    applySelectionToRangeFilter(selection, isSingle, includeNonSelectedForCategory, filterItem, isFirst == null || isFirst);
                }
            }
        } else if (filterItems.size() > flightLeg) {
            RangeFilter rangeFilter = filterItems.get(flightLeg);
            if (rangeFilter != null) {
                Boolean isFirst = isFirstSelectionOnLeg.get(flightLeg);
                isFirstSelectionOnLeg.put(flightLeg, false);
                applySelectionToRangeFilter(selection, isSingle, includeNonSelectedForCategory, rangeFilter, isFirst == null || isFirst);
                return;
            }
        }
    }

    /**
     * Uses the same leg dispatch as the range version but tracks no first selection; each chosen
     * leg list gets the selection through the inherited ranged-option helper.
     */
    private void applySelectionToRangedOptionFilterListByLeg(FilterSelection selection, boolean isSingle, boolean includeNonSelectedForCategory, List<List<OptionFilter>> rangedOptionFilterListByLeg) {
        Integer flightLeg = selection.getLegIndex();
        if (flightLeg == null) {
            for (int i = 0; i < rangedOptionFilterListByLeg.size(); i++) {
                List<OptionFilter> rangedOptionFilterList = rangedOptionFilterListByLeg.get(i);
                if (rangedOptionFilterList != null) {
                    applySelectionToRangedOptionFilterList(selection, isSingle, includeNonSelectedForCategory, rangedOptionFilterList);
                }
            }
        } else if (rangedOptionFilterListByLeg.size() > flightLeg) {
            List<OptionFilter> rangedOptionFilterList = rangedOptionFilterListByLeg.get(flightLeg);
            if (rangedOptionFilterList != null) {
                applySelectionToRangedOptionFilterList(selection, isSingle, includeNonSelectedForCategory, rangedOptionFilterList);
                return;
            }
        }
    }

    /**
     * Replays selections in list order. The four maps and isFirstPriceSelection are created fresh
     * on each call, so only the first selection per range and leg within this call counts as
     * first, and a second apply call starts over. isMatrix is passed on as the helpers'
     * includeNonSelectedForCategory argument. A null filter name makes the String switch throw
     * NullPointerException, and unmatched names fall through with no effect.
     */
    public void apply(List<FilterSelection> selections, boolean isSingle, boolean isMatrix) {

        Map<Integer, Boolean> isFirstDepartureSelectionOnLeg = new HashMap<>();
        Map<Integer, Boolean> isFirstArrivalSelectionOnLeg = new HashMap<>();
        Map<Integer, Boolean> isFirstLayoverSelectionOnLeg = new HashMap<>();
        Map<Integer, Boolean> isFirstLegLengthSelectionOnLeg = new HashMap<>();

        boolean isFirstPriceSelection = true;
        for (FilterSelection selection : selections) {
            switch (selection.getFilterName()) {
                case FILTER_NAME_DEPARTURE:
                    applySelectionToRangeFilterByLeg(selection, isSingle, isMatrix, departures, isFirstDepartureSelectionOnLeg);
                    break;
                case FILTER_NAME_ARRIVAL:
                    applySelectionToRangeFilterByLeg(selection, isSingle, isMatrix, arrivals, isFirstArrivalSelectionOnLeg);
                    break;
                case FILTER_NAME_AIRLINE:
                    applySelectionToOptionFilterList(selection, isSingle, isMatrix, airlines);
                    break;
                case FILTER_NAME_PRICE:
                    applySelectionToRangeFilter(selection, isSingle, isMatrix, prices, isFirstPriceSelection);
                    // Cleared after the first price selection, so later ones in this call are
                    // applied with the first flag false. Example: two price selections pass true,
                    // then false.
                    isFirstPriceSelection = false;
                    break;
                case FILTER_NAME_LAYOVER:
                    applySelectionToRangeFilterByLeg(selection, isSingle, isMatrix, layover, isFirstLayoverSelectionOnLeg);
                    break;
                case FILTER_NAME_LEG_LENGTH:
                    applySelectionToRangeFilterByLeg(selection, isSingle, isMatrix, legLength, isFirstLegLengthSelectionOnLeg);
                    break;
                case FILTER_NAME_RED_EYE:
                    applySelectionToCategoryFilter(isSingle, isMatrix, redEye);
                    break;
                case FILTER_NAME_WIFI:
                    applySelectionToCategoryFilter(isSingle, isMatrix, wifi);
                    break;
                case FILTER_NAME_CODE_SHARE:
                    applySelectionToCategoryFilter(isSingle, isMatrix, codeShare);
                    break;
                case FILTER_NAME_BAD_ITINERARY:
                    applySelectionToCategoryFilter(isSingle, isMatrix, badItin);
                    break;
                case FILTER_NAME_HACKER_FARES:
                    applySelectionToCategoryFilter(isSingle, isMatrix, hackFares);
                    break;
                case FILTER_NAME_EQUIPMENT:
                    applySelectionToOptionFilterList(selection, isSingle, isMatrix, equipment);
                    break;
                case FILTER_NAME_MULTIPLE_AIRLINES:
                    applySelectionToCategoryFilter(isSingle, isMatrix, multipleAirlines);
                    break;
                case FILTER_NAME_FLEX_DEPARTURE:
                    applySelectionToOptionFilterList(selection, isSingle, isMatrix, flexDepart);
                    break;
                case FILTER_NAME_FLEX_RETURN:
                    applySelectionToOptionFilterList(selection, isSingle, isMatrix, flexReturn);
                    break;
                case FILTER_NAME_BOOKING_SITE:
                    applySelectionToOptionFilterList(selection, isSingle, isMatrix, sites);
                    break;
                case FILTER_NAME_CABIN:
                    applySelectionToOptionFilterList(selection, isSingle, isMatrix, cabins);
                    break;
                // Airport selections act on the flat list from getAllAirports and are dropped when
                // there is no airport filter.
                case FILTER_NAME_AIRPORT:
                    if (irisAirports != null) {
                        applySelectionToOptionFilterList(selection, isSingle, isMatrix, irisAirports.getAllAirports());
                    }
                    break;
                case FILTER_NAME_RANGED_NUMBER_OF_STOPS:
                    applySelectionToRangedOptionFilterList(selection, isSingle, isMatrix, rangedStops);
                    break;
                case FILTER_NAME_RANGED_NUMBER_OF_STOPS_BY_LEG:
                    applySelectionToRangedOptionFilterListByLeg(selection, isSingle, isMatrix, rangedStopsByLeg);
                    break;
                case FILTER_NAME_FLEX_OPTION:
                    if (flexOption != null) {
                        applySelectionToCategoryFilter(isSingle, isMatrix, flexOption);
                    }
                    break;
                case FILTER_NAME_FLEX_REFUND:
                    if (flexRefund != null) {
                        applySelectionToCategoryFilter(isSingle, isMatrix, flexRefund);
                    }
                    break;
                case FILTER_NAME_FLEX_CHANGES:
                    if (flexChanges != null) {
                        applySelectionToCategoryFilter(isSingle, isMatrix, flexChanges);
                    }
                    break;
                case FILTER_NAME_TRANSPORT_TYPES:
                    applySelectionToOptionFilterList(selection, isSingle, isMatrix, transportTypes);
                    break;
                case FILTER_NAME_WHISKY_CONTENT:
                    applySelectionToOptionFilterList(selection, isSingle, isMatrix, whiskyContent);
                    break;
            }
        }
    }

    /**
     * Builds events for how this instance differs from filterData, which is treated as the older
     * state: each generator gets the filterData value first and this instance's value second. The
     * null second argument is the leg index and means the event is not leg-specific. Every event
     * is then wrapped with searchId and source. flexPrices, settings, both flags, the search
     * dates, payment methods and bag counts never produce events.
     */
    public List<FilterSelection> generateFilterSelectionsFrom(FlightFilterData filterData, String searchId, FilterSource source) {
        final List<FilterSelectionEvent> activeFilterSelections = new ArrayList<>();
        FilterSelectionEvent category;

        // Category generators return one event or null, so each result is null-checked before it
        // is added. The range and option generators return lists, which are added whole.
        category = CategoryFilter.generateFilterSelections(FILTER_NAME_RED_EYE, null, filterData.redEye, this.redEye);
        if (category != null) {
            activeFilterSelections.add(category);
        }
        category = CategoryFilter.generateFilterSelections(FILTER_NAME_WIFI, null, filterData.wifi, this.wifi);
        if (category != null) {
            activeFilterSelections.add(category);
        }
        category = CategoryFilter.generateFilterSelections(FILTER_NAME_CODE_SHARE, null, filterData.codeShare, this.codeShare);
        if (category != null) {
            activeFilterSelections.add(category);
        }
        category = CategoryFilter.generateFilterSelections(FILTER_NAME_BAD_ITINERARY, null, filterData.badItin, this.badItin);
        if (category != null) {
            activeFilterSelections.add(category);
        }
        category = CategoryFilter.generateFilterSelections(FILTER_NAME_HACKER_FARES, null, filterData.hackFares, this.hackFares);
        if (category != null) {
            activeFilterSelections.add(category);
        }
        category = CategoryFilter.generateFilterSelections(FILTER_NAME_MULTIPLE_AIRLINES, null, filterData.multipleAirlines, this.multipleAirlines);
        if (category != null) {
            activeFilterSelections.add(category);
        }

        // Events keep this order: the first six toggles, price, the option lists, the per-leg
        // ranges, airports, per-leg stops, then the three flex toggles.
        activeFilterSelections.addAll(RangeFilter.generateFilterSelections(FILTER_NAME_PRICE, null, filterData.prices, prices));
        activeFilterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_EQUIPMENT, null, filterData.equipment, this.equipment));
        activeFilterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_FLEX_DEPARTURE, null, filterData.flexDepart, this.flexDepart));
        activeFilterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_FLEX_RETURN, null, filterData.flexReturn, this.flexReturn));
        activeFilterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_BOOKING_SITE, null, filterData.sites, this.sites));
        activeFilterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_CABIN, null, filterData.cabins, this.cabins));
        activeFilterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_RANGED_NUMBER_OF_STOPS, null, filterData.rangedStops, this.rangedStops));
        activeFilterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_AIRLINE, null, filterData.airlines, this.airlines));
        activeFilterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_TRANSPORT_TYPES, null, filterData.transportTypes, this.transportTypes));
        activeFilterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_WHISKY_CONTENT, null, filterData.whiskyContent, this.whiskyContent));

        activeFilterSelections.addAll(generateFilterByLegSelections(FILTER_NAME_DEPARTURE, filterData.departures, departures, RangeFilter::generateFilterSelections));
        activeFilterSelections.addAll(generateFilterByLegSelections(FILTER_NAME_ARRIVAL, filterData.arrivals, arrivals, RangeFilter::generateFilterSelections));
        activeFilterSelections.addAll(generateFilterByLegSelections(FILTER_NAME_LAYOVER, filterData.layover, layover, RangeFilter::generateFilterSelections));
        activeFilterSelections.addAll(generateFilterByLegSelections(FILTER_NAME_LEG_LENGTH, filterData.legLength, legLength, RangeFilter::generateFilterSelections));

        // Airport events need an airport filter on this instance. The older instance's flat list
        // may be null and is passed as is.
        if (irisAirports != null) {
            activeFilterSelections.addAll(
                generateOptionFilterCollectionFilterSelections(
                    FILTER_NAME_AIRPORT,
                    null,
                    filterData.getAllIrisAirportsOrNull(),
                    getAllIrisAirportsOrNull()));
        }
        // Per-leg stop lists reuse the option-collection generator, which takes the same name,
        // leg, old and new arguments that Func4 expects.
        activeFilterSelections.addAll(
            generateFilterByLegSelections(
                FILTER_NAME_RANGED_NUMBER_OF_STOPS_BY_LEG,
                filterData.rangedStopsByLeg,
                rangedStopsByLeg,
                this::generateOptionFilterCollectionFilterSelections));

        category = CategoryFilter.generateFilterSelections(FILTER_NAME_FLEX_OPTION, null, filterData.flexOption, this.flexOption);
        if (category != null) {
            activeFilterSelections.add(category);
        }
        category = CategoryFilter.generateFilterSelections(FILTER_NAME_FLEX_REFUND, null, filterData.flexRefund, this.flexRefund);
        if (category != null) {
            activeFilterSelections.add(category);
        }
        category = CategoryFilter.generateFilterSelections(FILTER_NAME_FLEX_CHANGES, null, filterData.flexChanges, this.flexChanges);
        if (category != null) {
            activeFilterSelections.add(category);
        }

        // Sized to the event count so the wrapping loop never has to grow the list.
        List<FilterSelection> result = new ArrayList<>(activeFilterSelections.size());
        for (FilterSelectionEvent activeFilterSelection : activeFilterSelections) {
            result.add(new FilterSelection(searchId, source, activeFilterSelection));
        }
        return result;
    }

    /**
     * Pairs old and current entries by position and passes their index as the leg. Both lists must
     * be non-null and the same length, otherwise no events are produced, so a change in leg count
     * yields nothing here. Example: old [A0, A1] and current [B0, B1] produce calls (name, 0, A0,
     * B0) and (name, 1, A1, B1).
     */
    private <K> List<FilterSelectionEvent> generateFilterByLegSelections(String filterName,
                                                                         List<? extends K> oldFilters,
                                                                         List<? extends K> currentFilter,
                                                                         Func4<String, Integer, K, K, List<FilterSelectionEvent>> listFunc4) {
        List<FilterSelectionEvent> events = new ArrayList<>();
        if (oldFilters != null && currentFilter != null && currentFilter.size() == oldFilters.size()) {
            Iterator<? extends K> oldFilterIterator = oldFilters.iterator();
            Iterator<? extends K> currentFilterIterator = currentFilter.iterator();
            // The loop tests only the current iterator, and the equal-size check above guarantees
            // the old one has a matching element.
            for (int i = 0; currentFilterIterator.hasNext(); i++) {
                K oldFilter = oldFilterIterator.next();
                K newFilter = currentFilterIterator.next();
                events.addAll(listFunc4.call(filterName, i, oldFilter, newFilter));
            }
        }
        return events;
    }

    /**
     * Null-safe accessor used where either instance may lack an airport filter, as in the diff.
     */
    private List<OptionFilter> getAllIrisAirportsOrNull() {
        return irisAirports == null ? null : irisAirports.getAllAirports();
    }

    /**
     * Per-section counterpart used by isStateChangedFrom. It returns null when there is no airport
     * filter, which that check treats as unchanged.
     */
    private List<List<OptionFilter>> getIrisAirportsPerSectionOrNull() {
        return irisAirports == null ? null : irisAirports.getAirportsPerSection();
    }

    public List<AirlineOptionFilter> getAirlines() {
        return airlines;
    }

    public List<OptionFilter> getSites() {
        return sites;
    }

    public PriceRangeFilter getPrices() {
        return prices;
    }

    public List<DateRangeFilter> getDepartures() {
        return departures;
    }

    public List<DateRangeFilter> getArrivals() {
        return arrivals;
    }

    public CategoryFilter getWifi() {
        return wifi;
    }

    public CategoryFilter getRedEye() {
        return redEye;
    }

    public CategoryFilter getCodeShare() {
        return codeShare;
    }

    public CategoryFilter getBadItin() {
        return badItin;
    }

    public CategoryFilter getHackFares() {
        return hackFares;
    }

    public CategoryFilter getMultipleAirlines() {
        return multipleAirlines;
    }

    public List<OptionFilter> getEquipment() {
        return equipment;
    }

    public List<RalviLorOptionFilter> getFlexDepart() {
        return flexDepart;
    }

    public List<RalviLorOptionFilter> getFlexReturn() {
        return flexReturn;
    }

    public List<List<FlexDatesPrice>> getFlexPrices() {
        return flexPrices;
    }

    public List<RangeFilter> getLayover() {
        return layover;
    }

    public List<RangeFilter> getLegLength() {
        return legLength;
    }

    public FlightFilterDataSettings getSettings() {
        return settings;
    }

    public boolean isShowAlliances() {
        return showAlliances;
    }

    public List<OptionFilter> getCabins() {
        return cabins;
    }

    /**
     * Returns the airports grouped by section, or null without an airport filter. The filter-name
     * switches instead use the flat list from getAllAirports.
     */
    public List<List<OptionFilter>> getAirports() {
        if (irisAirports != null) {
            return irisAirports.getAirportsPerSection();
        }
        return null;
    }

    public List<OptionFilter> getRangedStops() {
        return rangedStops;
    }

    public List<List<OptionFilter>> getRangedStopsByLeg() {
        return rangedStopsByLeg;
    }

    public boolean isLastStopsSelectionByLeg() {
        return isLastStopsSelectionByLeg;
    }

    public CategoryFilter getFlexOption() {
        return flexOption;
    }

    public CategoryFilter getFlexRefund() {
        return flexRefund;
    }

    public CategoryFilter getFlexChanges() {
        return flexChanges;
    }

    public List<OptionFilter> getTransportTypes() {
        return transportTypes;
    }

    public List<OptionFilter> getWhiskyContent() {
        return whiskyContent;
    }

    public LocalDate getSearchDepartureDate() {
        return searchDepartureDate;
    }

    /**
     * mergeFrom keeps a date that is already set, so a date set here before a merge wins over the
     * other instance's.
     */
    public void setSearchDepartureDate(LocalDate searchDepartureDate) {
        this.searchDepartureDate = searchDepartureDate;
    }

    public LocalDate getSearchReturnDate() {
        return searchReturnDate;
    }

    public void setSearchReturnDate(LocalDate searchReturnDate) {
        this.searchReturnDate = searchReturnDate;
    }

    public MutableIrisAirportFilter getIrisAirports() {
        return irisAirports;
    }

    public List<PaymentMethodFilterItem> getPaymentMethods() {
        return paymentMethods;
    }

    public Integer getCheckedBagsCount() {
        return checkedBagsCount;
    }

    public void setCheckedBagsCount(Integer checkedBagsCount) {
        this.checkedBagsCount = checkedBagsCount;
    }

    public Integer getCarryOnBagsCount() {
        return carryOnBagsCount;
    }

    public void setCarryOnBagsCount(Integer carryOnBagsCount) {
        this.carryOnBagsCount = carryOnBagsCount;
    }

    public void setShowAlliances(boolean showAlliances) {
        this.showAlliances = showAlliances;
    }

    public void setLastStopsSelectionByLeg(boolean lastStopsSelectionByLeg) {
        isLastStopsSelectionByLeg = lastStopsSelectionByLeg;
    }

    /**
     * Replaces the list reference itself. null is accepted and is then what getPaymentMethods
     * returns.
     */
    public void setPaymentMethods(List<PaymentMethodFilterItem> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * Routes a stored selection by its filter name to check whether it is still active. Range and
     * option filters compare the selection's action and value through inherited helpers, while
     * category toggles ignore both and report their own flag. redEye, wifi, codeShare, badItin,
     * hackFares and multipleAirlines are dereferenced directly, so they must be non-null when a
     * selection with their name arrives. The three flex toggles treat null as not selected, and
     * unmatched names return false.
     */
    @Override
    protected final boolean isFilterSelectionSelected(FilterSelection selection) {
        boolean isSelected = false;
        switch (selection.getFilterName()) {
            case FILTER_NAME_DEPARTURE:
                isSelected = isRangeFiltersByLegSelectionSelected(selection.getAction(), selection.getLegIndex(),
                    selection.getSelectedValue(), departures);
                break;
            case FILTER_NAME_ARRIVAL:
                isSelected = isRangeFiltersByLegSelectionSelected(selection.getAction(), selection.getLegIndex(),
                    selection.getSelectedValue(), arrivals);
                break;
            case FILTER_NAME_AIRLINE:
                isSelected = isOptionFilterListSelectionSelected(selection.getAction(),
                    selection.getSelectedValue(), airlines);
                break;
            case FILTER_NAME_PRICE:
                isSelected = isRangeFilterSelectionSelected(selection.getAction(),
                    selection.getSelectedValue(), prices);
                break;
            case FILTER_NAME_LAYOVER:
                isSelected = isRangeFiltersByLegSelectionSelected(selection.getAction(), selection.getLegIndex(),
                    selection.getSelectedValue(), layover);
                break;
            case FILTER_NAME_LEG_LENGTH:
                isSelected = isRangeFiltersByLegSelectionSelected(selection.getAction(), selection.getLegIndex(),
                    selection.getSelectedValue(), legLength);
                break;
            case FILTER_NAME_RED_EYE:
                isSelected = redEye.isSelected();
                break;
            case FILTER_NAME_WIFI:
                isSelected = wifi.isSelected();
                break;
            case FILTER_NAME_CODE_SHARE:
                isSelected = codeShare.isSelected();
                break;
            case FILTER_NAME_BAD_ITINERARY:
                isSelected = badItin.isSelected();
                break;
            case FILTER_NAME_HACKER_FARES:
                isSelected = hackFares.isSelected();
                break;
            case FILTER_NAME_EQUIPMENT:
                isSelected = isOptionFilterListSelectionSelected(selection.getAction(),
                    selection.getSelectedValue(), equipment);
                break;
            case FILTER_NAME_MULTIPLE_AIRLINES:
                isSelected = multipleAirlines.isSelected();
                break;
            case FILTER_NAME_FLEX_DEPARTURE:
                isSelected = isOptionFilterListSelectionSelected(selection.getAction(),
                    selection.getSelectedValue(), flexDepart);
                break;
            case FILTER_NAME_FLEX_RETURN:
                isSelected = isOptionFilterListSelectionSelected(selection.getAction(),
                    selection.getSelectedValue(), flexReturn);
                break;
            case FILTER_NAME_BOOKING_SITE:
                isSelected = isOptionFilterListSelectionSelected(selection.getAction(),
                    selection.getSelectedValue(), sites);
                break;
            case FILTER_NAME_CABIN:
                isSelected = isOptionFilterListSelectionSelected(selection.getAction(),
                    selection.getSelectedValue(), cabins);
                break;
            case FILTER_NAME_AIRPORT:
                // With no airport filter an empty list is checked instead, so the helper is never
                // handed null here.
                List<OptionFilter> irisSelections = irisAirports == null ? Collections.emptyList() : irisAirports.getAllAirports();
                isSelected = isOptionFilterListSelectionSelected(selection.getAction(), selection.getSelectedValue(), irisSelections);
                break;
            case FILTER_NAME_RANGED_NUMBER_OF_STOPS:
                isSelected = isOptionFilterListSelectionSelected(selection.getAction(),
                    selection.getSelectedValue(), rangedStops);
                break;
            case FILTER_NAME_RANGED_NUMBER_OF_STOPS_BY_LEG:
                isSelected = isOptionFilterListByLegSelectionSelected(selection.getAction(), selection.getLegIndex(),
                    selection.getSelectedValue(), rangedStopsByLeg);
                break;
            case FILTER_NAME_FLEX_OPTION:
                isSelected = flexOption != null && flexOption.isSelected();
                break;
            case FILTER_NAME_FLEX_REFUND:
                isSelected = flexRefund != null && flexRefund.isSelected();
                break;
            case FILTER_NAME_FLEX_CHANGES:
                isSelected = flexChanges != null && flexChanges.isSelected();
                break;
            case FILTER_NAME_TRANSPORT_TYPES:
                isSelected = isOptionFilterListSelectionSelected(selection.getAction(),
                    selection.getSelectedValue(), transportTypes);
                break;
            case FILTER_NAME_WHISKY_CONTENT:
                isSelected = isOptionFilterListSelectionSelected(selection.getAction(),
                    selection.getSelectedValue(), whiskyContent);
                break;
        }
        return isSelected;
    }

    /**
     * Unlike apply, a selection without a leg index never counts as selected here. An index at or
     * past the end, or a null leg entry, also gives false. Example: leg 2 against a two-entry list
     * returns false without reading any entry.
     */
    private boolean isRangeFiltersByLegSelectionSelected(FilterAction action, Integer flightLeg, String selectedValue, List<? extends RangeFilter> rangeFilterList) {
        boolean isSelected = false;
        if (flightLeg != null && rangeFilterList.size() > flightLeg) {
            RangeFilter rangeFilter = rangeFilterList.get(flightLeg);
            if (rangeFilter == null) {
                return false;
            }
            isSelected = isRangeFilterSelectionSelected(action, selectedValue, rangeFilter);
        }
        return isSelected;
    }

    /**
     * With a leg index, only that leg's list is checked, and an out-of-range index or a null entry
     * gives false. Without one, legs are checked in order and the first that reports selected ends
     * the search. Example: no leg index, leg 0 false and leg 1 true returns true; an empty outer
     * list returns false.
     */
    private boolean isOptionFilterListByLegSelectionSelected(FilterAction action, Integer flightLeg, String selectedValue, List<List<OptionFilter>> optionFilterListByLeg) {
        if (flightLeg != null && optionFilterListByLeg.size() <= flightLeg) {
            return false;
        }

        boolean isSelected = false;
        if (flightLeg != null) {
            List<OptionFilter> rangedStopsList = optionFilterListByLeg.get(flightLeg);
            if (rangedStopsList == null) {
                return false;
            }
            return isOptionFilterListSelectionSelected(action, selectedValue, rangedStopsList);
        } else {
            // This branch passes null inner lists on unchanged, whereas the indexed branch guards
            // against them.
            for (List<OptionFilter> options : optionFilterListByLeg) {
                isSelected = isOptionFilterListSelectionSelected(action, selectedValue, options);
                if (isSelected) {
                    return isSelected;
                }
            }
        }

        return isSelected;
    }

    /**
     * Tells whether this instance differs from reference, returning at the first difference found.
     * A null reference counts as unchanged. Per-leg lists of different length also count as
     * unchanged, because isFilterByLegListChanged returns false for them. flexPrices, settings,
     * the search dates, payment methods and bag counts are not compared.
     */
    public boolean isStateChangedFrom(FlightFilterData reference) {
        if (reference == null) {
            return false;
        }

        if (RangeFilter.isChanged(prices, reference.prices)) {
            return true;
        }
        if (CategoryFilter.isChanged(redEye, reference.redEye)) {
            return true;
        }
        if (CategoryFilter.isChanged(wifi, reference.wifi)) {
            return true;
        }
        if (CategoryFilter.isChanged(codeShare, reference.codeShare)) {
            return true;
        }
        if (CategoryFilter.isChanged(badItin, reference.badItin)) {
            return true;
        }
        if (CategoryFilter.isChanged(hackFares, reference.hackFares)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(equipment, reference.equipment)) {
            return true;
        }
        if (CategoryFilter.isChanged(multipleAirlines, reference.multipleAirlines)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(flexDepart, reference.flexDepart)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(flexReturn, reference.flexReturn)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(sites, reference.sites)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(transportTypes, reference.transportTypes)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(whiskyContent, reference.whiskyContent)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(cabins, reference.cabins)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(rangedStops, reference.rangedStops)) {
            return true;
        }
        // The flags are compared directly because there is no filter object to delegate to.
        if (showAlliances != reference.showAlliances) {
            return true;
        }
        if (isLastStopsSelectionByLeg != reference.isLastStopsSelectionByLeg) {
            return true;
        }
        if (isOptionFilterCollectionChanged(airlines, reference.airlines)) {
            return true;
        }
        if (isFilterByLegListChanged(departures, reference.departures, RangeFilter::isChanged)) {
            return true;
        }
        if (isFilterByLegListChanged(arrivals, reference.arrivals, RangeFilter::isChanged)) {
            return true;
        }
        if (isFilterByLegListChanged(layover, reference.layover, RangeFilter::isChanged)) {
            return true;
        }
        if (isFilterByLegListChanged(legLength, reference.legLength, RangeFilter::isChanged)) {
            return true;
        }
        // Airports are compared section by section. If either side lacks an airport filter the
        // accessor yields null and the check reports no change.
        if (isFilterByLegListChanged(getIrisAirportsPerSectionOrNull(),
            reference.getIrisAirportsPerSectionOrNull(), StreamingFilterData::isOptionFilterCollectionChanged)) {
            return true;
        }
        if (isFilterByLegListChanged(rangedStopsByLeg, reference.rangedStopsByLeg,
            StreamingFilterData::isOptionFilterCollectionChanged)) {
            return true;
        }
        if (CategoryFilter.isChanged(flexOption, reference.flexOption)) {
            return true;
        }
        if (CategoryFilter.isChanged(flexRefund, reference.flexRefund)) {
            return true;
        }
        if (CategoryFilter.isChanged(flexChanges, reference.flexChanges)) {
            return true;
        }

        return false;
    }

    /**
     * Compares two lists position by position with the given comparator and stops at the first
     * pair reported as changed. Null on either side, or a length mismatch, returns false rather
     * than true. Example: for [A0, A1] against [B0, B1], if A0 against B0 gives true, the pair A1,
     * B1 is never compared.
     */
    private <K> boolean isFilterByLegListChanged(List<? extends K> currentFilter, List<? extends K> reference, Func2<K, K, Boolean> comparator) {
        if (currentFilter == null || reference == null) {
            return false;
        }
        if (currentFilter.size() != reference.size()) {
            return false;
        }
        Iterator<? extends K> oldFilterIterator = currentFilter.iterator();
        Iterator<? extends K> newFilterIterator = reference.iterator();
        boolean changed = false;
        while (!changed && oldFilterIterator.hasNext()) {
            K oldFilter = oldFilterIterator.next();
            K newFilter = newFilterIterator.next();
            // Any exception from the comparator, checked or runtime, is rethrown as an
            // AssertionError that carries the original cause.
            try {
                changed = comparator.call(oldFilter, newFilter);
            } catch (Exception e) {
                //should never happen
                throw new AssertionError("Filter comparison should never throw exceptions", e);
            }
        }
        return changed;
    }

    /**
     * Pulls the state of current into this instance's filter objects and reports whether any
     * counted merge changed something. Each merge call comes before || hasChanged so it always
     * runs; with the operands swapped, short-circuit evaluation would skip every merge after the
     * first change. current must be non-null, and flexPrices, payment methods and bag counts are
     * left untouched.
     */
    public boolean mergeFrom(FlightFilterData current) {
        boolean hasChanged = RangeFilter.mergeByLeg(departures, current.departures);

        hasChanged = RangeFilter.mergeByLeg(arrivals, current.arrivals) || hasChanged;
        hasChanged = OptionFilter.mergeListsWhereValuesMatch(airlines, current.airlines) || hasChanged;
        hasChanged = RangeFilter.merge(prices, current.prices) || hasChanged;
        hasChanged = RangeFilter.mergeByLeg(layover, current.layover) || hasChanged;
        hasChanged = RangeFilter.mergeByLeg(legLength, current.legLength) || hasChanged;
        hasChanged = CategoryFilter.merge(redEye, current.redEye) || hasChanged;
        hasChanged = CategoryFilter.merge(wifi, current.wifi) || hasChanged;
        hasChanged = CategoryFilter.merge(codeShare, current.codeShare) || hasChanged;
        hasChanged = CategoryFilter.merge(badItin, current.badItin) || hasChanged;
        hasChanged = CategoryFilter.merge(hackFares, current.hackFares) || hasChanged;
        hasChanged = OptionFilter.mergeListsWhereValuesMatch(equipment, current.equipment) || hasChanged;
        hasChanged = CategoryFilter.merge(multipleAirlines, current.multipleAirlines) || hasChanged;
        hasChanged = OptionFilter.mergeListsWhereValuesMatch(flexDepart, current.flexDepart) || hasChanged;
        hasChanged = OptionFilter.mergeListsWhereValuesMatch(flexReturn, current.flexReturn) || hasChanged;
        hasChanged = OptionFilter.mergeListsWhereValuesMatch(sites, current.sites) || hasChanged;
        hasChanged = OptionFilter.mergeListsWhereValuesMatch(transportTypes, current.transportTypes) || hasChanged;
        hasChanged = OptionFilter.mergeListsWhereValuesMatch(whiskyContent, current.whiskyContent) || hasChanged;
        hasChanged = OptionFilter.mergeListsWhereValuesMatch(cabins, current.cabins) || hasChanged;
        hasChanged = OptionFilter.mergeListsWhereValuesMatch(rangedStops, current.rangedStops) || hasChanged;
        hasChanged = OptionFilter.mergeListsWhereValuesMatchByLeg(rangedStopsByLeg, current.rangedStopsByLeg) || hasChanged;

        // The result is ignored, so a change that only touches settings does not make mergeFrom
        // return true.
        FlightFilterDataSettings.merge(settings, current.settings);

        // The flags are overwritten outright rather than merged, and a difference here does not
        // affect the return value.
        showAlliances = current.showAlliances;
        isLastStopsSelectionByLeg = current.isLastStopsSelectionByLeg;

        hasChanged = CategoryFilter.merge(flexOption, current.flexOption) || hasChanged;
        hasChanged = CategoryFilter.merge(flexRefund, current.flexRefund) || hasChanged;
        hasChanged = CategoryFilter.merge(flexChanges, current.flexChanges) || hasChanged;

        // Keeps this instance's date when it is set and otherwise adopts current's. Example: this
        // null and current set takes current's date; both set keeps this one's.
        searchDepartureDate = searchDepartureDate != null ? searchDepartureDate : current.searchDepartureDate;
        searchReturnDate = searchReturnDate != null ? searchReturnDate : current.searchReturnDate;

        // Airports merge only when both sides have an airport filter. The merger is looked up from
        // the service locator on each call, and its result counts toward the return value.
        if (irisAirports != null && current.irisAirports != null) {
            IrisAirportFilterMerger merger = locator.ServiceLocator.get(IrisAirportFilterMerger.class);
            hasChanged = merger.mergeAirports(this.irisAirports, current.irisAirports) || hasChanged;
        }
        return hasChanged;
    }

    /**
     * Clears every filter group through the individual reset methods, then records the user as the
     * source of the last change. Search dates, payment methods, bag counts and flexPrices are not
     * reset.
     */
    @Override
    public void reset() {
        resetTimes();
        resetAllRangedStops();
        resetAirlines();
        resetAirports();
        resetPrices();
        resetDuration();
        resetQuality();
        resetEquipment();
        resetFlexDates();
        resetSites();
        resetCabins();
        resetFlexOptions();
        resetTransportTypes();
        resetWhiskyContent();
        setLastChangeSource(FilterSource.USER);
    }

    /**
     * Besides the airline options, clears the multi-airline toggle, the airline part of settings
     * and the alliance flag, so resetting airlines alone covers all four.
     */
    public void resetAirlines() {
        OptionFilter.resetAll(airlines);
        CategoryFilter.reset(multipleAirlines);
        FlightFilterDataSettings.resetAirlines(settings);
        showAlliances = false;
    }

    /**
     * Resets each section's list; with no airport filter there is nothing to clear.
     */
    public void resetAirports() {
        if (irisAirports != null) {
            OptionFilter.resetAllLists(irisAirports.getAirportsPerSection());
        }
    }

    /**
     * Clears both stop representations and the by-leg flag in one step so they stay consistent.
     */
    public void resetAllRangedStops() {
        resetRangedStops();
        resetRangedStopsByLeg();
        isLastStopsSelectionByLeg = false;
    }

    public void resetCabins() {
        OptionFilter.resetAll(cabins);
    }

    /**
     * Clears per-leg layover and leg-length ranges. Departure and arrival ranges belong to
     * resetTimes.
     */
    public void resetDuration() {
        RangeFilter.resetAll(layover);
        RangeFilter.resetAll(legLength);
    }

    public void resetEquipment() {
        OptionFilter.resetAll(equipment);
    }

    /**
     * Clears both flexible-date option lists. flexPrices is left as it is.
     */
    public void resetFlexDates() {
        OptionFilter.resetAll(flexDepart);
        OptionFilter.resetAll(flexReturn);
    }

    public void resetFlexOptions() {
        CategoryFilter.reset(flexOption);
        CategoryFilter.reset(flexRefund);
        CategoryFilter.reset(flexChanges);
    }

    public void resetPrices() {
        RangeFilter.reset(prices);
    }

    /**
     * Clears the five quality toggles. multipleAirlines is cleared by resetAirlines instead.
     */
    public void resetQuality() {
        CategoryFilter.reset(redEye);
        CategoryFilter.reset(wifi);
        CategoryFilter.reset(codeShare);
        CategoryFilter.reset(badItin);
        CategoryFilter.reset(hackFares);
    }

    public void resetRangedStops() {
        OptionFilter.resetAll(rangedStops);
    }

    public void resetRangedStopsByLeg() {
        OptionFilter.resetAllLists(rangedStopsByLeg);
    }

    public void resetSites() {
        OptionFilter.resetAll(sites);
    }

    public void resetTimes() {
        RangeFilter.resetAll(departures);
        RangeFilter.resetAll(arrivals);
    }

    public void resetTransportTypes() {
        OptionFilter.resetAll(transportTypes);
    }

    public void resetWhiskyContent() {
        OptionFilter.resetAll(whiskyContent);
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them, so a new field must go
     * in at the same position in both. Lists use writeTypedList, and nullable objects, booleans,
     * the enum, dates and Integers use the ParcelUtils writer that matches the reader's call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(departures);
        dest.writeTypedList(arrivals);
        dest.writeTypedList(airlines);
        ParcelUtils.writeParcelable(dest, prices, flags);
        dest.writeTypedList(layover);
        dest.writeTypedList(legLength);
        ParcelUtils.writeParcelable(dest, redEye, flags);
        ParcelUtils.writeParcelable(dest, wifi, flags);
        ParcelUtils.writeParcelable(dest, codeShare, flags);
        ParcelUtils.writeParcelable(dest, badItin, flags);
        ParcelUtils.writeParcelable(dest, hackFares, flags);
        dest.writeTypedList(equipment);
        ParcelUtils.writeParcelable(dest, multipleAirlines, flags);
        dest.writeTypedList(flexDepart);
        dest.writeTypedList(flexReturn);
        ParcelUtils.writeTypedListList(dest, flexPrices);
        dest.writeTypedList(sites);
        dest.writeTypedList(cabins);
        ParcelUtils.writeParcelable(dest, settings, flags);
        ParcelUtils.writeBoolean(dest, showAlliances);
        dest.writeTypedList(rangedStops);
        ParcelUtils.writeTypedListList(dest, rangedStopsByLeg);
        ParcelUtils.writeBoolean(dest, isLastStopsSelectionByLeg);
        ParcelUtils.writeParcelable(dest, flexOption, flags);
        ParcelUtils.writeParcelable(dest, flexRefund, flags);
        ParcelUtils.writeParcelable(dest, flexChanges, flags);
        // Inherited field, written between flexChanges and the dates to match the read order.
        ParcelUtils.writeEnum(dest, lastChangeSource);
        ParcelUtils.writeLocalDate(dest, searchDepartureDate);
        ParcelUtils.writeLocalDate(dest, searchReturnDate);
        dest.writeTypedList(transportTypes);
        dest.writeTypedList(whiskyContent);
        ParcelUtils.writeParcelable(dest, irisAirports, flags);
        dest.writeTypedList(paymentMethods);
        ParcelUtils.writeInteger(dest, checkedBagsCount);
        ParcelUtils.writeInteger(dest, carryOnBagsCount);
    }

    /**
     * Android's Parcelable factory, which deepCopy also passes to the inherited copy routine.
     */
    public static final Parcelable.Creator<FlightFilterData> CREATOR = new Parcelable.Creator<FlightFilterData>() {
        @Override
        public FlightFilterData createFromParcel(Parcel in) {
            return new FlightFilterData(in);
        }

        @Override
        public FlightFilterData[] newArray(int size) {
            return new FlightFilterData[size];
        }
    };

}
