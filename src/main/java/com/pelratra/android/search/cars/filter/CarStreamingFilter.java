/*
 * Decides whether a car result stream passes the user's car filters, either against the current
 * filter state or the default state. shows and showsByDefault both reject non-car filter data and
 * null streams, then delegate to matchesBuckets with a different FilterSnapshotMode.
 * matchesBuckets requires every filter group to accept the stream's matching filter buckets, and
 * it treats any exception as a pass.
 */
package com.pelratra.android.search.cars.filter;

import app.filters.HasFilterBuckets;

import com.pelratra.android.core.util.Logger;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSnapshotMode;
import com.pelratra.android.search.filters.model.FilterVisibilityChecker;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;

public class CarStreamingFilter<T extends HasFilterBuckets> implements FilterVisibilityChecker<T> {

    @Override
    public boolean shows(StreamingFilterData streamingFilterData, T stream) {
        // Filter data of any other kind never shows the stream, even though the checker accepts
        // any StreamingFilterData.
        if (!(streamingFilterData instanceof CarFilterData)) {
            return false;
        }

        if (stream == null) {
            return false;
        }

        // CURRENT compares against the filter state now applied, while showsByDefault passes
        // DEFAULT for the same checks.
        return matchesBuckets((CarFilterData) streamingFilterData, stream, FilterSnapshotMode.CURRENT);
    }

    @Override
    public boolean showsByDefault(StreamingFilterData streamingFilterData, T stream) {
        if (!(streamingFilterData instanceof CarFilterData)) {
            return false;
        }

        if (stream == null) {
            return false;
        }

        return matchesBuckets((CarFilterData) streamingFilterData, stream, FilterSnapshotMode.DEFAULT);
    }

    /**
     * Package-private so both public entry points share one rule set; the result is true only if
     * every check accepts the stream.
     */
    boolean matchesBuckets(CarFilterData filterData, T stream, FilterSnapshotMode mode) {
        CarFilterDataSettings filterSettings = filterData.getSettings();

        try {
            // Checks run in this order and stop at the first false. Eco-friendly is the only group
            // whose settings are null-checked, passing a null type when absent; car sharing uses
            // the inverted-logic variant of CategoryFilter.
            return OptionFilter.shows(filterData.getFeatures(), stream.getFilterBuckets().getFeatures(), filterSettings.getFeatures().getType(), mode)
                    && OptionFilter.shows(filterData.getPolicies(), stream.getFilterBuckets().getPolicies(), filterSettings.getPolicies().getType(), mode)
                    && RangeFilter.shows(filterData.getBags(), stream.getFilterBuckets().getBags(), mode)
                    && RangeFilter.shows(filterData.getPassengers(), stream.getFilterBuckets().getPassengers(), mode)
                    && OptionFilter.shows(filterData.getSites(), stream.getFilterBuckets().getSites(), filterSettings.getSites().getType(), mode)
                    && CategoryFilter.shows(filterData.getYoungDriverFee(), stream.getFilterBuckets().getYoungDriverFee(), mode)
                    && CategoryFilter.shows(filterData.getSeniorDriverFee(), stream.getFilterBuckets().getSeniorDriverFee(), mode)
                    && CategoryFilter.shows(filterData.getOneWayFee(), stream.getFilterBuckets().getOneWayFee(), mode)
                    && CategoryFilter.shows(filterData.getAfterHoursFee(), stream.getFilterBuckets().getAfterHoursFee(), mode)
                    && RangeFilter.shows(filterData.getPrices(), stream.getFilterBuckets().getPrice(), mode)
                    && OptionFilter.shows(filterData.getCarClass(), stream.getFilterBuckets().getCarClass(), filterSettings.getCarClass().getType(), mode)
                    && OptionFilter.shows(filterData.getAgency(), stream.getFilterBuckets().getAgency(), filterSettings.getAgency().getType(), mode)
                    && OptionFilter.shows(filterData.getEcoFriendly(), stream.getFilterBuckets().getEcoFriendly(), filterSettings.getEcoFriendly() != null ? filterSettings.getEcoFriendly().getType() : null, mode)
                    && OptionFilter.shows(filterData.getPickUpAirport(), stream.getFilterBuckets().getPickUpAirport(), filterSettings.getPickUpAirport().getType(), mode)
                    && OptionFilter.shows(filterData.getPickUpNonAirport(), stream.getFilterBuckets().getPickUpNonAirport(), filterSettings.getPickUpNonAirport().getType(), mode)
                    && OptionFilter.shows(filterData.getDropOffAirport(), stream.getFilterBuckets().getDropOffAirport(), filterSettings.getDropOffAirport().getType(), mode)
                    && OptionFilter.shows(filterData.getDropOffNonAirport(), stream.getFilterBuckets().getDropOffNonAirport(), filterSettings.getDropOffNonAirport().getType(), mode)
                    && CategoryFilter.showsWithInvertedLogic(filterData.getCarSharing(), stream.getFilterBuckets().getCarSharing(), mode);
        } catch (Exception e) {
            // Any failure, such as a null settings group or bucket, is reported and the stream is
            // shown rather than hidden, so a bad filter state never empties the results.
            Logger.crashlytics(e);
            return true;
        }
    }
}
