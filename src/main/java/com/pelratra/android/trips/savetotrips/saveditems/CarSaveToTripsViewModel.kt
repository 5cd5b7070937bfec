/*
 * Builds the car-rental sections of the save-to-trips list, turning a car search update into
 * result items and a trip's saved, unbooked car rentals into an "other searches" section.
 * onSearchUpdated stores the current search's dates, currency, search id, round-trip flag, agency
 * logos and sharing path in fields, some of them inherited. onWatchlistPriceUpdateStateReceived
 * later reads those dates to spot saved cars that belong to the current search. Both methods
 * return an empty list when no active trip is set, and both pass the same car item actions to the
 * injected composite mapper.
 */
package com.pelratra.android.trips.savetotrips.saveditems

import android.app.Application
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.JobLiveData
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.network.TripsApi
import com.pelratra.android.trips.network.job.PriceUpdateState
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel
import com.pelratra.android.trips.savetotrips.SavedItemActions
import com.pelratra.android.trips.savetotrips.SearchInfo
import com.pelratra.android.trips.savetotrips.mappers.CompositeSavedItemsMapper
import explore.search.LannenexTracker2
import schedulers.SchedulersProvider
import java.time.ZoneOffset

class CarSaveToTripsViewModel(
    application: Application,
    tripsDetailsController: TripsDetailsController,
    saveForLaterController: TripsApi,
    priceAlertPriceUpdateLiveData: JobLiveData,
    schedulersProvider: SchedulersProvider,
    currencyRepository: CurrencyRepository,
    appConfig: AppFeatureConfig,
    lannenexTracker: LannenexTracker2,
    loginController: LoginController,
    itemsMapper: CompositeSavedItemsMapper,
    currentVertical: SearchVertical,
    loginChallengeLauncher: LoginChallengeLauncher,
    lockedDownApprovalHelper: LockedDownApprovalHelper
) : SaveToTripsViewModel(
    application, saveForLaterController,
    tripsDetailsController, priceAlertPriceUpdateLiveData, schedulersProvider, currencyRepository, lannenexTracker, appConfig, loginController, itemsMapper, currentVertical, loginChallengeLauncher, lockedDownApprovalHelper
) {

    /**
     * Agency logo map from the last poll response; it is empty when there was no poll response or
     * it carried no logos.
     */
    private var logos: Map<String, String> = emptyMap()
    private var sharingPath: String? = null
    /**
     * Raw results from the last car search update, replaced wholesale on each call to
     * onSearchUpdated; entries may be null.
     */
    private var rawResults: List<CarSearchResult?> = emptyList()

    /**
     * A match needs the same result id and the same pickup and dropoff calendar days, compared at
     * UTC start of day. A rental saved from 10:00 to 18:00 therefore matches a search over the
     * same dates. If currentEndDate is null, the left side is null and never equals the non-null
     * right side, so nothing matches.
     */
    private fun isSameSearch(resultId: String, carDetail: CarRentalDetails): Boolean {
        return resultId == carDetail.resultId && currentStartDate.atStartOfDay(ZoneOffset.UTC) == carDetail.startTime.toLocalDate()
            .atStartOfDay(ZoneOffset.UTC) && currentEndDate?.atStartOfDay(ZoneOffset.UTC) == carDetail.endTime.toLocalDate()
            .atStartOfDay(ZoneOffset.UTC)
    }

    override fun onSearchUpdated(
        searchResultBundle: SearchInfo?,
        savedResponse: GetSavedResponse?
    ): List<AdapterItem> {
        // Non-car searches yield no items, and so do signed-out users unless the freemium saving
        // feature is on.
        if (searchResultBundle !is SearchInfo.CarSearchInfo || (!loginController.isUserSignedIn() && !appConfig.Feature_Freemium_Saving())) {
            return emptyList()
        }

        // Copied into a local so that the null check below smart-casts it for the mapper call.
        val activeTripId = this.activeTripId
        if (activeTripId == null) {
            Logger.error(message = "activeTripId is null")
            return emptyList()
        }

        val request = searchResultBundle.request
        val searchState = searchResultBundle.searchState
        val pollResponse = searchState.pollResponseDetails

        // These dates must be stored before later watchlist updates, because isSameSearch compares
        // saved rentals against them.
        currentStartDate = request.pickupDate
        currentEndDate = request.dropoffDate
        rawResults = searchState.rawResults
        // A missing currency code or search id falls back to an empty string.
        this.currencyCode = searchState.currencyCode?:""
        this.searchId = searchState.searchId?:""
        this.isRoundTrip = request.isRoundTrip
        logos = (if (pollResponse != null) pollResponse.agencyLogos else null) ?: emptyMap()
        sharingPath = pollResponse?.sharingPath

        // Only the ids of already saved results reach the mapper; a null response or a null saved
        // list becomes an empty list.
        val savedEvents: List<String>? = savedResponse?.saved?.map { it.resultId }

        return itemsMapper.mapSearchResultItems(
            activeTripId,
            searchResultBundle,
            savedEvents ?: emptyList(),
            interactionBundle
        )
    }

    override fun onWatchlistPriceUpdateStateReceived(
        priceUpdateState: PriceUpdateState?,
        tripDetails: TripDetails?,
        searchResultBundle: SearchInfo?
    ): List<AdapterItem> {
        val activeTripId = this@CarSaveToTripsViewModel.activeTripId
        if (activeTripId == null) {
            Logger.error(message = "activeTripId is null")
            return emptyList()
        }
        // The trip's price state is passed to the mapper only once it is complete; otherwise the
        // mapper gets null.
        val tripState = priceUpdateState?.getTripState(activeTripId)
        // A non-car bundle gives no result ids, and with an empty id list no saved car is filtered
        // out as matching.
        val carSearchInfo = searchResultBundle as? SearchInfo.CarSearchInfo
        val rawResultIds =
            carSearchInfo?.searchState?.rawResultIds ?: emptyList<String>()

        // Saved cars that match a result of the current search are left out
        val allCarDetails: MutableList<CarRentalDetails>? = tripDetails?.eventDetails
            ?.filter { it.isSavedAndNotBooked }
            ?.filterIsInstance<CarRentalDetails>()
            ?.filter { details -> rawResultIds.isEmpty() || !rawResultIds.any { isSameSearch(it, details) } }
            ?.toMutableList()

        val items = itemsMapper.mapSavedItems(
            activeTripId,
            if (tripState != null && tripState.isComplete) tripState else null,
            allCarDetails ?: emptyList<CarRentalDetails>(), interactionBundle,
            SearchVertical.CARS
        )
        // With no saved items there is no section at all, not even the header.
        if (items.isEmpty()) {
            return emptyList()
        }
        // The header count is the size of the filtered saved-car list, not the number of mapped
        // items; the header is prepended so it sits above them.
        return listOf(
            super.createOtherSearchSection(
                allCarDetails?.size
                    ?: 0
            )
        ) + items

    }

    /**
     * One action set per instance is shared by both mapper calls: removing a group hands its
     * responses to removeExpiredItems, and a badge click runs the inherited deleteSavedEvent.
     */
    private val interactionBundle: SavedItemActions.CarSavedItemActions = SavedItemActions.CarSavedItemActions(
        removeGroupAction = { responses -> removeExpiredItems(responses) },
        onSavedBadgeClicked = deleteSavedEvent
    )


}
