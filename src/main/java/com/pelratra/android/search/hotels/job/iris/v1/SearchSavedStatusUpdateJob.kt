/*
 * Decides whether a hotel search is "watched" by a matching price alert, looks up saved trip items
 * for the search dates, and passes both to the next job in the chain. `generate` first resolves a
 * `WatchState` through `searchState`, which falls back to UNDETERMINED whenever a check cannot
 * run. It then pairs that state with a `GetSavedResponse` from `findHotelsThatHaveTripsEvent`, and
 * hands both to `context.dataMapping.setWatchStates`. Alert matching runs in
 * `checkIfSearchIsSaved` on the list from `getAlerts`, and `isPriceAlertV2` selects which alert
 * model is read. The private extension functions treat null alert fields as wildcards.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.core.executor.Job
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.core.util.Logger
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.pricealerts.ui.model.StaysExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.hotels.model.isSearchSavableBySearch
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.trips.model.ProductType
import com.pelratra.android.trips.model.responses.GetSavedResponse
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.rxSingle

/**
 * `next` is carried into every outcome, even when there is no subject. `priceAlerts` decides
 * whether alerts come from a fixed list or from the repository. `isPriceAlertV2` must agree with
 * the runtime type of those alerts, or none of them survive filtering.
 */
class SearchSavedStatusUpdateJob(private val next: Job<HotelSearchData, JobContext>? = null, private val priceAlerts: PriceAlertsSource, private val isPriceAlertV2: Boolean) : Job<HotelSearchData, JobContext> {

    /**
     * A null subject yields an outcome with no data, so the chain still moves on to `next`.
     */
    override fun generate(context: JobContext, subject: HotelSearchData?): Single<JobOutcome<HotelSearchData, JobContext>> {
        return if (subject == null) {
            Single.just(JobOutcome(next = next))
        } else {
            // Without `defaultIfEmpty`, a skipped or failed trip lookup would leave `flatMap`
            // empty and `map` would never emit into the Single. It substitutes an empty response
            // so `setWatchStates` always runs with the computed state.
            searchState(context, subject)
                    .flatMap { searchWatchState -> findHotelsThatHaveTripsEvent(context, subject.request?.dates).map { searchWatchState to it }.defaultIfEmpty(searchWatchState to GetSavedResponse.createEmptyResponse())}
                    .map { (watchState, response) -> context.dataMapping.setWatchStates(subject, watchState, response) }
                    .map { JobOutcome(it, next = next) }
        }
    }

    // Falls back to UNDETERMINED when the search has no request or price alerts are not allowed
    private fun searchState(context: JobContext, subject: HotelSearchData): Single<WatchState> {
        // The Maybe completes empty when the subject is not a `HotelSearchState`, has no request,
        // or price alerts are disallowed.
        return Maybe.fromCallable {
            val hsd = (subject as? HotelSearchState)
                    ?.takeIf { it.request != null }
                    ?.takeIf { context.applicationSettings.isPriceAlertsAllowed }

            // The `takeIf` above guarantees `request` is non-null here.
            hsd?.let { it.request!! to it.locationType }
        }
                .flatMapSingle { requestAndLocationType ->
                    val request = requestAndLocationType.first
                    val locationType = requestAndLocationType.second

                    if (request.isSearchSavableBySearch(locationType)) {
                        // Even when the request is savable, a null location type short-circuits to
                        // UNDETERMINED instead of checking alerts.
                        checkIfSearchIsSaved(context, request, locationType ?: return@flatMapSingle Single.just(WatchState.UNDETERMINED))
                    } else {
                        Single.just(WatchState.UNDETERMINED)
                    }
                }
                .defaultIfEmpty(WatchState.UNDETERMINED)
    }

    /**
     * Trip items are fetched only when check-in and check-out dates exist and the user is signed
     * in or the freemium-saving feature is on. Otherwise the result is empty.
     */
    private fun findHotelsThatHaveTripsEvent(context: JobContext, dates: HotelSearchRequestDates?): Maybe<GetSavedResponse> {
        val isUserSignedIn = context.loginController.isUserSignedIn
        val appConfigSupportsTripFeatures = context.appConfig.Feature_Freemium_Saving()

        return if (dates != null && (isUserSignedIn || appConfigSupportsTripFeatures)) {
            context.saveForLaterSearchRepository
                    .getSavedItemsForProduct(ProductType.HOTEL, dates.checkIn, dates.checkOut)
                    .toMaybe()
                    .onErrorResumeNext {
                        // Repository errors are logged and turned into an empty Maybe, so a failed
                        // lookup does not fail the job.
                        Logger.error(null, null, it)
                        Maybe.empty()
                    }
        } else {
            Maybe.empty()
        }
    }

    /**
     * Returns WATCHED if at least one alert is HOTELS_EXACT_DATES, matches the request's guest and
     * room counts and its dates, has a null `hotelId`, and matches the location. Otherwise it
     * returns NOT_WATCHED.
     */
    private fun checkIfSearchIsSaved(context: JobContext, request: StaysSearchRequest, locationType: HotelSearchLocationType): Single<WatchState> =
        getAlerts(context)
            .map { polyAlerts ->
                val alerts = when {
                    // Alerts of the other model type are dropped here, which keeps the unchecked
                    // casts below from failing.
                    isPriceAlertV2 -> polyAlerts.filterIsInstance<IrisPriceAlertUiModel>()
                    else -> polyAlerts.filterIsInstance<PriceAlert>()
                }
                when {
                    isPriceAlertV2 -> alerts
                        .mapNotNull { polyAlert ->
                            val irisAlert = polyAlert as IrisPriceAlertUiModel
                            (irisAlert.details as? StaysExactDatesPriceAlertDetailsUiModel)
                                ?.takeIf { details ->
                                    irisAlert.type == PriceAlertType.HOTELS_EXACT_DATES &&
                                        details.isPTCMatching(request.ptc) &&
                                        details.isDatesMatching(request.dates)
                                }
                        }

                    else -> alerts
                        .mapNotNull { polyAlert ->
                            val alert = polyAlert as PriceAlert
                            (alert.details as? HotelsExactDatesPriceAlertDetails)
                                ?.takeIf {
                                    alert.type == PriceAlertType.HOTELS_EXACT_DATES &&
                                        it.isPTCMatching(request) &&
                                        it.isDatesMatching(request)
                                }
                        }
                }
            }
            .map { candidateAlertDetails ->
                candidateAlertDetails.any {
                    // Alerts with a non-null `hotelId` never count, even if everything else
                    // matches.
                    when {
                        isPriceAlertV2 -> with(it as StaysExactDatesPriceAlertDetailsUiModel) {
                            hotelId == null && isLocationMatching(request.location, locationType)
                        }

                        else -> with(it as HotelsExactDatesPriceAlertDetails) {
                            hotelId == null && isLocationMatching(request, locationType)
                        }
                    }
                }
            }
            .map {
                when {
                    it -> WatchState.WATCHED
                    else -> WatchState.NOT_WATCHED
                }
            }

    /**
     * A Fixed source with a null list becomes an empty list, which gives NOT_WATCHED. A Lazy
     * source takes only the first emission of the repository flow.
     */
    private fun getAlerts(context: JobContext): Single<List<PriceAlert2>> =
        when (priceAlerts) {
            is PriceAlertsSource.Fixed -> Single.just(priceAlerts.priceAlerts ?: listOf())
            PriceAlertsSource.Lazy -> rxSingle { context.priceAlertsV2Repository.getPriceAlerts().first() ?: listOf() }
        }

    /**
     * A null alert field matches any value. For example, an alert with `roomCount` null and
     * `guestCount` 2 matches a request for 3 rooms and 2 guests, but not one for 1 room and 4
     * guests.
     */
    private fun HotelsExactDatesPriceAlertDetails.isPTCMatching(request: StaysSearchRequest): Boolean =
        request.ptc.let {
            (if (roomCount != null) roomCount == it.roomCount else true) &&
                (if (guestCount != null) guestCount == it.guestCount else true)
        }

    /**
     * Each date is compared only if the alert sets it. An alert with only `checkInDate` matches
     * any checkout.
     */
    private fun HotelsExactDatesPriceAlertDetails.isDatesMatching(request: StaysSearchRequest): Boolean =
        (if (checkInDate != null) checkInDate == request.dates.checkIn else true) &&
            (if (checkOutDate != null) checkOutDate == request.dates.checkOut else true)

    private fun HotelsExactDatesPriceAlertDetails.isLocationMatching(request: StaysSearchRequest, locationType: HotelSearchLocationType): Boolean =
        request.location.let {
            when (it.locationType) {
                // A city search matches only when its location ID is the simple form and that ID
                // equals `cityId`.
                LocationType.CITY -> (it.locationID as? StaysSearchRequestLocationIDSimple)?.id == cityId
                // A PLACE_ID search matches on `cityIdForBuzz`, and only if the search location
                // type is CITY or AIRPORT. Every other combination is false.
                LocationType.PLACE_ID -> when (locationType) {
                    HotelSearchLocationType.CITY, HotelSearchLocationType.AIRPORT -> it.cityIdForBuzz == cityId
                    else -> false
                }
                else -> false
            }
        }
}
