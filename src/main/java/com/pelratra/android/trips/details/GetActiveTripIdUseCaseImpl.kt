/*
 * Resolves the active trip ID on the IO dispatcher. It reads the current user's email, checks
 * whether all trips are shown for that email, loads trips with events in the time frame, and lets
 * TripsDetailsController extract the detail ID from them using that flag.
 */
package com.pelratra.android.trips.details

import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.trips.common.TripsPreferences2 as TripsPreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

/**
 * Implementation of [GetActiveTripIdUseCase]
 */
internal class GetActiveTripIdUseCaseImpl(
    private val loginController: LoginController,
    private val tripsDetailsController: TripsDetailsController,
    private val tripsPreferences: TripsPreferences,
    private val dispatchers: CoroutineDispatchers,
) : GetActiveTripIdUseCase {

    override suspend operator fun invoke(): String {
        return withContext(dispatchers.io) {
            val email: String = loginController.currentUser?.email.orEmpty()
            val showingAllTrips: Boolean = tripsPreferences.isShowingAllTrips(email)

            // await suspends until the reactive source emits, so a failure there is thrown out of
            // invoke.
            tripsDetailsController.findTripsWithEventsWithinTimeFrame()
                .map { trips -> tripsDetailsController.extractTripDetailId(trips, showingAllTrips) }
                .await()
        }
    }
}
