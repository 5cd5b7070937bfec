/*
 * Routes each event arriving through the EventDispatcher interface to one matching SmartyActivity
 * method, passing the event's payload through unchanged. The dispatcher keeps no state beyond the
 * activity reference, and every branch does nothing but call into that activity.
 */
package com.pelratra.android.smarty

import com.pelratra.android.smarty.adapter.SmartyClearRecentLocationsEvent as ClearRecentLocationsEvent
import com.pelratra.android.smarty.adapter.SmartyClearSearchHistoryEvent as ClearSearchHistoryEvent
import com.pelratra.android.smarty.adapter.SmartyExecuteCarSearchHistoryItemEvent as CarSearchHistoryItemEvent
import com.pelratra.android.smarty.adapter.SmartyCurrentLocationEvent as CurrentLocationEvent
import com.pelratra.android.smarty.adapter.EventDispatcher
import com.pelratra.android.smarty.adapter.SmartyExploreItemEvent as ExploreItemEvent
import com.pelratra.android.smarty.adapter.SmartyExecuteFlightSearchHistoryItemEvent as FlightSearchHistoryItemEvent
import com.pelratra.android.smarty.adapter.SmartyExecuteHotelSearchHistoryItemEvent as HotelSearchHistoryItemEvent
import com.pelratra.android.smarty.adapter.SmartyLocationEvent as LocationEvent
import com.pelratra.android.smarty.adapter.SmartyExecutePackageSearchHistoryItemEvent as PackageSearchHistoryItemEvent
import com.pelratra.android.smarty.adapter.SmartyPopularFlightDestinationEvent as PopularFlightDestinationEvent
import com.pelratra.android.smarty.adapter.SmartyPopularHotelDestinationEvent as PopularHotelDestinationEvent
import com.pelratra.android.smarty.adapter.SmartySearchHistoryItemEvent as SearchHistoryItemEvent
import dispatch.Action

internal class SmartyEventDispatcher(private val activity: SmartyActivity) : EventDispatcher {

    /**
     * The event type is not sealed and the when is used as a statement, so it need not be
     * exhaustive. An event that matches no branch falls through, and nothing happens.
     */
    override fun dispatch(event: Action) {
        when (event) {
            // Branches without is compare the event by equality against a single object, so those
            // events carry no data. Branches with is match by type and read the event's fields.
            CurrentLocationEvent -> {
                activity.handleCurrentLocationClicked()
            }

            is ExploreItemEvent -> {
                activity.onExploreOptionClicked(event.item)
            }

            is LocationEvent -> {
                // Forwards all four location fields in this order, so the logging mode, index and
                // recent flag travel with the chosen location.
                activity.onSmartyLocationItemClicked(
                    event.smartyLocation,
                    event.loggingMode,
                    event.itemIndex,
                    event.isRecentLocation
                )
            }

            is PopularFlightDestinationEvent -> {
                activity.onPopularFlightDestinationClicked(event.destination)
            }

            is PopularHotelDestinationEvent -> {
                activity.onPopularHotelDestinationClicked(event.destination)
            }

            is SearchHistoryItemEvent -> {
                activity.onSearchHistoryItemClicked(event.item)
            }

            ClearRecentLocationsEvent -> {
                activity.clearUsersRecentLocations()
            }

            ClearSearchHistoryEvent -> {
                activity.clearUsersSearchHistory()
            }

            is FlightSearchHistoryItemEvent -> {
                // Each of the four execute branches passes one history item to a product-specific
                // search method. Adding a product means adding both an event type and a branch
                // here, because unmatched events are dropped.
                activity.executeFlightSearch(event.item)
            }

            is CarSearchHistoryItemEvent -> {
                activity.executeCarSearch(event.item)
            }

            is HotelSearchHistoryItemEvent -> {
                activity.executeHotelSearch(event.item)
            }

            is PackageSearchHistoryItemEvent -> {
                activity.executePackageSearch(event.item)
            }
        }
    }
}
