package com.pelratra.android.trips.repository

import com.pelratra.android.trips.model.ProductType
import com.pelratra.android.trips.model.responses.GetSavedResponse
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate

/**
 * Both saveForLater overloads and both forgetSavedForLater overloads emit the same searchId and
 * resultId pair; the trip-based forget is keyed by trip id and event id yet still reports that
 * pair. In getSavedItemsForProduct, a null fromDate or toDate is passed as given, and both default
 * to null.
 */
interface SavedItemsRepository {

    /**
     * @return a set of alert IDs that have upcoming events
     */
    fun findAlertsThatHaveUpcomingTripsEvent(alertIds: Set<String>): Single<Set<String>>

    /**
     * Saves the trip result for later.
     *
     * @param searchId the search id of the trip result
     * @param resultId the result id of the trip result
     * @return a pair of the search and result id
     */
    fun saveForLater(
        searchId: String,
        resultId: String,
    ): Single<Pair<String, String>>

    /**
     * Saves the trip result for later to a specific trip.
     *
     * @param searchId the search id of the trip result
     * @param resultId the result id of the trip result
     * @param tripId the id of the trip to save to
     * @param tripName the name of the trip
     * @return a pair of the search and result id
     */
    fun saveForLater(
        searchId: String,
        resultId: String,
        tripId: String?,
        tripName: String,
    ): Single<Pair<String, String>>

    /**
     * Removes the saved item.
     * @param searchId the search id of the trip result
     * @param resultId the result id of the trip result
     * @return a pair of the search and result id
     */
    fun forgetSavedForLater(
        searchId: String,
        resultId: String,
    ): Single<Pair<String, String>>

    /**
     * Removes the saved item for this specific trip.
     * @param tripId the id of the trip
     * @param tripEventId the id of the event in the trip
     * @return a pair of the search and result id
     */
    fun forgetSavedForLater(
        tripId: String,
        tripEventId: Int,
    ): Single<Pair<String, String>>

    /**
     * Get the saved events from the trip for this product type
     * @param productType events of that type from the trip
     * @param fromDate optional earliest date of the events
     * @param toDate optional latest date of the events
     * @return items as events some of which flagged as saved or not
     */
    fun getSavedItemsForProduct(
        productType: ProductType,
        fromDate: LocalDate? = null,
        toDate: LocalDate? = null,
    ): Single<GetSavedResponse>
}
