/*
 * Builds an intent that opens the main activity at the trips destination, implementing
 * TripSummariesIntentFactory. It passes no deep link and keeps the existing navigation stack,
 * while asking for clear-top behaviour.
 */
package com.pelratra.android.trips

import android.content.Context
import android.content.Intent
import com.pelratra.android.ActionDirections
import com.pelratra.android.navigation.MainActivityIntentBuilder
import org.koin.core.component.KoinComponent

class MainActivityTripsLauncher(
    private val mainActivityIntentBuilder: MainActivityIntentBuilder,
) : TripSummariesIntentFactory, KoinComponent {

    override fun buildIntent(context: Context): Intent {
        val navDestination = ActionDirections.actionToTrips()
        return mainActivityIntentBuilder.buildMainActivityIntent(
            context = context,
            navDirections = navDestination,
            deepLink = null,
            shouldClearNavStack = false,
            clearTop = true,
        )
    }
}
