/*
 * Builds the hotel adapter items for the saved-items drawer while a hotel search is on screen.
 * onSearchUpdated stores the search's check-in, check-out, search id and currency in inherited
 * state. It then picks the trip's saved-but-not-booked hotels that match a current result and
 * hands their hids to the mapper, along with click and delete callbacks.
 * onWatchlistPriceUpdateStateReceived lists the other saved hotels, the ones matching no current
 * result, below a summary item. Both paths match through isSameSearch, which reads the dates last
 * stored by onSearchUpdated, so the order of those calls decides which hotels count as matches.
 */
package com.pelratra.android.trips.savetotrips.saveditems

import android.app.Application
import android.content.Context
import android.content.Intent
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.JobLiveData
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.elvavo.results.list.hotel.CyviTixResultsActivity
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.network.TripsApi
import com.pelratra.android.trips.network.job.PriceUpdateState
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel
import com.pelratra.android.trips.savetotrips.SavedItemActions
import com.pelratra.android.trips.savetotrips.SearchInfo
import com.pelratra.android.trips.savetotrips.mappers.CompositeSavedItemsMapper
import schedulers.SchedulersProvider
import explore.search.LannenexTracker2
import java.time.ZoneOffset

/**
 * Generates Hotel specific [AdapterItem]s for the case of a search being present.
 */
class SavedItemsSearchSection(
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
    lockedDownApprovalHelper: LockedDownApprovalHelper,
    private val searchFormIntentsFactory: SearchFormIntentBuilder,
) : SaveToTripsViewModel(
    application,
    saveForLaterController,
    tripsDetailsController,
    priceAlertPriceUpdateLiveData,
    schedulersProvider,
    currencyRepository,
    lannenexTracker,
    appConfig,
    loginController, itemsMapper, currentVertical, loginChallengeLauncher, lockedDownApprovalHelper
) {

    /**
     * Returns true only when the ids are equal and both days match. Each day is compared as the
     * start of that calendar day in UTC, and startTime and endTime keep only their local dates. A
     * saved stay starting late in the evening of the searched check-in day therefore still
     * matches. If currentEndDate is null, the safe call yields null, which never equals the saved
     * end day, so nothing matches.
     */
    private fun isSameSearch(hotelResult: HotelSearchResult2, hotelDetails: HotelDetails): Boolean {
        if (hotelResult.hotelId == hotelDetails.resultId &&
            currentStartDate.atStartOfDay(ZoneOffset.UTC) == hotelDetails.startTime.toLocalDate()
                .atStartOfDay(ZoneOffset.UTC) &&
            currentEndDate?.atStartOfDay(ZoneOffset.UTC) ==
            hotelDetails.endTime.toLocalDate().atStartOfDay(ZoneOffset.UTC)
        ) {
            return true
        }
        return false
    }

    /**
     * Records the drawer-triggered search against the active trip, then opens a screen for the
     * same request.
     */
    private fun onRunSearchForGroup(context: Context, request: StaysSearchRequest) {
        lannenexTracker.trackTriggerSearchFromDrawer(activeTripId)

        // A future check-in goes straight to the results list with the request attached. Otherwise
        // the stays search form is opened, built from that same request.
        val intent = if (request.dates.isCheckInInTheFuture) {
            Intent(context, CyviTixResultsActivity::class.java).apply {
                putExtra("HotelSearchResultsActivity.EXTRA_STAYS_REQUEST", request)
            }
        } else {
            searchFormIntentsFactory.buildStaysFormIntent(
                context,
                request,
            )
        }
        context.startActivity(intent)
    }

    /**
     *  Opens the details page of the clicked result
     */
    private fun onSearchResultClicked(context: Context, request: StaysSearchRequest, result: HotelSearchResult2, index: Int) {
        // Uses the searchId stored by the last onSearchUpdated call. The index is chosen by the
        // caller.
        val intent = HotelResultDetailsActivity.buildIntentForRegularSearch(
            context,
            request,
            result.starsProhibited,
            result,
            searchId,
            "",
            index,
            null,
            null,
            null
        )
        context.startActivity(intent)
    }

    override fun onSearchUpdated(searchResultBundle: SearchInfo?, savedResponse: GetSavedResponse?): List<AdapterItem> {
        // Any non-hotel bundle, including null, produces no items.
        if (searchResultBundle !is SearchInfo.HotelSearchInfo) return emptyList()
        // A signed-out user gets items only when freemium saving is enabled.
        if (!loginController.isUserSignedIn &&
            !appConfig.Feature_Freemium_Saving()
        ) {
            return emptyList()
        }

        // Shadows the nullable property with a non-null local. Without an active trip, the error
        // is logged and nothing is shown.
        val activeTripId = activeTripId ?: run {
            Logger.error(null, "activeTripId is null")
            return emptyList()
        }

        val request: StaysSearchRequest = searchResultBundle.request
        val results: List<HotelSearchResult2> = searchResultBundle.allResults

        // These assignments must come before the filter below, because isSameSearch reads
        // currentStartDate and currentEndDate.
        currentStartDate = request.dates.checkIn
        currentEndDate = request.dates.checkOut
        searchId = searchResultBundle.searchId
        currencyCode = searchResultBundle.currencyCode

        // items from the trip Details that are savedAndNotBooked
        val savedItems: List<HotelDetails>? = tripDetailsLiveData.value
            ?.eventDetails
            ?.filter { it.isSavedAndNotBooked }
            ?.filterIsInstance<HotelDetails>()

        // Keeps each saved hotel that matches at least one current result. This is null when trip
        // details have not loaded yet.
        val sameHotelIds = savedItems?.filter { savedItemsFromTripDetail ->
            results.any { isSameSearch(it, savedItemsFromTripDetail) }
        }

        // The hids keep the trip's event order; nothing is sorted here. A missing list becomes
        // empty, so the mapper always gets a non-null list.
        val sortedFavoriteHotelIds = sameHotelIds
            ?.map { it.hid }
            ?: emptyList()

        // The click callback passes the clicked result's position in the hid list as its index.
        // indexOf gives -1 when the hotelId is not among the saved hids.
        return itemsMapper.mapSearchResultItems(
            activeTripId,
            searchResultBundle, sortedFavoriteHotelIds, SavedItemActions.HotelSavedItemActions(
                removeExpiredItems,
                ::onRunSearchForGroup,
                { context, request, detail ->
                    onSearchResultClicked(
                        context,
                        request,
                        detail,
                        sortedFavoriteHotelIds.indexOf(detail.hotelId)
                    )
                },
                onSavedBadgeClicked = deleteSavedEvent
            )
        )
    }

    /**
     * Rebuilds the section of saved hotels that are not part of the current search, using the
     * given trip details rather than the live data.
     */
    override fun onWatchlistPriceUpdateStateReceived(
        priceUpdateState: PriceUpdateState?,
        tripDetails: TripDetails?,
        searchResultBundle: SearchInfo?,
    ): List<AdapterItem> {
        val activeTripId = activeTripId ?: run {
            Logger.error(null, "activeTripId is null")
            return emptyList()
        }
        // Price state for the active trip is passed on only once it reports complete; until then
        // the mapper gets null.
        val tripState = priceUpdateState?.getTripState(activeTripId)
        val results = (searchResultBundle as? SearchInfo.HotelSearchInfo)?.allResults

        // With no results or no hotel bundle, every saved-not-booked hotel is kept. Otherwise only
        // those matching no current result are kept, so none appears in both sections.
        val savedItemsFromTripDetails: List<HotelDetails>? =
            tripDetails
                ?.eventDetails
                ?.filter { it.isSavedAndNotBooked }
                ?.filterIsInstance<HotelDetails>()
                ?.filter { candidate: HotelDetails ->
                    results.isNullOrEmpty() || (!results.isNullOrEmpty() && results.none { isSameSearch(it, candidate) })
                }

        // The search-result click is a no-op in this section. Tapping a saved item goes to
        // onHotelItemClicked, with the arguments reversed.
        val items = itemsMapper.mapSavedItems(
            activeTripId,
            tripState?.takeIf { it.isComplete }, savedItemsFromTripDetails ?: emptyList(), SavedItemActions.HotelSavedItemActions(
                { removeExpiredItems(it) },
                ::onRunSearchForGroup,
                { _, _, _ -> },
                { request, result -> onHotelItemClicked(result, request) }, deleteSavedEvent
            ), SearchVertical.HOTELS
        )
        // The summary counts the filtered saved hotels rather than the mapped items. When the
        // mapper returns nothing, no summary appears either.
        return if (items.isNotEmpty()) {
            // Display the current hotels saved size
            val summary =
                createOtherSearchSection(
                    itemsCount = savedItemsFromTripDetails?.size ?: 0
                )
            (listOf(summary) + items)
        } else emptyList()
    }

    companion object {
        /**
         * Builds a city-type location from a saved hotel. The place's display name fills the first
         * three fields, and the end time zone id is carried over. The cityId serves both as the
         * simple location id and as the raw value.
         */
        fun locationParamsFrom(hotelDetails: HotelDetails): StaysSearchRequestLocation {
            return StaysSearchRequestLocation(
                hotelDetails.place.displayName,
                hotelDetails.place.displayName,
                hotelDetails.place.displayName,
                null,
                null,
                null,
                hotelDetails.endTimeZoneId,
                hotelDetails.place.localizedCity,
                LocationType.CITY,
                StaysSearchRequestLocationIDSimple(hotelDetails.cityId),
                hotelDetails.cityId
            )
        }
    }

}
