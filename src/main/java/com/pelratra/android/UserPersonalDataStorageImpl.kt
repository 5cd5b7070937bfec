/*
 * Wipes locally stored user data as one Completable. It clears the user profile, saved search
 * params, two recent-location preference files, a general preference store, and trip and
 * flight-tracker records. clear() chains these steps with andThen, so they run strictly in order
 * and the first error skips the remaining steps. Each step subscribes on the io scheduler, which
 * keeps disk and database work off the caller's thread.
 */
package com.pelratra.android

import android.content.Context
import com.pelratra.android.core.UserPersonalDataStorage
import com.pelratra.android.flighttracker.controller.FlightTrackerController
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.trips.database.room.daos.TripsSummaryRoomDao
import com.pelratra.android.trips.details.TripsDetailsController
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.rxCompletable
import schedulers.SchedulersProvider
import app.user3.UserRepository

class UserPersonalDataStorageImpl(
    private val appContext: Context,
    private val kayakUserProfileExtrasController: UserRepository,
    private val flightTrackerController: FlightTrackerController,
    private val tripSummaryRoomDao: TripsSummaryRoomDao,
    private val tripsDetailsController: TripsDetailsController,
    private val schedulersProvider: SchedulersProvider,
) : UserPersonalDataStorage {

    /**
     * fromAction defers the work until subscription, so building the chain in clear() clears
     * nothing by itself.
     */
    private fun clearSearchParamsStorage(): Completable = Completable.fromAction {
        SearchParamsStorage.clear(appContext)
    }.subscribeOn(schedulersProvider.io())

    private fun clearRecentLocations(): Completable = Completable.fromAction {
        // apply() clears in-memory values at once but writes to disk asynchronously, so this step
        // can complete before the files are rewritten.
        var sp = appContext.getSharedPreferences("smartyRecentLocations-a33", Context.MODE_PRIVATE)
        var editor = sp.edit()
        editor.clear()
        editor.apply()

        sp = appContext.getSharedPreferences("smartyRecentLocations-a31", Context.MODE_PRIVATE)
        editor = sp.edit()
        editor.clear()
        editor.apply()
    }.subscribeOn(schedulersProvider.io())

    private fun clearPersistentObjectUtils(): Completable = Completable.fromAction {
        val sp = appContext.getSharedPreferences("KayakTravelAppSotre", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.clear()
        editor.apply()
    }.subscribeOn(schedulersProvider.io())

    /**
     * rxCompletable wraps the suspending deleteAll call. Trip summaries go first, then trip
     * details, then flight-tracker entries.
     */
    private fun clearTripsDatabase(): Completable =
        rxCompletable { tripSummaryRoomDao.deleteAll() }
            .andThen(tripsDetailsController.deleteAllTripDetails())
            .andThen(flightTrackerController.deleteAll())
            .subscribeOn(schedulersProvider.io())

    private fun clearUserProfile(): Completable =
        kayakUserProfileExtrasController.clearUserProfile()
            .subscribeOn(schedulersProvider.io())

    /**
     * Since andThen subscribes each step only after the previous one completes, a failure in
     * clearUserProfile leaves all local data in place.
     */
    override fun clear(): Completable =
        clearUserProfile()
            .andThen(clearSearchParamsStorage())
            .andThen(clearRecentLocations())
            .andThen(clearPersistentObjectUtils())
            .andThen(clearTripsDatabase())
}
