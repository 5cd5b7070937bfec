/*
 * Records location picks from the stays, flights, cars and packages search forms by handing the
 * SmartyTracker a Bundle and one or two SmartyData values. A caller first gets activity info from
 * generateActivityInfo. It then passes that info, which may be null, into one of the track
 * methods. Each track method builds a fresh base bundle with the page context and a component id,
 * adds an origin or destination event object where the event needs one, and describes the picked
 * location in SmartyData. Suggestion picks, history entries, popular items and around-me picks
 * differ mainly in which SmartyData fields and flags are set.
 */
package com.pelratra.android.frontdoor.searchforms

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistoryLocation
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.search.flight.data.model.TripType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory
import com.pelratra.android.elvavo.params.CarSearchPageType
import explore.search.ExploreTrackingSource
import explore.search.SmartyData
import explore.search.SmartyTracker
import app.smarty.lannenex.ComponentIdUtil
import app.smarty.lannenex.ComponentType
import app.smarty.lannenex.SmartyInputConversion

/**
 * Holds no mutable state. Each track call builds its own Bundle, and the four constructor
 * dependencies are only read.
 */
internal class SearchFormLannenexTracker(
        private val activityInfoExtractor: LannenexActivityInfoExtractor,
        private val componentIdUtil: ComponentIdUtil,
        private val smartyInputConversion: SmartyInputConversion,
        private val tracker: SmartyTracker) : SearchFormSmartyLannenexTrackingHelper {

    // Throws NoSuchElementException when the vertical name matches no known Vertical
    private fun generateBundleWithActivityInfo(activityInfo: LannenexActivityInfo?, componentIdTag: ComponentType) = Bundle().apply {
        // Every key is written even when activityInfo is null; vertical, page type, sub page type
        // and URI are then stored as null values. The component id is always looked up from the
        // caller's tag, with false as the second argument.
        putSerializable("LannenexIntent.EXTRA_LANNENEX_VERTICAL", activityInfo?.verticalName?.let { name -> Vertical.values().first { it.trackingName == name } })
        putString("LannenexIntent.EXTRA_LANNENEX_PAGE_TYPE", activityInfo?.pageType)
        putString("LannenexIntent.EXTRA_LANNENEX_SUB_PAGE_TYPE", activityInfo?.pageSubtype)
        putString("LannenexIntent.EXTRA_LANNENEX_URI", activityInfo?.uri)
        putString("LannenexIntent.EXTRA_LANNENEX_COMPONENT_ID", componentIdUtil.getComponentId(componentIdTag, false))
    }


    /**
     * Returns null when ContextUtils cannot cast the context to an Activity and signals this with
     * IllegalArgumentException; any other exception propagates to the caller.
     */
    override fun generateActivityInfo(context: Context): LannenexActivityInfo? {
        val activity = try {
            ContextUtils.castContextTo(context, Activity::class.java)
        } catch (e: IllegalArgumentException) {
            null
        }
        // Only a resolved Activity reaches the extractor, so a context that is not an Activity
        // yields null without calling the extractor.
        return activity?.let { activityInfoExtractor.extractActivityInfo(it) }
    }

    /**
     * An around-me car pick always reports a current-location point with no id, no text and no
     * position; isPickup only chooses between the origin and destination event objects.
     */
    override fun trackCarsAroundMePick(activityInfo: LannenexActivityInfo?, isPickup: Boolean) {
        // also returns the same Bundle after the event object is added, and apply then exposes
        // that Bundle as this for the tracker call.
        generateBundleWithActivityInfo(activityInfo, ComponentType.CARS)
                .also { bundle ->
                    bundle.putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", if (isPickup) CARS_PICKUP_EVENT_OBJECT else CARS_DROP_OFF_EVENT_OBJECT)
                }.apply {
                    tracker.trackSmartyEvent(
                            this,
                            SmartyData(
                                    text = "",
                                    pos = null,
                                    locType = "point",
                                    locId = null,
                                    indexId = null,
                                    includeNearby = false,
                                    isPopular = false,
                                    isCurrentLocation = true,
                                    isRecentSearch = false
                            )
                    )
                }
    }

    /**
     * Splits by trip kind: a one-way history entry reports both the pickup and the drop-off
     * location, while a round-trip entry reports a single location.
     */
    override fun trackCarsHistoryItemPick(activityInfo: LannenexActivityInfo?, historyLocation: AccountHistoryCarSearch) {
        generateBundleWithActivityInfo(activityInfo, ComponentType.CARS).apply {
            if (historyLocation.isOneWay) {
                trackOneWayCarsHistoryItemPick(historyLocation, this)
            } else {
                trackRoundTripCarsHistoryItemPick(historyLocation, this)
            }
        }
    }

    /**
     * A null textInput is sent as an empty string through orEmpty. itemIndex is forwarded
     * unchanged as the position and may be null.
     */
    override fun trackCarsItemPick(
            activityInfo: LannenexActivityInfo?,
            isPickup: Boolean,
            smartyLocation: SmartyResultBase,
            textInput: String?,
            isCurrentLocation: Boolean,
            itemIndex: Int?,
            isRecentLocation: Boolean) {

        // Example: a drop-off suggestion picked at index 2 after typing a query yields a bundle
        // with the CARS component id and the DESTINATION event object. Its SmartyData carries pos
        // 2, the typed text, and the result's location type, id and index id.
        generateBundleWithActivityInfo(activityInfo, ComponentType.CARS).also { bundle ->
            bundle.putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", if (isPickup) CARS_PICKUP_EVENT_OBJECT else CARS_DROP_OFF_EVENT_OBJECT)
        }.apply {
            tracker.trackSmartyEvent(
                    this,
                    SmartyData(
                            text = textInput.orEmpty(),
                            pos = itemIndex,
                            locType = smartyLocation.locationType,
                            locId = smartyLocation.id,
                            indexId = smartyLocation.indexId,
                            includeNearby = false,
                            isPopular = false,
                            isCurrentLocation = isCurrentLocation,
                            isRecentSearch = false,
                            isRecentLocation = isRecentLocation
                    )
            )
        }

    }

    /**
     * Puts no event object into the bundle. Origin and destination go to the tracker as two
     * separate SmartyData values together with the one-way form type key.
     */
    private fun trackOneWayCarsHistoryItemPick(historyLocation: AccountHistoryCarSearch, bundle: Bundle) {
        // Only text, type, id and the recent-search flag are set; the other SmartyData fields keep
        // their defaults. A missing pickup location leaves locType and locId null instead of
        // failing.
        val originSmartyData = SmartyData(
                text = "",
                locType = historyLocation.pickup?.location?.type,
                locId = historyLocation.pickup?.location?.id,
                isRecentSearch = true
        )

        val destinationSmartyData = SmartyData(
                text = "",
                locType = historyLocation.dropoff?.location?.type,
                locId = historyLocation.dropoff?.location?.id,
                isRecentSearch = true
        )

        tracker.trackCarHistoryEvent(
                bundle,
                originSmartyData,
                destinationSmartyData,
                CarSearchPageType.ONEWAY.lannenexFormTypeKey
        )
    }

    /**
     * Marks the event as a drop-off even when the reported location is taken from the pickup.
     */
    private fun trackRoundTripCarsHistoryItemPick(historyLocation: AccountHistoryCarSearch, bundle: Bundle) {
        bundle.putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", CARS_DROP_OFF_EVENT_OBJECT)

        // Prefers the drop-off location and falls back to the pickup; if both are missing, locType
        // and locId become null.
        val location = historyLocation.dropoff?.location ?: historyLocation.pickup?.location

        val smartyData = SmartyData(
                text = "",
                locType = location?.type,
                locId = location?.id,
                isRecentSearch = true
        )

        // Uses the single-location form of trackCarHistoryEvent, together with the round-trip form
        // type key.
        tracker.trackCarHistoryEvent(
                bundle,
                smartyData,
                CarSearchPageType.ROUNDTRIP.lannenexFormTypeKey
        )
    }

    /**
     * Only the first leg of the history search is reported; any later legs are ignored here.
     */
    override fun trackFlightsHistoryItemPick(activityInfo: LannenexActivityInfo?, historyLocation: AccountHistoryFlightSearch, searchType: TripType) {
        generateBundleWithActivityInfo(activityInfo, ComponentType.FLIGHTS).apply {

            // The conversion may return null, in which case that side's location type and id in
            // SmartyData are null.
            val originInputData = smartyInputConversion.createLannenexFlightSmartyInputData(historyLocation.firstLeg.originAirportParams)
            val destinationInputData = smartyInputConversion.createLannenexFlightSmartyInputData(historyLocation.firstLeg.destinationAirportParams)

            // includeNearby mirrors each endpoint's own nearby-airports flag, so origin and
            // destination can differ.
            val originSmartyData = SmartyData(
                    text = "",
                    locType = originInputData?.locationType,
                    locId = originInputData?.location,
                    includeNearby = historyLocation.firstLeg.origin.isNearbyAirports,
                    isRecentSearch = true
            )

            val destinationSmartyData = SmartyData(
                    text = "",
                    locType = destinationInputData?.locationType,
                    locId = destinationInputData?.location,
                    includeNearby = historyLocation.firstLeg.destination.isNearbyAirports,
                    isRecentSearch = true
            )

            // Unlike trackFlightsItemPick, this puts no event object or form type into the bundle;
            // the trip type's key is passed to the tracker as an argument instead.
            tracker.trackFlightHistoryEvent(
                    this,
                    originSmartyData,
                    destinationSmartyData,
                    searchType.lannenexKey
            )
        }
    }

    /**
     * isOrigin chooses the origin or destination event object, and isNearbyAirportsIncluded is
     * forwarded as includeNearby.
     */
    override fun trackFlightsItemPick(activityInfo: LannenexActivityInfo?, smartyLocation: SmartyResultBase, searchType: TripType, isOrigin: Boolean, isNearbyAirportsIncluded: Boolean, textInput: String?, isCurrentLocation: Boolean, itemIndex: Int?, isRecentLocation: Boolean) {

        generateBundleWithActivityInfo(activityInfo, ComponentType.FLIGHTS).also { bundle ->
            bundle.putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", if (isOrigin) FLIGHTS_ORIGIN_EVENT_OBJECT else FLIGHTS_DESTINATION_EVENT_OBJECT)
            // Only flight events add the search form type, taken from the trip type's lannenex key.
            bundle.putString("LannenexIntent.EXTRA_LANNENEX_SEARCH_FORM_TYPE", searchType.lannenexKey)
        }.apply {
            tracker.trackSmartyEvent(
                    this,
                    SmartyData(
                            text = textInput.orEmpty(),
                            pos = itemIndex,
                            locType = smartyLocation.locationType,
                            locId = smartyLocation.id,
                            indexId = smartyLocation.indexId,
                            includeNearby = isNearbyAirportsIncluded,
                            isPopular = false,
                            isCurrentLocation = isCurrentLocation,
                            isRecentSearch = false,
                            isRecentLocation = isRecentLocation
                    )
            )
        }

    }

    /**
     * A popular pick is always recorded as a destination of airport type. It uses the airport code
     * as the location id, with no text, no position and isPopular set to true.
     */
    override fun trackFlightsPopularItemPick(activityInfo: LannenexActivityInfo?, airportCode: String, isNearbyAirportsIncluded: Boolean, searchType: TripType) {

        generateBundleWithActivityInfo(activityInfo, ComponentType.FLIGHTS).also { bundle ->
            bundle.putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", FLIGHTS_DESTINATION_EVENT_OBJECT)
            // As in trackFlightsItemPick, the form type comes from the trip type's key.
            bundle.putString("LannenexIntent.EXTRA_LANNENEX_SEARCH_FORM_TYPE", searchType.lannenexKey)
        }.apply {
            tracker.trackSmartyEvent(
                    this,
                    SmartyData(
                            text = "",
                            pos = null,
                            locType = SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey,
                            locId = airportCode,
                            indexId = null,
                            includeNearby = isNearbyAirportsIncluded,
                            isPopular = true,
                            isCurrentLocation = false,
                            isRecentSearch = false
                    )
            )
        }
    }

    /**
     * Sends origin and destination through trackHistoryEvent. Unlike the car and flight history
     * calls, it passes no event object and no form type key.
     */
    override fun trackPackagesHistoryItemPick(activityInfo: LannenexActivityInfo?, historyLocation: ApiPackageSearchHistory) {
        generateBundleWithActivityInfo(activityInfo, ComponentType.PACKAGES).apply {

            // Either conversion may yield null, which leaves that side's locType and locId null.
            val originInputData = smartyInputConversion.createLannenexPackageSmartyInputData(historyLocation.originParams)
            val destinationInputData = smartyInputConversion.createLannenexPackageSmartyInputData(historyLocation.destinationParams)

            tracker.trackHistoryEvent(
                    this,
                    SmartyData(
                            text = "",
                            locType = originInputData?.locationType,
                            locId = originInputData?.location,
                            isRecentSearch = true
                    ),
                    SmartyData(
                            text = "",
                            locType = destinationInputData?.locationType,
                            locId = destinationInputData?.location,
                            isRecentSearch = true
                    ))
        }
    }

    /**
     * Same shape as trackCarsItemPick, but with the PACKAGES component, and isOrigin chooses the
     * event object.
     */
    override fun trackPackagesItemPick(activityInfo: LannenexActivityInfo?, isOrigin: Boolean, smartyLocation: SmartyResultBase, textInput: String?, isCurrentLocation: Boolean, itemIndex: Int?, isRecentLocation: Boolean) {
        generateBundleWithActivityInfo(activityInfo, ComponentType.PACKAGES).also {
            it.putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", if (isOrigin) PACKAGES_ORIGIN_EVENT_OBJECT else PACKAGES_DESTINATION_EVENT_OBJECT)
        }.apply {
            tracker.trackSmartyEvent(
                    this,
                    SmartyData(
                            text = textInput.orEmpty(),
                            pos = itemIndex,
                            locType = smartyLocation.locationType,
                            locId = smartyLocation.id,
                            indexId = smartyLocation.indexId,
                            includeNearby = false,
                            isPopular = false,
                            isCurrentLocation = isCurrentLocation,
                            isRecentSearch = false,
                            isRecentLocation = isRecentLocation
                    )
            )
        }
    }

    /**
     * Mirrors trackCarsAroundMePick, but always uses the stays event object, which resolves to
     * DESTINATION.
     */
    override fun trackStaysAroundMePick(activityInfo: LannenexActivityInfo?) {
        generateBundleWithActivityInfo(activityInfo, ComponentType.HOTELS).also { bundle ->
            bundle.putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", STAYS_EVENT_OBJECT)
        }.apply {
            tracker.trackSmartyEvent(
                    this,
                    SmartyData(
                            text = "",
                            pos = null,
                            locType = "point",
                            locId = null,
                            indexId = null,
                            includeNearby = false,
                            isPopular = false,
                            isCurrentLocation = true,
                            isRecentSearch = false
                    )
            )
        }
    }

    /**
     * A history pick sends the stored location's type and id with isRecentSearch set to true and
     * no text or position.
     */
    override fun trackStaysHistoryItemPick(activityInfo: LannenexActivityInfo?, historyLocation: AccountHistoryLocation) {
        generateBundleWithActivityInfo(activityInfo, ComponentType.HOTELS).also { bundle ->
            bundle.putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", STAYS_EVENT_OBJECT)
        }.apply {
            tracker.trackSmartyEvent(
                    this,
                    SmartyData(
                            text = "",
                            pos = null,
                            locType = historyLocation.type,
                            locId = historyLocation.id,
                            indexId = null,
                            includeNearby = false,
                            isPopular = false,
                            isCurrentLocation = false,
                            isRecentSearch = true
                    )
            )
        }
    }

    /**
     * isCurrentLocation is fixed to false here; among the stays methods, only
     * trackStaysAroundMePick reports a current location.
     */
    override fun trackStaysItemPick(activityInfo: LannenexActivityInfo?, smartyLocation: SmartyResultBase, textInput: String?, itemIndex: Int?, isRecentLocation: Boolean) {
        generateBundleWithActivityInfo(activityInfo, ComponentType.HOTELS).also { bundle ->
            bundle.putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", STAYS_EVENT_OBJECT)
        }.apply {
            tracker.trackSmartyEvent(
                    this,
                    SmartyData(
                            text = textInput.orEmpty(),
                            pos = itemIndex,
                            locType = smartyLocation.locationType,
                            locId = smartyLocation.id,
                            indexId = smartyLocation.indexId,
                            includeNearby = false,
                            isPopular = false,
                            isCurrentLocation = false,
                            isRecentSearch = false,
                            isRecentLocation = isRecentLocation
                    )
            )
        }
    }

    override fun trackStaysPopularItemPick(activityInfo: LannenexActivityInfo?, location: StaysSearchRequestLocation) {
        generateBundleWithActivityInfo(activityInfo, ComponentType.HOTELS).also { bundle ->
            bundle.putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", STAYS_EVENT_OBJECT)
        }.apply {

            // The second argument is passed as null. A null result leaves locType and locId null
            // in the tracked SmartyData.
            val staySmartyInputData = smartyInputConversion.createLannenexStaySmartyInputData(location, null)

            tracker.trackSmartyEvent(
                    this,
                    SmartyData(
                            text = "",
                            pos = null,
                            locType = staySmartyInputData?.locationType,
                            locId = staySmartyInputData?.location,
                            indexId = null,
                            includeNearby = false,
                            isPopular = true,
                            isCurrentLocation = false,
                            isRecentSearch = false
                    )
            )
        }
    }

    /**
     * The event objects are chained aliases of only two values. ORIGIN is used for car pickup,
     * package origin and flight origin, and DESTINATION for stays, car drop-off, package
     * destination and flight destination. Changing STAYS_EVENT_OBJECT or CARS_PICKUP_EVENT_OBJECT
     * therefore changes every constant defined from it.
     */
    companion object {

        private val STAYS_EVENT_OBJECT = ExploreTrackingSource.DESTINATION

        private val CARS_PICKUP_EVENT_OBJECT = ExploreTrackingSource.ORIGIN
        /**
         * Drop-off reuses the stays value, so both resolve to DESTINATION.
         */
        private val CARS_DROP_OFF_EVENT_OBJECT = STAYS_EVENT_OBJECT

        private val PACKAGES_ORIGIN_EVENT_OBJECT = CARS_PICKUP_EVENT_OBJECT
        private val PACKAGES_DESTINATION_EVENT_OBJECT = CARS_DROP_OFF_EVENT_OBJECT

        /**
         * The flight constants resolve through the package ones, which in turn point at the car
         * ones.
         */
        private val FLIGHTS_ORIGIN_EVENT_OBJECT = PACKAGES_ORIGIN_EVENT_OBJECT
        private val FLIGHTS_DESTINATION_EVENT_OBJECT = PACKAGES_DESTINATION_EVENT_OBJECT

    }
}
