/*
 * Decides whether one flight result passes every filter in a flight filter set, judged either
 * against the current filter state or against the default state. Both public entry points reject
 * filter data that is not FlightFilterData and any null item, then delegate to the protected
 * three-argument shows with a snapshot mode. That method reads the item's filter buckets and
 * checks price, layover, leg length, category flags, flex dates, departure and arrival times,
 * option lists, stops and sites in turn, stopping at the first filter that hides the item.
 */
package com.pelratra.android.elvavo.model.flight;

import com.pelratra.android.core.util.Logger;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSnapshotMode;
import com.pelratra.android.search.filters.model.FilterVisibilityChecker;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.elvavo.model.FlightResultItem;

/**
 * Checks whether a {@link FlightResultItem} is visible under the settings of a {@link FlightFilterData}.
 */
public class AirlineFilterAccessor<K extends FlightResultItem> implements FilterVisibilityChecker<K> {

    /**
     * @param filterData data for filter.
     * @param item       data for filter to check.
     * @return true, if <code>item</code> is visible with <code>filterData</code> settings.
     */
    @Override
    public boolean shows(StreamingFilterData filterData, K item) {
        // Other StreamingFilterData kinds carry none of the flight filters, so the item is
        // reported hidden instead of being cast.
        if (!(filterData instanceof FlightFilterData)) {
            return false;
        }
        if (item == null) {
            return false;
        }
        FlightFilterData flightFilterData = (FlightFilterData) filterData;
        // CURRENT asks each filter to judge by its present state; showsByDefault runs the same
        // chain with DEFAULT.
        return shows(flightFilterData, item, FilterSnapshotMode.CURRENT);
    }

    @Override
    public boolean showsByDefault(final StreamingFilterData filterData, final K item) {
        // Same guards as shows, so a non-flight filter set or a null item counts as hidden even in
        // the default state.
        if (!(filterData instanceof FlightFilterData)) {
            return false;
        }
        if (item == null) {
            return false;
        }
        FlightFilterData flightFilterData = (FlightFilterData) filterData;
        return shows(flightFilterData, item, FilterSnapshotMode.DEFAULT);
    }

    /**
     * Settings are read before the try block, so an exception thrown by getSettings reaches the
     * caller instead of being logged. The chain joins every check with &&, so once one filter
     * returns false the later ones are never evaluated; for example, if the price range hides the
     * item, no layover, category or option filter is consulted.
     */
    protected boolean shows(final FlightFilterData filterData, final K item, final FilterSnapshotMode filterMode) {
        FlightFilterDataSettings filterDataSettings = filterData.getSettings();
        try {
            // Flex depart and return are skipped entirely when the filter data lacks them, while
            // transport types and whisky content still run with a null type when their settings
            // are missing. For stops, the per-leg variant is used only when
            // isLastStopsSelectionByLeg is true; otherwise the whole-trip ranged stops filter
            // decides.
            return RangeFilter.shows(filterData.getPrices(), item.getFilterBuckets().getPrice(), filterMode) &&
                    RangeFilter.showsAllLegsMultipleBuckets(filterData.getLayover(), item.getFilterBuckets().getLayover(), filterMode) &&
                    RangeFilter.showsAllLegs(filterData.getLegLength(), item.getFilterBuckets().getLegLength(), filterMode) &&

                    CategoryFilter.shows(filterData.getRedEye(), item.getFilterBuckets().getRedEye(), filterMode) &&
                    CategoryFilter.shows(filterData.getWifi(), item.getFilterBuckets().getWifi(), filterMode) &&
                    CategoryFilter.shows(filterData.getCodeShare(), item.getFilterBuckets().getCodeShare(), filterMode) &&
                    CategoryFilter.shows(filterData.getBadItin(), item.getFilterBuckets().getBadItin(), filterMode) &&
                    CategoryFilter.shows(filterData.getHackFares(), item.getFilterBuckets().getHackFares(), filterMode) &&
                    CategoryFilter.shows(filterData.getFlexOption(), item.getFilterBuckets().getFlexOption(), filterMode) &&
                    CategoryFilter.shows(filterData.getFlexChanges(), item.getFilterBuckets().getFlexChanges(), filterMode) &&
                    CategoryFilter.shows(filterData.getFlexRefund(), item.getFilterBuckets().getFlexRefund(), filterMode) &&
                    CategoryFilter.shows(filterData.getMultipleAirlines(), item.getFilterBuckets().getMultiAirlines(), filterMode) &&

                    // Flex date option filters, only checked when present
                    (filterData.getFlexDepart() == null || OptionFilter.shows(filterData.getFlexDepart(), item.getFilterBuckets().getFlexDepart(), filterDataSettings.getFlexDepart().getType(), filterMode)) &&
                    (filterData.getFlexReturn() == null || OptionFilter.shows(filterData.getFlexReturn(), item.getFilterBuckets().getFlexReturn(), filterDataSettings.getFlexReturn().getType(), filterMode)) &&

                    // Range filters
                    RangeFilter.showsAllLegs(filterData.getDepartures(), item.getFilterBuckets().getDepartures(), filterMode) &&
                    RangeFilter.showsAllLegs(filterData.getArrivals(), item.getFilterBuckets().getArrivals(), filterMode) &&

                    // Option filters
                    OptionFilter.shows(filterData.getAirlines(), item.getFilterBuckets().getAirlines(), filterDataSettings.getAirlines().getType(), filterMode) &&
                    OptionFilter.shows(filterData.getEquipment(), item.getFilterBuckets().getEquipment(), filterDataSettings.getEquipment().getType(), filterMode) &&
                    OptionFilter.shows(filterData.getCabins(), item.getFilterBuckets().getCabins(), filterDataSettings.getCabins().getType(), filterMode) &&
                    (OptionFilter.shows(filterData.getTransportTypes(), item.getFilterBuckets().getTransportTypes(), filterDataSettings.getTransportTypes() != null ? filterDataSettings.getTransportTypes().getType() : null, filterMode) &&
                            OptionFilter.shows(filterData.getWhiskyContent(), item.getFilterBuckets().getWhiskyContent(), filterDataSettings.getWhiskyContent() != null ? filterDataSettings.getWhiskyContent().getType() : null, filterMode) &&
                            (filterData.isLastStopsSelectionByLeg() ?
                                    OptionFilter.showsByLeg(filterData.getRangedStopsByLeg(), item.getFilterBuckets().getRangedStopsByLeg(), filterDataSettings.getRangedStopsByLeg().getType(), filterMode) :
                                    OptionFilter.shows(filterData.getRangedStops(), item.getFilterBuckets().getRangedStops(), filterDataSettings.getRangedStops().getType(), filterMode))) &&
                    OptionFilter.shows(filterData.getSites(), item.getFilterBuckets().getSites(), filterDataSettings.getSites().getType(), filterMode);
        } catch (Exception e) {
            // On unexpected data, report the exception and assume the flight should be shown.
            Logger.crashlytics(e);
            // Because the catch wraps the whole chain, an exception in any filter yields true even
            // when a later filter would have hidden the item.
            return true;
        }
    }
}
