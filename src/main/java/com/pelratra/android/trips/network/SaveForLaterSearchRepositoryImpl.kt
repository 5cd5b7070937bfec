/*
 * Implements the saved-items repository by sending save, delete and alert lookups to the injected
 * TripsApi, and by fetching saved items per product through the suspending saved-results service.
 * Each save or delete response goes through a private mapper object. The mapper turns it into a
 * Pair of encoded trip id and trip name, or into a failed Single carrying a
 * TripSummariesException. The saved-items fetch formats its optional dates with one shared
 * formatter and passes the service result through the not-logged-in handler.
 */
package com.pelratra.android.trips.network

import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.model.ProductType
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import com.pelratra.android.trips.repository.SavedItemsRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.rx3.rxSingle
import savedresults.TripsSavedResultsRetrofitService

internal class SaveForLaterSearchRepositoryImpl(
    private val saveForLaterController: TripsApi,
    private val tripsSavedResultsRetrofitService: TripsSavedResultsRetrofitService,
    private val tripsNotLoggedInHandler: TripsNotLoggedInHandler
) : SavedItemsRepository {

    /**
     * Passes the id set straight through, with no mapping or error translation.
     */
    override fun findAlertsThatHaveUpcomingTripsEvent(alertIds: Set<String>): Single<Set<String>> {
        return saveForLaterController.findAlertsThatHaveUpcomingTripsEvent(alertIds)
    }

    override fun saveForLater(searchId: String, resultId: String): Single<Pair<String, String>> {
        // flatMap, not map, lets a failed response become an error signal rather than a value.
        return saveForLaterController.save(searchId, resultId).flatMap(SaveResultMapper)
    }

    override fun saveForLater(searchId: String, resultId: String, tripId: String?, tripName: String): Single<Pair<String, String>> {
        // The emitted Pair is read from the response's trip, not from the tripId and tripName
        // passed in.
        return saveForLaterController.save(searchId, resultId, tripId, tripName).flatMap(SaveTripMapper)
    }

    override fun getSavedItemsForProduct(
        productType: ProductType,
        startDate: LocalDate?,
        endDate: LocalDate?
    ): Single<GetSavedResponse> {
        // Bridges the suspending service call into an Rx Single
        return rxSingle {
            // Dates are formatted inside the rxSingle block, so this happens on each subscription.
            // A null date stays null.
            val formattedStartTime = startDate?.format(API_FORMATTER)
            val formattedEndTime = endDate?.format(API_FORMATTER)
            // Whatever the handler returns becomes the Single's value, and an exception thrown by
            // either call fails the Single.
            tripsNotLoggedInHandler.suspendHandleNotLoggedInError(
                tripsSavedResultsRetrofitService.getSaved(productType, formattedStartTime, formattedEndTime)
            )
        }
    }

    override fun forgetSavedForLater(tripId: String, tripEventId: Int): Single<Pair<String, String>> {
        // Only tripEventId reaches the API, as its decimal string, so 42 becomes "42".
        return saveForLaterController.deleteEvent(tripEventId.toString()).flatMap(ForgetTripEventMapper)
    }

    override fun forgetSavedForLater(searchId: String, resultId: String): Single<Pair<String, String>> {
        return saveForLaterController.deleteEvent(searchId, resultId).flatMap(ForgetResultMapper)
    }

    /**
     * All four mappers share the same body, so save and forget callers see identical success and
     * error shapes.
     */
    private object SaveResultMapper : Function<TripSummariesAndDetailsResponse, SingleSource<out Pair<String, String>>> {
        override fun apply(response: TripSummariesAndDetailsResponse): SingleSource<out Pair<String, String>> {
            return if (response.isSuccess) {
                // A null trip or null field becomes an empty string, so a successful response with
                // no trip emits Pair("", "").
                Single.just(Pair(response.trip?.encodedTripId ?: "", response.trip?.tripName ?: ""))
            } else {
                // The exception copies errorCode, errorMessage and isSessionError from the failed
                // response.
                Single.error(TripSummariesException(response))
            }
        }
    }

    private object SaveTripMapper : Function<TripSummariesAndDetailsResponse, SingleSource<out Pair<String, String>>> {
        override fun apply(response: TripSummariesAndDetailsResponse): SingleSource<out Pair<String, String>> {
            return if (response.isSuccess) {
                Single.just(Pair(response.trip?.encodedTripId ?: "", response.trip?.tripName ?: ""))
            } else {
                Single.error(TripSummariesException(response))
            }
        }
    }

    private object ForgetResultMapper : Function<TripSummariesAndDetailsResponse, SingleSource<out Pair<String, String>>> {
        override fun apply(response: TripSummariesAndDetailsResponse): SingleSource<out Pair<String, String>> {
            return if (response.isSuccess) {
                Single.just(Pair(response.trip?.encodedTripId ?: "", response.trip?.tripName ?: ""))
            } else {
                Single.error(TripSummariesException(response))
            }
        }
    }

    private object ForgetTripEventMapper : Function<TripSummariesAndDetailsResponse, SingleSource<out Pair<String, String>>> {
        override fun apply(response: TripSummariesAndDetailsResponse): SingleSource<out Pair<String, String>> {
            return if (response.isSuccess) {
                Single.just(Pair(response.trip?.encodedTripId ?: "", response.trip?.tripName ?: ""))
            } else {
                Single.error(TripSummariesException(response))
            }
        }
    }

    companion object {
        /**
         * The pattern gives zero-padded year, month and day joined by slashes. DateTimeFormatter
         * is immutable, so one shared instance serves every call.
         */
        private val API_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
    }
}
