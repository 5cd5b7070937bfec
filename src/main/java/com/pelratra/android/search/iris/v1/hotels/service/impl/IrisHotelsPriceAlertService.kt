/*
 * Saves and forgets hotel stays and trips, and creates and removes hotel price alerts, using the
 * repositories, settings and config flags held in a JobContext. Subject-based calls return an
 * empty success without doing anything when the subject is missing, price alerts are disabled, or
 * the search has no id or cannot be saved. After each repository write succeeds, the cached alert
 * list is refreshed before the result is emitted. The config flag picks the v1 or v2 alert
 * repository for that refresh. Failures go through handleWatchError, which turns offline, session
 * and duplicate-alert errors into result values and passes the rest on.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.core.error.ErrorResponse
import com.pelratra.android.core.session.SessionException
import com.pelratra.android.core.util.Logger
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.getStarRatingFromInt
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.model.StayExactPriceAlertRequestParams
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.search.hotels.job.iris.v1.JobContext
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.hotels.model.toPriceAlertRequest
import com.pelratra.android.search.hotels.service.HotelSearchWatchResult
import app.iris.filter.rangedStars
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import app.network2.NetworkErrors
import retrofit2.HttpException
import search.filters.evaluation.SearchWatchService

/**
 * Keeps no state of its own; every setting, flag and repository is read from the context when a
 * method runs.
 */
class IrisHotelsPriceAlertService(private val context: JobContext): SearchWatchService {

    companion object {
        /**
         * Error code looked for in the body of an HTTP 400 response; when present the failure
         * becomes a duplicate() result instead of an error.
         */
        private const val DUPLICATE_ALERT_ERROR_CODE = "DUPLICATE_ALERTS"
        /**
         * Key under which a parsed HTTP 400 error body is attached to the next logged message.
         */
        private const val TAG_HTTP_ERROR_REPORT = "HTTP_REPORT"
    }

    /**
     * Returns success("", "") without calling any repository when there is no subject, alerts are
     * disabled or the search id is null. Otherwise it delegates to the searchId overload, which
     * handles the disabled case and error mapping itself. The id is read again at subscription,
     * and the null check above runs only at call time.
     */
    override fun stopWatchingStay(subject: HotelSearchData?, stayId: String): Single<HotelSearchWatchResult> {
        return when {
            subject == null ||
                    !context.applicationSettings.isPriceAlertsAllowed ||
                    subject.searchId == null -> Single.just(HotelSearchWatchResult.success("", ""))
            else -> Single.fromCallable { subject.searchId!! }
                .flatMap { searchId -> stopWatchingStay(searchId, stayId) }
        }
    }

    /**
     * Steps run in order: save, then refresh alerts, then map the pair. If the save succeeds but
     * the refresh fails, the whole Single fails and goes to handleWatchError, so the caller sees
     * an error even though the stay was saved.
     */
    override fun watchStay(subject: HotelSearchData?, stayId: String): Single<HotelSearchWatchResult> {
        return when {
            subject == null ||
                    !context.applicationSettings.isPriceAlertsAllowed ||
                    subject.searchId == null -> Single.just(HotelSearchWatchResult.success("", ""))
            else ->
                Single.fromCallable { subject.searchId!! }
                    .flatMap { searchId -> context.saveForLaterSearchRepository.saveForLater(searchId, stayId) }
                    .flatMap { tripInfo ->
                        // Refresh the cached price alerts before emitting the saved trip info
                        rxCompletable {
                            // rxCompletable runs the suspending refresh, and andThen emits
                            // tripInfo only after it completes. The flag picks v1 fetchPriceAlerts
                            // or v2 refreshPriceAlerts.
                            if (!context.appConfig.Feature_Price_Alerts_Iris_V2()) {
                                context.priceAlertsRepository.fetchPriceAlerts()
                            } else {
                                context.priceAlertsV2Repository.refreshPriceAlerts()
                            }
                        }.andThen(Single.just(tripInfo))
                    }
                    .map(WatchStayResultMapper)
                    .onErrorResumeNext { throwable ->
                        handleWatchError(throwable)
                    }
        }
    }

    /**
     * Unlike the subject overloads, disabled alerts give an IllegalStateException here rather than
     * an empty success. onErrorResumeNext wraps the whole when, so that exception is also logged
     * by handleWatchError and re-emitted as an error.
     */
    override fun stopWatchingStay(searchId: String, stayId: String): Single<HotelSearchWatchResult> {
        return when {
            !context.applicationSettings.isPriceAlertsAllowed -> Single.error<HotelSearchWatchResult>(IllegalStateException("User tried to forget saved event when Price Alerts are disabled"))
            else -> context.saveForLaterSearchRepository.forgetSavedForLater(searchId, stayId)
                .flatMap { searchInfo ->
                    rxCompletable {
                        if (!context.appConfig.Feature_Price_Alerts_Iris_V2()) {
                            context.priceAlertsRepository.fetchPriceAlerts()
                        } else {
                            context.priceAlertsV2Repository.refreshPriceAlerts()
                        }
                    }.andThen(Single.just(searchInfo))
                }
                .map(ForgetStayResultMapper)
        }.onErrorResumeNext { throwable ->
            handleWatchError(throwable)
        }
    }

    /**
     * Same save–refresh–map chain as the two-argument watchStay, but tripId (nullable) and
     * tripName are passed to saveForLater.
     */
    override fun watchStay(
        subject: HotelSearchData?,
        stayId: String,
        tripId: String?,
        tripName: String
    ): Single<HotelSearchWatchResult> {
        return when {
            subject == null ||
                    !context.applicationSettings.isPriceAlertsAllowed ||
                    subject.searchId == null -> Single.just(HotelSearchWatchResult.success("", ""))
            else ->
                Single.fromCallable { subject.searchId!! }
                    .flatMap { searchId -> context.saveForLaterSearchRepository.saveForLater(searchId, stayId, tripId, tripName) }
                    .flatMap { tripInfo ->
                        rxCompletable {
                            if (!context.appConfig.Feature_Price_Alerts_Iris_V2()) {
                                context.priceAlertsRepository.fetchPriceAlerts()
                            } else {
                                context.priceAlertsV2Repository.refreshPriceAlerts()
                            }
                        }.andThen(Single.just(tripInfo))
                    }
                    .map(WatchTripResultMapper)
                    .onErrorResumeNext { throwable ->
                        handleWatchError(throwable)
                    }
        }
    }

    /**
     * Forgets by encoded trip id and event id. As in the searchId overload, disabled alerts give
     * an error that passes through handleWatchError.
     */
    override fun stopWatchingStay(encodedTripId: String, tripEventId: Int): Single<HotelSearchWatchResult> {
        return when {
            !context.applicationSettings.isPriceAlertsAllowed -> Single.error<HotelSearchWatchResult>(IllegalStateException("User tried to forget saved event when Price Alerts are disabled"))
            else -> context.saveForLaterSearchRepository.forgetSavedForLater(encodedTripId, tripEventId)
                .flatMap { tripInfo ->
                    rxCompletable {
                        if (!context.appConfig.Feature_Price_Alerts_Iris_V2()) {
                            context.priceAlertsRepository.fetchPriceAlerts()
                        } else {
                            context.priceAlertsV2Repository.refreshPriceAlerts()
                        }
                    }.andThen(Single.just(tripInfo))
                }
                .map(ForgetTripResultMapper)
        }.onErrorResumeNext { throwable ->
            handleWatchError(throwable)
        }
    }

    /**
     * CITY reads the id from the location id, and the cast throws ClassCastException if it is
     * another subclass. PLACE_ID and STAY use cityIdForBuzz. Every other type, such as AIRPORT,
     * gives null.
     */
    private fun getCityIdFromRequest(request: StaysSearchRequest): String? {
        val location = request.location
        return when (location.locationType) {
            LocationType.CITY -> (location.locationID as StaysSearchRequestLocationIDSimple).id
            LocationType.PLACE_ID,
            LocationType.STAY -> location.cityIdForBuzz
            else -> null
        }
    }

    /**
     * The order of checks matters: a retrofit error counts as offline only while the device is
     * offline. A SessionException gives invalidLogin(). Only an HTTP 400 whose parsed body holds
     * the duplicate code gives duplicate(). Any other 400 attaches its body to the log, and
     * everything else is re-emitted unchanged.
     */
    private fun handleWatchError(throwable: Throwable): Single<HotelSearchWatchResult> {
        val isOffline = context.networkStateManager.isDeviceOffline
        val mappedResult = when {
            NetworkErrors.isRetrofitError(throwable) && isOffline ->
                Single.just(HotelSearchWatchResult.offline())
            throwable is SessionException ->
                Single.just(HotelSearchWatchResult.invalidLogin())
            throwable is HttpException -> {
                val response = throwable.response()
                if (response != null && response.code() == 400) {
                    val errorResponse = ErrorResponse.fromResponse(response)
                    if (errorResponse?.containsError(DUPLICATE_ALERT_ERROR_CODE) == true) {
                        Single.just(HotelSearchWatchResult.duplicate())
                    } else {
                        Logger.attachObjectToNextMessage(TAG_HTTP_ERROR_REPORT, errorResponse)
                        Single.error(throwable)
                    }
                } else {
                    Single.error(throwable)
                }
            }
            else -> Single.error(throwable)
        }
        // Every other throwable is logged, including ones just turned into offline, invalidLogin
        // or duplicate results. For an unmatched 400, this is the message the error body was
        // attached to.
        if (throwable !is NoSuchElementException) {
            Logger.error(throwable = throwable)
        }
        return mappedResult
    }

    private fun isAlertMatchingRequest(
        alert: PriceAlert,
        currentRequest: StaysSearchRequest,
        locationType: HotelSearchLocationType?
    ): Boolean {
        // Only HOTELS_EXACT_DATES alerts can match. The cast below relies on alerts of that type
        // carrying HotelsExactDatesPriceAlertDetails.
        val hasMatchingType = alert.type == PriceAlertType.HOTELS_EXACT_DATES
        if (hasMatchingType) {
            val alertDetails = alert.details as HotelsExactDatesPriceAlertDetails
            // The checks short-circuit left to right, so a date mismatch skips the PTC and
            // location checks.
            return isDatesMatching(alertDetails, currentRequest)
                    && isPTCMatching(alertDetails, currentRequest)
                    && isLocationMatching(alertDetails, currentRequest, locationType)
        }
        return false
    }

    private fun isDatesMatching(
        details: HotelsExactDatesPriceAlertDetails,
        request: StaysSearchRequest
    ): Boolean {
        // A null date on the alert acts as a wildcard. For example, an alert with no check-in and
        // a check-out equal to the request's check-out matches any check-in.
        return (details.checkInDate == null || details.checkInDate == request.dates.checkIn)
                && (details.checkOutDate == null || details.checkOutDate == request.dates.checkOut)
    }

    private fun isLocationMatching(
        details: HotelsExactDatesPriceAlertDetails,
        request: StaysSearchRequest,
        locationType: HotelSearchLocationType?
    ): Boolean {
        // CITY compares the request's own id. PLACE_ID matches only when the search-level type is
        // CITY and cityIdForBuzz equals the alert city. AIRPORT and STAY requests never match, so
        // stopWatchingSearch finds no alert for them and emits a plain success.
        return when (request.location.locationType) {
            LocationType.CITY ->
                (request.location.locationID as StaysSearchRequestLocationIDSimple).id == details.cityId
            LocationType.PLACE_ID -> {
                locationType == HotelSearchLocationType.CITY &&
                        request.location.cityIdForBuzz == details.cityId
            }
            else -> false
        }
    }

    private fun isPTCMatching(
        details: HotelsExactDatesPriceAlertDetails,
        request: StaysSearchRequest
    ): Boolean {
        val requestedPtc = request.ptc
        // Null counts are wildcards. For example, an alert with roomCount 1 and guestCount null
        // matches a request for 1 room and any number of guests, but not 2 rooms.
        return (details.roomCount == null || details.roomCount == requestedPtc.roomCount)
                && (details.guestCount == null || details.guestCount == requestedPtc.guestCount)
    }

    /**
     * Requires a request with a future check-in, plus either a CITY, AIRPORT or PLACE_ID request
     * location or a CITY or AIRPORT search-level type. So a STAY request whose search type is CITY
     * is savable, while any past check-in is not.
     */
    private fun isSearchSavable(
        request: StaysSearchRequest?,
        searchLocationType: HotelSearchLocationType?
    ): Boolean = request != null && request.dates.isCheckInInTheFuture
            && (request.location.locationType == LocationType.CITY
            || request.location.locationType == LocationType.AIRPORT
            || request.location.locationType == LocationType.PLACE_ID
            || searchLocationType == HotelSearchLocationType.CITY
            || searchLocationType == HotelSearchLocationType.AIRPORT)

    override fun stopWatchingSearch(
        subject: HotelSearchData?,
        priceAlerts: List<PriceAlert2>): Single<HotelSearchWatchResult> {
        // The flag is read once here and passed to both mappers, so filtering, removal and refresh
        // all use the same repository version.
        val useV2 = context.appConfig.Feature_Price_Alerts_Iris_V2()
        return when {
            subject == null ||
                    !context.applicationSettings.isPriceAlertsAllowed ||
                    !isSearchSavable(subject.request, subject.locationType) -> Single.just(HotelSearchWatchResult.success("", ""))
            else ->
                Maybe
                    .fromCallable<PriceAlert2> {
                        // The non-null assertion relies on isSearchSavable having required a
                        // request when the call was made.
                        val request = subject.request!!
                        val locationType = subject.locationType
                        // Find the first stored alert matching the current search, if any
                        if (useV2) {
                            // Only IrisPriceAlertUiModel entries are checked under v2 and only
                            // PriceAlert entries under v1; other element types are ignored. Only
                            // the first match is removed.
                            priceAlerts.filterIsInstance<IrisPriceAlertUiModel>()
                                .firstOrNull { alert -> alert.isAlertV2MatchingRequest(request, locationType) }
                        } else {
                            // A null from firstOrNull makes the Maybe complete empty, which skips
                            // removal and refresh; switchIfEmpty then emits the no-argument
                            // success().
                            priceAlerts.filterIsInstance<PriceAlert>()
                                .firstOrNull { alert -> isAlertMatchingRequest(alert, request, locationType) }
                        }
                    }
                    .flatMapSingle(RemovePriceAlertMapper(context, useV2))
                    .flatMapSingle(RefreshAfterResultMapper(context, useV2))
                    .switchIfEmpty(Single.just(HotelSearchWatchResult.success()))
                    .onErrorResumeNext { throwable ->
                        handleWatchError(throwable)
                    }
        }
    }

    /**
     * Single.defer builds the request at subscription, so exceptions thrown while building it
     * become errors that reach handleWatchError.
     */
    override fun watchSearch(
        hotelId: String?,
        subject: HotelSearchData?
    ): Single<HotelSearchWatchResult> {
        return when {
            subject == null ||
                    !context.applicationSettings.isPriceAlertsAllowed ||
                    !isSearchSavable(subject.request, subject.locationType) -> Single.just(HotelSearchWatchResult.success("", ""))
            else -> Single.defer {
                // Already guaranteed by isSearchSavable; the message only shows up if that check
                // changes.
                val request = requireNotNull(
                    subject.request
                ) { "Search request is null" }

                val cityId = getCityIdFromRequest(request)
                // A missing city id is only logged. Because the v2 branch below also needs a city
                // id, a null id such as from an AIRPORT search falls back to the v1 request even
                // when the v2 flag is on.
                if (cityId == null) {
                    Logger.warn(message = "Failed to parse city id for ($request)")
                }

                if (context.appConfig.Feature_Price_Alerts_Iris_V2() && cityId != null) {
                    // The v2 request carries the dates, counts, city and optional hotel id. It
                    // sets no max price and takes its minimum star rating from the subject's
                    // ranged stars.
                    val priceAlertRequest = context.priceAlertRequestFactory.createHotelExactPriceAlert(
                        StayExactPriceAlertRequestParams(
                            checkIn = request.dates.checkIn,
                            checkOut = request.dates.checkOut,
                            cityId = cityId,
                            hotelId = hotelId,
                            roomCount = request.ptc.roomCount,
                            guestCount = request.ptc.guestCount,
                            minimumStarRating = subject.rangedStars().getStarRatingFromInt(),
                            maxPrice = null
                        )
                    )

                    // Runs the suspending create on the io dispatcher and discards its return
                    // value, emitting success("", ""). The refresh then goes through the v2
                    // repository.
                    rxSingle(context.dispatcher.io) {
                        context.priceAlertsV2Repository.createPriceAlert(
                            PriceAlertRequest(priceAlertRequest)
                        )
                        HotelSearchWatchResult.success("", "")
                    }.flatMap(RefreshAfterResultMapper(context, true))
                } else {
                    // Sign-in state and selected currency are read at subscription time. cityId
                    // may be null here.
                    val priceAlertRequest = request.toPriceAlertRequest(
                        isUserLoggedIn = context.loginController.isUserSignedIn,
                        currencyCode = context.currencyRepository.selectedCurrencyCode,
                        stars = subject.rangedStars(),
                        cityId = cityId,
                        hotelId = hotelId
                    )

                    // The v1 create emits a String that EmptySuccessMapper drops. The refresh uses
                    // the v1 repository, including when the v2 flag is on but cityId was null.
                    context.priceAlertsRepository.createPriceAlert(priceAlertRequest).map(EmptySuccessMapper)
                        .flatMap(RefreshAfterResultMapper(context, false))
                    }
            }.onErrorResumeNext { throwable ->
                handleWatchError(throwable)
            }
        }
    }

    /**
     * This and the three mapper objects below have identical bodies: both strings of the pair go
     * into a success result in the same order.
     */
    private object ForgetStayResultMapper : Function<Pair<String, String>, HotelSearchWatchResult> {
        override fun apply(pair: Pair<String, String>): HotelSearchWatchResult {
            return HotelSearchWatchResult.success(pair.first, pair.second)
        }
    }

    private object ForgetTripResultMapper : Function<Pair<String, String>, HotelSearchWatchResult> {
        override fun apply(pair: Pair<String, String>): HotelSearchWatchResult {
            return HotelSearchWatchResult.success(pair.first, pair.second)
        }
    }

    private object WatchStayResultMapper : Function<Pair<String, String>, HotelSearchWatchResult> {
        override fun apply(pair: Pair<String, String>): HotelSearchWatchResult {
            return HotelSearchWatchResult.success(pair.first, pair.second)
        }
    }

    private object WatchTripResultMapper : Function<Pair<String, String>, HotelSearchWatchResult> {
        override fun apply(pair: Pair<String, String>): HotelSearchWatchResult {
            return HotelSearchWatchResult.success(pair.first, pair.second)
        }
    }

    /**
     * Removes the alert by id, either through the suspending v2 call on the io dispatcher or the
     * v1 Completable. It emits success() only after removal completes, and a failure propagates to
     * handleWatchError.
     */
    private class RemovePriceAlertMapper(
        private val context: JobContext,
        private val useV2: Boolean
    ) : Function<PriceAlert2, SingleSource<out HotelSearchWatchResult>> {
        override fun apply(priceAlert: PriceAlert2): SingleSource<out HotelSearchWatchResult> {
            return if (useV2) {
                rxSingle(context.dispatcher.io) {
                    context.priceAlertsV2Repository.removePriceAlert(priceAlert.id)
                    HotelSearchWatchResult.success()
                }
            } else {
                context.priceAlertsRepository.removePriceAlert(priceAlert.id).toSingleDefault(HotelSearchWatchResult.success())
            }
        }
    }

    // Refreshes the cached price alerts, then re-emits the given result
    private class RefreshAfterResultMapper(
        private val context: JobContext,
        private val useV2: Boolean
    ) : Function<HotelSearchWatchResult, SingleSource<out HotelSearchWatchResult>> {
        /**
         * The result is passed on unchanged. A refresh failure fails the chain even though the
         * preceding write succeeded.
         */
        override fun apply(result: HotelSearchWatchResult): SingleSource<out HotelSearchWatchResult> = rxCompletable {
            if (!useV2) {
                context.priceAlertsRepository.fetchPriceAlerts()
            } else {
                context.priceAlertsV2Repository.refreshPriceAlerts()
            }
        }.andThen(Single.just(result))
    }

    private object EmptySuccessMapper : Function<String, HotelSearchWatchResult> {
        /**
         * The response string is ignored; every successful v1 create maps to success("", "").
         */
        override fun apply(response: String): HotelSearchWatchResult {
            return HotelSearchWatchResult.success("", "")
        }
    }
}
