package com.pelratra.android.trips

import android.content.Context
import android.content.Intent

/**
 * Builds the intent that opens the list of the user's trips.
 */
interface TripSummariesIntentFactory {
    fun buildIntent(context: Context): Intent
}
