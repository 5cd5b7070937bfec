/*
 * Exposes trip summary reads and refreshes as RxJava 3 types by wrapping suspend calls from a Room
 * DAO and a repository in rxSingle or rxCompletable, and by turning a Flow into an Observable.
 * Reads that need only stored rows go straight to the DAO. The editable and upcoming lists go
 * through the repository with a local-first, remote-fallback policy.
 */
package com.pelratra.android.trips.summaries

import com.pelratra.android.trips.database.room.daos.TripsSummaryRoomDao
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage
import com.pelratra.android.trips.repository.DataSourcePolicy
import com.pelratra.android.trips.repository.TripsSummaryRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.flow.distinctUntilChanged

class TripsSummariesControllerImpl(
    private val dao: TripsSummaryRoomDao,
    private val tripSummariesRepository: TripsSummaryRepository,
) : TripSummariesController {

    override fun getTripsCount(): Observable<Int> {
        // Repeated equal counts, such as 3 then 3, reach subscribers once.
        return dao.getTripsCount().distinctUntilChanged().asObservable()
    }

    /**
     * Filters every stored trip in memory instead of using the DAO's upcoming query. The Single
     * emits one list, so the resulting Observable completes after it.
     */
    override fun getStoredUpcomingTripsSummaries() = rxSingle { dao.getAllTrips().filter { it.isUpcoming() } }
        .toObservable()

    override fun getUpcomingTrips(): Single<List<TripSummary>> {
        return rxSingle { dao.getUpcomingTrips() }
    }

    override fun getPastTrips(): Single<List<TripSummary>> {
        return rxSingle { dao.getPastTrips() }
    }

    /**
     * getOrThrow turns a failed repository result into an error on the stream. With a null id,
     * only summaries whose own encodedTripId is null are excluded.
     */
    override fun getUpcomingEditableSummariesExceptTripWith(encodedTripId: String?) = rxSingle {
        tripSummariesRepository.getTripsSummaries(DataSourcePolicy.LocalWithRemoteFallback).getOrThrow()
            .filter { it.isEditor() && encodedTripId != it.encodedTripId && it.isUpcoming() }
    }.toObservable()

    override fun getUpcomingTripsSummaries() = rxSingle {
        tripSummariesRepository.getTripsSummaries(DataSourcePolicy.LocalWithRemoteFallback).getOrThrow()
            .filter { it.isUpcoming() }
    }.toObservable()

    override fun getWishlistTrips(): Single<List<TripSummary>> {
        return rxSingle { dao.getWishlistTrips() }
    }

    override fun isTripsSummariesListEmpty() = rxSingle { dao.getAllTrips().isEmpty() }

    /**
     * With no stored trips, both this and hasOwnedTrips emit false.
     */
    override fun hasSharedTrips() = rxSingle { dao.getAllTrips().any { !it.isOwner() } }

    override fun hasOwnedTrips() = rxSingle { dao.getAllTrips().any { it.isOwner() } }

    override fun getMergeableSummariesCount() = rxSingle { dao.getAllTrips().count { it.isEditor() } }.toObservable()

    override fun getEditableSummariesExceptTripWith(encodedTripId: String?) = rxSingle {
        tripSummariesRepository.getTripsSummaries(DataSourcePolicy.LocalWithRemoteFallback).getOrThrow()
            .filter { it.isEditor() && encodedTripId != it.encodedTripId }
    }.toObservable()

    override fun updateTripsSummaries(): Completable {
        return rxCompletable {
            // The result is ignored here; a failed refresh still completes.
            tripSummariesRepository.getTripsSummaries(DataSourcePolicy.Remote)
        }
    }

    /**
     * Unlike updateTripsSummaries, a failed remote fetch here reaches the subscriber as an error
     * through getOrThrow.
     */
    override fun refreshTripsSummaries(): Single<List<TripSummary>> {
        return rxSingle { tripSummariesRepository.getTripsSummaries(DataSourcePolicy.Remote).getOrThrow() }
    }

    override fun getDisplayMessages(): Single<List<TripsGeneralDisplayMessage>> {
        return rxSingle { dao.getDisplayMessages() }
    }

    override fun deleteTrip(encodedTripId: String): Completable {
        return rxCompletable { dao.deleteTrip(encodedTripId) }
    }
}
