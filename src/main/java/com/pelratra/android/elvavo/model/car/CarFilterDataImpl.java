/*
 * Holds the state of every car-search filter group (locations, agency, car class, features, price,
 * bag and passenger ranges, driver and trip fees, policies, car sharing, shuttle) and implements
 * the car filter contract over it. Instances come from Gson, from network data, or from a Parcel.
 * Applying selections and checking whether one is selected go to the CarFilterSelectionHandler
 * from the ServiceLocator, which calls back into helpers this class inherits.
 * generateFilterSelectionsFrom, isStateChangedFrom and mergeFrom walk the same groups against
 * another CarFilterData, and reset clears them all. The Parcel constructor and writeToParcel must
 * read and write fields in the same order for CREATOR and deepCopy to work.
 */
package com.pelratra.android.elvavo.model.car;

import analytics.FilterSelectionEvent;
import com.pelratra.android.core.util.CollectionUtils;
import locator.ServiceLocator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.cars.filter.CarFilterDataNetworkData;
import com.pelratra.android.search.cars.filter.CarFilterDataSettings;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.search.filters.model.filterselection.FilterSelection;
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry;

import java.util.ArrayList;
import java.util.List;

public class CarFilterDataImpl extends StreamingFilterData implements CarFilterData {

    /**
     * These names serve twice: as the Gson JSON keys on the fields below and as the filter names
     * stamped on generated selection events, so renaming one changes both the parsed JSON and the
     * names carried by selections.
     */
    private static final String FILTER_NAME_PICKUP_AIRPORT = "pickUpAirportLocation";
    private static final String FILTER_NAME_PICKUP_NON_AIRPORT = "pickUpNonAirportLocation";
    private static final String FILTER_NAME_DROP_OFF_AIRPORT = "dropOffAirportLocation";
    private static final String FILTER_NAME_DROP_OFF_NON_AIRPORT = "dropOffNonAirportLocation";
    private static final String FILTER_NAME_AGENCY = "agency";
    private static final String FILTER_NAME_CAR_CLASS = "carClass";
    private static final String FILTER_NAME_ECO_FRIENDLY = "ecoFriendly";
    private static final String FILTER_NAME_FEATURE = "features";
    private static final String FILTER_NAME_PRICE = "prices";
    private static final String FILTER_NAME_BAG_COUNT = "bags";
    private static final String FILTER_NAME_PASSENGER_COUNT = "passengers";
    private static final String FILTER_NAME_BOOKING_SITE = "sites";
    private static final String FILTER_NAME_EXTRA_FEE_FOR_YOUNG_DRIVER = "youngDriverFee";
    private static final String FILTER_NAME_EXTRA_FEE_FOR_SENIOR_DRIVER = "seniorDriverFee";
    private static final String FILTER_NAME_EXTRA_FEE_FOR_ONE_WAY = "oneWayFee";
    private static final String FILTER_NAME_EXTRA_FEE_FOR_AFTER_HOURS = "afterHoursFee";
    private static final String FILTER_NAME_POLICIES = "policies";
    private static final String FILTER_NAME_CAR_SHARING = "carSharing";
    private static final String FILTER_NAME_SHUTTLE = "shuttle";

    @SerializedName(FILTER_NAME_PICKUP_AIRPORT)
    private final List<OptionFilter> pickUpAirport;
    @SerializedName(FILTER_NAME_PICKUP_NON_AIRPORT)
    private final List<OptionFilter> pickUpNonAirport;
    @SerializedName(FILTER_NAME_DROP_OFF_AIRPORT)
    private final List<OptionFilter> dropOffAirport;
    @SerializedName(FILTER_NAME_DROP_OFF_NON_AIRPORT)
    private final List<OptionFilter> dropOffNonAirport;
    @SerializedName(FILTER_NAME_AGENCY)
    private final List<OptionFilter> agency;
    @SerializedName(FILTER_NAME_CAR_CLASS)
    private final List<OptionFilter> carClass;
    @SerializedName(FILTER_NAME_ECO_FRIENDLY)
    private final List<OptionFilter> ecoFriendly;
    @SerializedName(FILTER_NAME_FEATURE)
    private final List<OptionFilter> features;
    /**
     * Price, bags and passengers are the only range groups; the compare, merge, diff and reset
     * code sends all three through the RangeFilter static helpers.
     */
    @SerializedName(FILTER_NAME_PRICE)
    private final PriceRangeFilter prices;
    @SerializedName(FILTER_NAME_BAG_COUNT)
    private final RangeFilter bags;
    @SerializedName(FILTER_NAME_PASSENGER_COUNT)
    private final RangeFilter passengers;
    @SerializedName(FILTER_NAME_BOOKING_SITE)
    private final List<OptionFilter> sites;
    /**
     * The four fee groups are single categories rather than option lists, so diffing one yields at
     * most one event.
     */
    @SerializedName(FILTER_NAME_EXTRA_FEE_FOR_YOUNG_DRIVER)
    private final CategoryFilter youngDriverFee;
    @SerializedName(FILTER_NAME_EXTRA_FEE_FOR_SENIOR_DRIVER)
    private final CategoryFilter seniorDriverFee;
    @SerializedName(FILTER_NAME_EXTRA_FEE_FOR_ONE_WAY)
    private final CategoryFilter oneWayFee;
    @SerializedName(FILTER_NAME_EXTRA_FEE_FOR_AFTER_HOURS)
    private final CategoryFilter afterHoursFee;
    /**
     * Settings has no filter-name constant and is not diffed, compared, merged or reset; only
     * getSettings and the parcel code touch it.
     */
    @SerializedName("settings")
    private final CarFilterDataSettings settings;
    @SerializedName(FILTER_NAME_POLICIES)
    private final List<OptionFilter> policies;
    @SerializedName(FILTER_NAME_CAR_SHARING)
    private final CategoryFilter carSharing;
    @SerializedName(FILTER_NAME_SHUTTLE)
    private final List<OptionFilter> shuttle;

    /**
     * Sends every selection through the handler, which chooses the target group. The three lambdas
     * let it reach this instance's inherited helpers for option lists, ranges and categories, so
     * the handler needs no per-type logic of its own.
     */
    @Override
    public void apply(List<FilterSelection> filterSelections, boolean isMultiFilter, boolean fireUpdate) {
        ServiceLocator.get(CarFilterSelectionHandler.class)
                .applyFilterSelection(this, filterSelections, isMultiFilter, fireUpdate,
                        (filterSelection, nullStateIsEmpty, pinAnyOption, optionFilters) ->
                                applySelectionToOptionFilterList(filterSelection, nullStateIsEmpty, pinAnyOption, optionFilters),
                        (filterSelection, possibleNetworkError, pinAnyOption, filter, pinEndpoints) ->
                                applySelectionToRangeFilter(filterSelection, possibleNetworkError, pinAnyOption, filter, pinEndpoints),
                        (possibleNetworkError, pinAnyOption, filter) ->
                                applySelectionToCategoryFilter(possibleNetworkError, pinAnyOption, filter));
    }

    @Override
    public List<FilterSelection> generateFilterSelectionsFrom(CarFilterData other, String filterId, FilterSource source) {
        // Events are collected in a fixed order: the four fees, then the three ranges, then the
        // option lists, then car sharing. The returned list keeps that order.
        List<FilterSelectionEvent> filterSelectionEvents = new ArrayList<>();
        // Each call gets the other instance's filter before this instance's own. A category diff
        // gives one nullable event, and the null check skips an unchanged category.
        FilterSelectionEvent youngDriverSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_EXTRA_FEE_FOR_YOUNG_DRIVER, null, other.getYoungDriverFee(), youngDriverFee);
        if (youngDriverSelection != null) {
            filterSelectionEvents.add(youngDriverSelection);
        }
        FilterSelectionEvent seniorDriverSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_EXTRA_FEE_FOR_SENIOR_DRIVER, null, other.getSeniorDriverFee(), seniorDriverFee);
        if (seniorDriverSelection != null) {
            filterSelectionEvents.add(seniorDriverSelection);
        }
        FilterSelectionEvent oneWaySelection = CategoryFilter.generateFilterSelections(FILTER_NAME_EXTRA_FEE_FOR_ONE_WAY, null, other.getOneWayFee(), oneWayFee);
        if (oneWaySelection != null) {
            filterSelectionEvents.add(oneWaySelection);
        }
        FilterSelectionEvent afterHoursSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_EXTRA_FEE_FOR_AFTER_HOURS, null, other.getAfterHoursFee(), afterHoursFee);
        if (afterHoursSelection != null) {
            filterSelectionEvents.add(afterHoursSelection);
        }
        // Range and option-list diffs return lists, possibly empty, so they are appended with
        // addAll and need no null check.
        filterSelectionEvents.addAll(RangeFilter.generateFilterSelections(FILTER_NAME_PRICE, null, other.getPrices(), prices));
        filterSelectionEvents.addAll(RangeFilter.generateFilterSelections(FILTER_NAME_BAG_COUNT, null, other.getBags(), bags));
        filterSelectionEvents.addAll(RangeFilter.generateFilterSelections(FILTER_NAME_PASSENGER_COUNT, null, other.getPassengers(), passengers));
        // Other's lists are read through its getters. For drop-off, a null drop-off list on other
        // is replaced by its pick-up list before comparison.
        filterSelectionEvents.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_PICKUP_NON_AIRPORT, null, other.getPickUpNonAirport(), pickUpNonAirport));
        filterSelectionEvents.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_PICKUP_AIRPORT, null, other.getPickUpAirport(), pickUpAirport));
        filterSelectionEvents.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_DROP_OFF_NON_AIRPORT, null, other.getDropOffNonAirport(), dropOffNonAirport));
        filterSelectionEvents.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_DROP_OFF_AIRPORT, null, other.getDropOffAirport(), dropOffAirport));
        filterSelectionEvents.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_AGENCY, null, other.getAgency(), agency));
        filterSelectionEvents.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_CAR_CLASS, null, other.getCarClass(), carClass));
        filterSelectionEvents.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_ECO_FRIENDLY, null, other.getEcoFriendly(), ecoFriendly));
        filterSelectionEvents.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_FEATURE, null, other.getFeatures(), features));
        filterSelectionEvents.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_POLICIES, null, other.getPolicies(), policies));
        filterSelectionEvents.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_SHUTTLE, null, other.getShuttle(), shuttle));
        filterSelectionEvents.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_BOOKING_SITE, null, other.getSites(), sites));
        FilterSelectionEvent carSharingSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_CAR_SHARING, null, other.getCarSharing(), carSharing);
        if (carSharingSelection != null) {
            filterSelectionEvents.add(carSharingSelection);
        }
        // Each event is wrapped with the same filterId and source. For example, three collected
        // events become three FilterSelections sharing one filterId. The list is presized to the
        // event count.
        List<FilterSelection> filterSelections = new ArrayList<>(filterSelectionEvents.size());
        for (FilterSelectionEvent filterSelectionEvent : filterSelectionEvents) {
            filterSelections.add(new FilterSelection(filterId, source, filterSelectionEvent));
        }
        return filterSelections;
    }

    @Override
    protected final boolean isFilterSelectionSelected(FilterSelection filterSelection) {
        return ServiceLocator.get(CarFilterSelectionHandler.class).isFilterSelectionSelected(this, filterSelection,
                (selectionEvent, filterName, optionFilters) ->
                        isOptionFilterListSelectionSelected(selectionEvent, filterName, optionFilters),
                (selectionEvent, filterName, rangeFilter) ->
                        isRangeFilterSelectionSelected(selectionEvent, filterName, rangeFilter));
    }

    @Override
    public boolean isStateChangedFrom(CarFilterData initialState) {
        if (initialState == null) {
            return false;
        } else if (isOptionFilterCollectionChanged(pickUpNonAirport, initialState.getPickUpNonAirport())) {
            return true;
        } else if (isOptionFilterCollectionChanged(pickUpAirport, initialState.getPickUpAirport())) {
            return true;
        } else if (isOptionFilterCollectionChanged(dropOffNonAirport, initialState.getDropOffNonAirport())) {
            return true;
        } else if (isOptionFilterCollectionChanged(dropOffAirport, initialState.getDropOffAirport())) {
            return true;
        } else if (isOptionFilterCollectionChanged(agency, initialState.getAgency())) {
            return true;
        } else if (isOptionFilterCollectionChanged(carClass, initialState.getCarClass())) {
            return true;
        } else if (isOptionFilterCollectionChanged(ecoFriendly, initialState.getEcoFriendly())) {
            return true;
        } else if (isOptionFilterCollectionChanged(features, initialState.getFeatures())) {
            return true;
        } else if (isOptionFilterCollectionChanged(policies, initialState.getPolicies())) {
            return true;
        } else if (RangeFilter.isChanged(prices, initialState.getPrices())) {
            return true;
        } else if (RangeFilter.isChanged(bags, initialState.getBags())) {
            return true;
        } else if (RangeFilter.isChanged(passengers, initialState.getPassengers())) {
            return true;
        } else if (isOptionFilterCollectionChanged(sites, initialState.getSites())) {
            return true;
        } else if (isOptionFilterCollectionChanged(shuttle, initialState.getShuttle())) {
            return true;
        } else if (CategoryFilter.isChanged(youngDriverFee, initialState.getYoungDriverFee())) {
            return true;
        } else if (CategoryFilter.isChanged(seniorDriverFee, initialState.getSeniorDriverFee())) {
            return true;
        } else if (CategoryFilter.isChanged(oneWayFee, initialState.getOneWayFee())) {
            return true;
        } else if (CategoryFilter.isChanged(afterHoursFee, initialState.getAfterHoursFee())) {
            return true;
        } else if (CategoryFilter.isChanged(carSharing, initialState.getCarSharing())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean mergeFrom(CarFilterData source) {
        // The first result seeds the flag. From here the flag only ever flips from false to true.
        boolean updated = OptionFilter.mergeListsWhereValuesMatch(pickUpAirport, source.getPickUpAirport());
        updated = OptionFilter.mergeListsWhereValuesMatch(pickUpNonAirport, source.getPickUpNonAirport()) || updated;
        updated = OptionFilter.mergeListsWhereValuesMatch(dropOffAirport, source.getDropOffAirport()) || updated;
        updated = OptionFilter.mergeListsWhereValuesMatch(dropOffNonAirport, source.getDropOffNonAirport()) || updated;
        updated = OptionFilter.mergeListsWhereValuesMatch(agency, source.getAgency()) || updated;
        updated = OptionFilter.mergeListsWhereValuesMatch(carClass, source.getCarClass()) || updated;
        updated = OptionFilter.mergeListsWhereValuesMatch(ecoFriendly, source.getEcoFriendly()) || updated;
        updated = OptionFilter.mergeListsWhereValuesMatch(features, source.getFeatures()) || updated;
        updated = OptionFilter.mergeListsWhereValuesMatch(policies, source.getPolicies()) || updated;
        updated = OptionFilter.mergeListsWhereValuesMatch(shuttle, source.getShuttle()) || updated;
        // The ranges merge in place through RangeFilter.merge. Unlike the option lists, they are
        // not matched by value.
        updated = RangeFilter.merge(prices, source.getPrices()) || updated;
        updated = RangeFilter.merge(bags, source.getBags()) || updated;
        updated = RangeFilter.merge(passengers, source.getPassengers()) || updated;
        updated = OptionFilter.mergeListsWhereValuesMatch(sites, source.getSites()) || updated;
        updated = CategoryFilter.merge(youngDriverFee, source.getYoungDriverFee()) || updated;
        updated = CategoryFilter.merge(seniorDriverFee, source.getSeniorDriverFee()) || updated;
        updated = CategoryFilter.merge(oneWayFee, source.getOneWayFee()) || updated;
        updated = CategoryFilter.merge(afterHoursFee, source.getAfterHoursFee()) || updated;
        updated = CategoryFilter.merge(carSharing, source.getCarSharing()) || updated;
        return updated;
    }

    @Override
    public void reset() {
        resetFees();
        resetLocation();
        resetAgency();
        resetCarClass();
        resetEcoFriendly();
        resetFeatures();
        resetPrices();
        resetBags();
        resetPassengers();
        resetSites();
        resetPolicies();
        resetCarSharing();
        resetShuttle();
        setLastChangeSource(FilterSource.USER);
    }

    @Override
    public void resetAgency() {
        // The list is reset in place, so any other holder of the same list object sees the cleared
        // state.
        OptionFilter.resetAll(agency);
    }

    @Override
    public void resetBags() {
        RangeFilter.reset(bags);
    }

    @Override
    public void resetCarClass() {
        OptionFilter.resetAll(carClass);
    }

    @Override
    public void resetCarSharing() {
        CategoryFilter.reset(carSharing);
    }

    @Override
    public void resetEcoFriendly() {
        OptionFilter.resetAll(ecoFriendly);
    }

    @Override
    public void resetFeatures() {
        OptionFilter.resetAll(features);
    }

    @Override
    public void resetFees() {
        CategoryFilter.reset(youngDriverFee);
        CategoryFilter.reset(seniorDriverFee);
        CategoryFilter.reset(oneWayFee);
        CategoryFilter.reset(afterHoursFee);
    }

    @Override
    public void resetLocation() {
        // The raw fields are reset, not the getters. A null drop-off field therefore stays null,
        // and getDropOffAirport keeps handing back the just-reset pick-up list.
        OptionFilter.resetAll(pickUpAirport);
        OptionFilter.resetAll(pickUpNonAirport);
        OptionFilter.resetAll(dropOffAirport);
        OptionFilter.resetAll(dropOffNonAirport);
    }

    @Override
    public void resetPassengers() {
        RangeFilter.reset(passengers);
    }

    @Override
    public void resetPolicies() {
        OptionFilter.resetAll(policies);
    }

    @Override
    public void resetPrices() {
        RangeFilter.reset(prices);
    }

    @Override
    public void resetShuttle() {
        OptionFilter.resetAll(shuttle);
    }

    @Override
    public void resetSites() {
        OptionFilter.resetAll(sites);
    }

    @Override
    public void setLastChangeSource(FilterSource filterSource) {
        super.setLastChangeSource(filterSource);
    }

    @Override
    protected final boolean shouldShowYourFilter(StreamingPollYourFiltersEntry yourFiltersEntry) {
        // The handler is looked up once, outside the lambda, rather than once per selection.
        CarFilterSelectionHandler carFilterSelectionHandler = ServiceLocator.get(CarFilterSelectionHandler.class);
        // The entry is shown when at least one of its selections is selectable against this
        // instance's current filters.
        return CollectionUtils.any(yourFiltersEntry.getFilterSelections(), filterSelection -> carFilterSelectionHandler.isFilterSelectable(this, filterSelection));
    }

    /**
     * Sets every final field to null. Gson can build an instance through this private no-arg
     * constructor and then fill the annotated fields by reflection, including final ones. Keys
     * missing from the JSON stay null.
     */
    private CarFilterDataImpl() {
        this.pickUpAirport = null;
        this.pickUpNonAirport = null;
        this.dropOffAirport = null;
        this.dropOffNonAirport = null;
        this.agency = null;
        this.carClass = null;
        this.ecoFriendly = null;
        this.features = null;
        this.prices = null;
        this.bags = null;
        this.passengers = null;
        this.sites = null;
        this.youngDriverFee = null;
        this.seniorDriverFee = null;
        this.oneWayFee = null;
        this.afterHoursFee = null;
        this.settings = null;
        this.policies = null;
        this.carSharing = null;
        this.shuttle = null;
    }

    /**
     * Plain reference assignment, so this instance shares its lists and filter objects with
     * networkData. Resets and merges here mutate those same objects. lastChangeSource is not set
     * by this constructor.
     */
    public CarFilterDataImpl(CarFilterDataNetworkData networkData) {
        this.pickUpNonAirport = networkData.pickUpNonAirport;
        this.pickUpAirport = networkData.pickUpAirport;
        this.dropOffNonAirport = networkData.dropOffNonAirport;
        this.dropOffAirport = networkData.dropOffAirport;
        this.agency = networkData.agency;
        this.carClass = networkData.carClass;
        this.ecoFriendly = networkData.ecoFriendly;
        this.features = networkData.features;
        this.policies = networkData.policies;
        this.prices = networkData.prices;
        this.bags = networkData.bags;
        this.passengers = networkData.passengers;
        this.youngDriverFee = networkData.youngDriverFee;
        this.seniorDriverFee = networkData.seniorDriverFee;
        this.oneWayFee = networkData.oneWayFee;
        this.afterHoursFee = networkData.afterHoursFee;
        this.settings = networkData.settings;
        this.carSharing = networkData.carSharing;
        this.shuttle = networkData.shuttle;
        this.sites = networkData.sites;
    }

    @Override
    public CarFilterDataImpl deepCopy() {
        // Passes this class's CREATOR to the inherited deepCopy, so the copy is typed as
        // CarFilterDataImpl.
        return deepCopy(CREATOR);
    }

    @Override
    public List<OptionFilter> getPickUpAirport() {
        return pickUpAirport;
    }

    @Override
    public List<OptionFilter> getPickUpNonAirport() {
        return pickUpNonAirport;
    }

    // Falls back to the pick-up locations when no drop-off locations were provided.
    @Override
    public List<OptionFilter> getDropOffAirport() {
        return dropOffAirport == null ? pickUpAirport : dropOffAirport;
    }

    /**
     * A null non-airport drop-off list returns the pick-up non-airport list itself, the same
     * object. Merging into or resetting the returned list then changes the pick-up list too.
     */
    @Override
    public List<OptionFilter> getDropOffNonAirport() {
        return dropOffNonAirport == null ? pickUpNonAirport : dropOffNonAirport;
    }

    @Override
    public List<OptionFilter> getAgency() {
        return agency;
    }

    @Override
    public List<OptionFilter> getCarClass() {
        return carClass;
    }

    @Override
    public List<OptionFilter> getEcoFriendly() {
        return ecoFriendly;
    }

    @Override
    public List<OptionFilter> getFeatures() {
        return features;
    }

    @Override
    public PriceRangeFilter getPrices() {
        // The declared type is PriceRangeFilter, although the compare, merge, diff and reset code
        // treats it through RangeFilter helpers like bags and passengers.
        return prices;
    }

    @Override
    public RangeFilter getBags() {
        return bags;
    }

    @Override
    public RangeFilter getPassengers() {
        return passengers;
    }

    @Override
    public List<OptionFilter> getSites() {
        return sites;
    }

    @Override
    public CategoryFilter getYoungDriverFee() {
        return youngDriverFee;
    }

    @Override
    public CategoryFilter getSeniorDriverFee() {
        return seniorDriverFee;
    }

    @Override
    public CategoryFilter getOneWayFee() {
        return oneWayFee;
    }

    @Override
    public CategoryFilter getAfterHoursFee() {
        return afterHoursFee;
    }

    @Override
    public CarFilterDataSettings getSettings() {
        // Only exposed here. Settings plays no part in diffing or state comparison.
        return settings;
    }

    @Override
    public List<OptionFilter> getPolicies() {
        return policies;
    }

    @Override
    public FilterSource getLastChangeSource() {
        // Reads the inherited field. reset sets it to USER, setLastChangeSource forwards to the
        // base, and the Parcel constructor restores it.
        return lastChangeSource;
    }

    @Override
    public CategoryFilter getCarSharing() {
        return carSharing;
    }

    @Override
    public List<OptionFilter> getShuttle() {
        return shuttle;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. lastChangeSource sits
     * between policies and carSharing, and settings between the fees and policies. A list written
     * as null by writeTypedList comes back as null from createTypedArrayList.
     */
    private CarFilterDataImpl(Parcel in) {
        this.pickUpAirport = in.createTypedArrayList(OptionFilter.CREATOR);
        this.pickUpNonAirport = in.createTypedArrayList(OptionFilter.CREATOR);
        this.dropOffAirport = in.createTypedArrayList(OptionFilter.CREATOR);
        this.dropOffNonAirport = in.createTypedArrayList(OptionFilter.CREATOR);
        this.agency = in.createTypedArrayList(OptionFilter.CREATOR);
        this.carClass = in.createTypedArrayList(OptionFilter.CREATOR);
        this.ecoFriendly = in.createTypedArrayList(OptionFilter.CREATOR);
        this.features = in.createTypedArrayList(OptionFilter.CREATOR);
        this.prices = ParcelUtils.readParcelable(in, PriceRangeFilter.CREATOR);
        this.bags = ParcelUtils.readParcelable(in, RangeFilter.CREATOR);
        this.passengers = ParcelUtils.readParcelable(in, RangeFilter.CREATOR);
        this.sites = in.createTypedArrayList(OptionFilter.CREATOR);
        this.youngDriverFee = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        this.seniorDriverFee = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        this.oneWayFee = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        this.afterHoursFee = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        this.settings = ParcelUtils.readParcelable(in, CarFilterDataSettings.CREATOR);
        this.policies = in.createTypedArrayList(OptionFilter.CREATOR);
        // The Gson and network constructors never assign lastChangeSource, but this one does, so a
        // restored copy keeps the source of its last change.
        this.lastChangeSource = ParcelUtils.readEnum(in, FilterSource.class);
        this.carSharing = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        this.shuttle = in.createTypedArrayList(OptionFilter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Drop-off lists are written from the raw fields, not the getters. A null drop-off
        // therefore stays null after restoring, and the pick-up fallback still applies.
        dest.writeTypedList(pickUpAirport);
        dest.writeTypedList(pickUpNonAirport);
        dest.writeTypedList(dropOffAirport);
        dest.writeTypedList(dropOffNonAirport);
        dest.writeTypedList(agency);
        dest.writeTypedList(carClass);
        dest.writeTypedList(ecoFriendly);
        dest.writeTypedList(features);
        ParcelUtils.writeParcelable(dest, prices, flags);
        ParcelUtils.writeParcelable(dest, bags, flags);
        ParcelUtils.writeParcelable(dest, passengers, flags);
        dest.writeTypedList(sites);
        ParcelUtils.writeParcelable(dest, youngDriverFee, flags);
        ParcelUtils.writeParcelable(dest, seniorDriverFee, flags);
        ParcelUtils.writeParcelable(dest, oneWayFee, flags);
        ParcelUtils.writeParcelable(dest, afterHoursFee, flags);
        ParcelUtils.writeParcelable(dest, settings, flags);
        dest.writeTypedList(policies);
        // The enum is written in the middle of the field sequence. Moving this line means moving
        // the matching read in the Parcel constructor.
        ParcelUtils.writeEnum(dest, lastChangeSource);
        ParcelUtils.writeParcelable(dest, carSharing, flags);
        dest.writeTypedList(shuttle);
    }

    /**
     * Used by Android when unparceling and by deepCopy. createFromParcel runs the private Parcel
     * constructor, and newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<CarFilterDataImpl> CREATOR = new Parcelable.Creator<CarFilterDataImpl>() {
        @Override
        public CarFilterDataImpl createFromParcel(Parcel parcel) {
            return new CarFilterDataImpl(parcel);
        }

        @Override
        public CarFilterDataImpl[] newArray(int size) {
            return new CarFilterDataImpl[size];
        }
    };
}
