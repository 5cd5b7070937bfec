/*
 * Clears all locally held trip data (tracked flights of trips, cached and stored trip preferences,
 * trip details and trip summaries), either on request through an Rx Completable or on its own when
 * the currency changes. Both paths run the same suspending sequence. The currency listener runs
 * for as long as the external scope lives, skips signed-out users, logs a failed clear and still
 * asks the remote source for fresh summaries.
 */
package com.pelratra.android.trips.controllers

import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.flighttracker.controller.FlightTrackerController
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.repository.DataSourcePolicy
import com.pelratra.android.trips.repository.TripsSummaryRepository
import com.pelratra.android.trips.util.TripsPreferencesCache
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.withContext

public class TripsControllerFacadeImpl(
    private val coroutinesDispatchers: CoroutineDispatchers,
    externalScope: CoroutineScope,
    currencyRepository: CurrencyRepository,
    loginController: LoginController,
    private val flightTrackerController: FlightTrackerController,
    private val tripsPreferences: TripsPreferences2,
    private val tripsDetailsController: TripsDetailsController,
    private val tripSummariesRepository: TripsSummaryRepository,
) : TripsControllerFacade {

    /**
     * The Completable is cold: each subscription runs the whole sequence once, completing when
     * every step ends or erroring on the first failure.
     */
    override fun deleteAllTripsAndTripsTrackedFlights(): Completable = rxCompletable {
        deleteAllTripsAndTripsTrackedFlightsInternal()
    }

    /**
     * Steps run one after another, so a failure skips the remaining deletes while earlier ones
     * stay done.
     */
    private suspend fun deleteAllTripsAndTripsTrackedFlightsInternal() {
        flightTrackerController.deleteTripsTrackedFlights().await()
        TripsPreferencesCache.clearCache()
        // Only the forwarded-email flag is cleared on the IO dispatcher here.
        withContext(coroutinesDispatchers.io) {
            tripsPreferences.clearUserHasForwardedEmail()
        }
        tripsDetailsController.deleteAllTripDetails().await()
        tripSummariesRepository.deleteAllTrips()
    }

    init {
        // On a currency change, stored trips of a signed-in user are cleared and summaries re-fetched
        externalScope.launch(coroutinesDispatchers.io) {
            currencyRepository
                .currencyUpdateEventFlow
                .collect {
                    // For a signed-out user the event is dropped, with nothing cleared or fetched.
                    if (loginController.isUserSignedIn().not()) return@collect

                    // The failure is caught and logged, so collection goes on and the remote
                    // refresh below still runs.
                    suspendRunCatching {
                        deleteAllTripsAndTripsTrackedFlightsInternal()
                    }
                        .onFailure { Logger.error(throwable = it, message = "Failure clearing Trips database on currency change") }

                    // Summaries are fetched from the remote source whether or not the clear above
                    // succeeded.
                    tripSummariesRepository
                        .getTripsSummaries(DataSourcePolicy.Remote)
                        .onFailure { Logger.error(throwable = it, message = "Failed to refresh trip summaries") }
                }
        }
    }
}
