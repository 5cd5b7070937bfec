/*
 * Reads the result Intent of a smarty selection and reports it to the Lannenex smarty tracker in
 * one of several event shapes. trackEvent checks the Intent for flight, hotel, car and package
 * search history in that order, and sends the first one found as a recent-search event. When none
 * is present, it builds a single SmartyData from the selected item and the Intent's flags. Each
 * path fetches the tracker from Koin at send time instead of holding it, so the class has no
 * fields, and Koin must be started before any call. trackInputEvent is a separate entry point for
 * input events.
 */
package app.smarty.tracking

import android.content.Intent
import android.os.Bundle
import app.packagesearch.PackageDestinationType
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistoryLocation
import explore.search.SmartyData
import explore.search.SmartyTracker as LannenexSmartyTracker
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory
import com.pelratra.android.elvavo.params.CarSearchPageType
import org.koin.java.KoinJavaComponent

class SmartySearchHistoryTracker {

    /**
     * textInput is copied into every SmartyData built on any path, and lannenexBundle is passed
     * through unchanged. The selected item and the popular flags are read up front but only used
     * in the final fallback branch.
     */
    fun trackEvent(textInput: String, lannenexBundle: Bundle, resultIntent: Intent) {
        val smartyItem = SmartyResultIntents.getSmartyItem<SmartyResultBase>(resultIntent)
        val popularFlightDestination = SmartyResultIntents.hasPopularFlightDestinationItem(resultIntent)
        val popularHotelDestination = SmartyResultIntents.hasPopularHotelDestinationItem(resultIntent)

        val flightSearchHistory = SmartyResultIntents.getFlightSearchHistory(resultIntent)
        val hotelSearchHistory = SmartyResultIntents.getHotelSearchHistory(resultIntent)
        val carSearchHistory = SmartyResultIntents.getCarSearchHistory(resultIntent)
        val packageSearchHistory = SmartyResultIntents.getPackageSearchHistory(resultIntent)

        // Order decides the outcome: flight history wins over hotel, hotel over car, car over
        // package. The generic item event is sent only when all four are null.
        when {
            flightSearchHistory != null -> trackFlightSearchHistoryEvent(textInput, lannenexBundle, flightSearchHistory)
            // Hotel history goes through the generic location path and sends nothing when its
            // location is null.
            hotelSearchHistory != null -> trackSearchHistoryEvent(textInput, lannenexBundle, hotelSearchHistory.location)
            carSearchHistory != null -> trackCarSearchHistoryEvent(textInput, lannenexBundle, carSearchHistory)
            packageSearchHistory != null -> trackPackageSearchHistoryEvent(textInput, lannenexBundle, packageSearchHistory)
            else -> {
                // pos is the selected item's index. isPopular is true when the Intent marks either
                // a popular flight or a popular hotel destination. A null smartyItem leaves
                // locType, locId and indexId null; the event is still sent.
                val smartyData = SmartyData(
                    text = textInput,
                    pos = SmartyResultIntents.getSmartyItemIndex(resultIntent),
                    locType = smartyItem?.locationType,
                    locId = smartyItem?.id,
                    indexId = smartyItem?.indexId,
                    includeNearby = SmartyResultIntents.getIncludeNearbyAirports(resultIntent),
                    isExplore = SmartyResultIntents.isExplore(resultIntent),
                    isPopular = popularFlightDestination || popularHotelDestination,
                    isCurrentLocation = SmartyResultIntents.isCurrentLocation(resultIntent),
                    isRecentLocation = SmartyResultIntents.isRecentLocation(resultIntent)
                )
                trackEvent(lannenexBundle, smartyData)
            }
        }
    }

    private fun trackEvent(lannenexBundle: Bundle, smartyItemData: SmartyData) {
        // Resolved from Koin on each call; Koin throws if no definition for the tracker is
        // registered.
        val smartyTracker: LannenexSmartyTracker = KoinJavaComponent.get(LannenexSmartyTracker::class.java)
        smartyTracker.trackSmartyEvent(lannenexBundle, smartyItemData)
    }

    /**
     * Maps a package destination type to a smarty location type key. CONTINENT and DESCRIPTIVE
     * have no counterpart and yield an empty string. The when has no else branch, so a new
     * PackageDestinationType value forces a decision here.
     */
    private fun PackageDestinationType.toLocType(): String {
        return when (this) {
            PackageDestinationType.AIRPORT -> SmartyResultDeserializer.LocationType.AIRPORT
            PackageDestinationType.STAY -> SmartyResultDeserializer.LocationType.HOTEL
            PackageDestinationType.CITY -> SmartyResultDeserializer.LocationType.CITY
            PackageDestinationType.LANDMARK -> SmartyResultDeserializer.LocationType.LANDMARK
            PackageDestinationType.REGION -> SmartyResultDeserializer.LocationType.REGION
            PackageDestinationType.FREE_REGION -> SmartyResultDeserializer.LocationType.FREE_REGION
            PackageDestinationType.NEIGHBORHOOD -> SmartyResultDeserializer.LocationType.NEIGHBORHOOD
            PackageDestinationType.COUNTRY -> SmartyResultDeserializer.LocationType.COUNTRY
            PackageDestinationType.OFFICE -> SmartyResultDeserializer.LocationType.OFFICE
            PackageDestinationType.ADDRESS -> SmartyResultDeserializer.LocationType.ADDRESS
            PackageDestinationType.CONTINENT, PackageDestinationType.DESCRIPTIVE -> null
        }?.locationTypeApiKey ?: ""
    }

    /**
     * Round trips report only the drop-off location; one-way trips report both pickup and
     * drop-off.
     */
    private fun trackCarSearchHistoryEvent(textInput: String, lannenexBundle: Bundle, carSearchHistory: AccountHistoryCarSearch) {
        when {
            !carSearchHistory.isOneWay -> trackRoundTripCarSearchHistory(carSearchHistory, textInput, lannenexBundle)
            else -> trackOneWayCarSearchHistory(carSearchHistory, textInput, lannenexBundle)
        }
    }

    /**
     * Only the first leg's endpoints are reported, and if either is null no event is sent. The
     * page type key comes from the history entry itself, and includeNearby follows each location's
     * own nearby-airports flag.
     */
    private fun trackFlightSearchHistoryEvent(textInput: String, lannenexBundle: Bundle, flightSearchHistory: AccountHistoryFlightSearch) {
        val origin = flightSearchHistory.firstLeg.origin
        val destination = flightSearchHistory.firstLeg.destination
        if (origin != null && destination != null) {
            val originData = SmartyData(
                text = textInput,
                locType = origin.type,
                locId = origin.id,
                includeNearby = origin.isNearbyAirports,
                isRecentSearch = true
            )
            val destinationData = SmartyData(
                text = textInput,
                locType = destination.type,
                locId = destination.id,
                includeNearby = destination.isNearbyAirports,
                isRecentSearch = true
            )
            val tracker: LannenexSmartyTracker = KoinJavaComponent.get(LannenexSmartyTracker::class.java)
            tracker.trackFlightHistoryEvent(lannenexBundle, originData, destinationData, flightSearchHistory.searchParamsPageType.googleAnalyticsKey)
        }
    }

    /**
     * Both locations must be present or nothing is sent. includeNearby is not set here, and the
     * page type is fixed to ONEWAY rather than read from the history.
     */
    private fun trackOneWayCarSearchHistory(carSearchHistory: AccountHistoryCarSearch, textInput: String, lannenexBundle: Bundle) {
        val pickupLocation = carSearchHistory.pickup.location
        val dropoffLocation = carSearchHistory.dropoff.location
        if (pickupLocation != null && dropoffLocation != null) {
            val pickupData = SmartyData(
                text = textInput,
                locType = pickupLocation.type,
                locId = pickupLocation.id,
                isRecentSearch = true
            )
            val dropoffData = SmartyData(
                text = textInput,
                locType = dropoffLocation.type,
                locId = dropoffLocation.id,
                isRecentSearch = true
            )

            val tracker: LannenexSmartyTracker = KoinJavaComponent.get(LannenexSmartyTracker::class.java)
            tracker.trackCarHistoryEvent(
                lannenexBundle,
                pickupData,
                dropoffData,
                CarSearchPageType.ONEWAY.googleAnalyticsKey
            )
        }
    }

    private fun trackPackageSearchHistoryEvent(textInput: String, lannenexBundle: Bundle, packageSearchHistory: ApiPackageSearchHistory) {
        val originParams = packageSearchHistory.originParams
        // The origin is always reported as an airport keyed by its airport code, with
        // includeNearby false. Unlike the other history paths, there is no null check, so an event
        // is sent on every call.
        val originData = SmartyData(
            text = textInput,
            locType = SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey,
            locId = originParams.airportCode,
            indexId = null,
            includeNearby = false,
            isRecentSearch = true
        )
        val destinationParams = packageSearchHistory.destinationParams
        // The destination type goes through toLocType; for example, a STAY destination is reported
        // with the HOTEL key, and a CONTINENT one with an empty type.
        val destinationData = SmartyData(
            text = textInput,
            locType = destinationParams.locationType.toLocType(),
            locId = destinationParams.locationID,
            isRecentSearch = true
        )
        val tracker: LannenexSmartyTracker = KoinJavaComponent.get(LannenexSmartyTracker::class.java)
        tracker.trackHistoryEvent(lannenexBundle, originData, destinationData)
    }

    private fun trackRoundTripCarSearchHistory(carSearchHistory: AccountHistoryCarSearch, textInput: String, lannenexBundle: Bundle) {
        // Only the drop-off location is used; if it is null, the event is skipped.
        val dropoffLocation = carSearchHistory.dropoff.location
        if (dropoffLocation != null) {
            val dropoffData = SmartyData(
                text = textInput,
                locType = dropoffLocation.type,
                locId = dropoffLocation.id,
                isRecentSearch = true
            )
            val tracker: LannenexSmartyTracker = KoinJavaComponent.get(LannenexSmartyTracker::class.java)
            // This overload takes a single location, unlike the one-way call, which passes pickup
            // and drop-off.
            tracker.trackCarHistoryEvent(
                lannenexBundle,
                dropoffData,
                CarSearchPageType.ROUNDTRIP.googleAnalyticsKey
            )
        }
    }

    /**
     * A null location sends nothing. indexId is explicitly null, and includeNearby is not set.
     */
    private fun trackSearchHistoryEvent(textInput: String, lannenexBundle: Bundle, location: AccountHistoryLocation?) {
        if (location != null) {
            val locationData = SmartyData(
                text = textInput,
                locType = location.type,
                locId = location.id,
                indexId = null,
                isRecentSearch = true
            )
            val tracker: LannenexSmartyTracker = KoinJavaComponent.get(LannenexSmartyTracker::class.java)
            tracker.trackSmartyEvent(lannenexBundle, locationData)
        }
    }

    /**
     * Sends an input event carrying only the bundle, with no SmartyData, resolving the tracker
     * from Koin per call like the other paths.
     */
    fun trackInputEvent(lannenexBundle: Bundle) {
        val tracker: LannenexSmartyTracker = KoinJavaComponent.get(LannenexSmartyTracker::class.java)
        tracker.trackSmartyInputEvent(lannenexBundle)
    }
}
