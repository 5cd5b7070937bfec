/*
 * Declares the intent builders for each screen the splash screen can hand off to. Every builder
 * takes the context to build from. The builders for a given flight tracker, trip, shared link or
 * page also take its id or Uri.
 */
package com.pelratra.android.splash.launch

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Builds the intents of the screens the splash screen can launch into.
 */
interface IntentSupport {
    fun newFlightTrackerDetailsIntent(ctx: Context, flightTrackerId: String): Intent

    fun newFlightTrackerSearchIntent(ctx: Context): Intent

    fun newPriceAlertsIntent(ctx: Context): Intent

    fun newPriceCheckIntent(ctx: Context, sharedUri: Uri): Intent

    fun newProfileIntent(ctx: Context): Intent

    fun newSearchFrontDoorIntent(ctx: Context): Intent

    /**
     * Declared separately from newWebViewIntent, so a link can go to a browser or to an in-app
     * page depending on which builder the caller picks.
     */
    fun newSplashBrowserIntent(ctx: Context, uri: Uri): Intent

    fun newTripDetailsIntent(ctx: Context, tripId: String): Intent

    fun newTripSummariesIntent(ctx: Context): Intent

    /**
     * The title is nullable, so a page can be opened without one.
     */
    fun newWebViewIntent(ctx: Context, uri: Uri, title: String?): Intent
}
