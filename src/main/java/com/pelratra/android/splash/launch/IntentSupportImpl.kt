/*
 * Builds the Android intents that the splash launcher needs, one per destination. Some intents are
 * built here against a fixed activity class. Others come from the injected factories and builders,
 * or from static helpers on the target activity. The class keeps no mutable state besides its
 * constructor collaborators, so its methods can be called in any order.
 */
package com.pelratra.android.splash.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.pricecheck.ContextIntentBuilder
import app.pricecheck.IntentFactory
import com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity
import com.pelratra.android.elvavo.params.FrontDoorHelper
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.TripSummariesIntentFactory
import com.pelratra.android.web.WebViewActivity

/**
 * Implements IntentSupport. It is the single source of intents used by SplashLauncherImpl.
 */
internal class IntentSupportImpl(
    private val priceCheckIntentFactory: IntentFactory,
    private val tripSummariesIntentFactory: TripSummariesIntentFactory,
    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder,
    private val profileIntentFactory: ContextIntentBuilder,
    private val splashBrowserIntentFactory: BrowserIntentFactory
) : IntentSupport {

    override fun newFlightTrackerDetailsIntent(ctx: Context, flightTrackerId: String): Intent {
        return FlightTrackerFlightDetailActivity.newIntent(ctx, flightTrackerId)
    }

    override fun newFlightTrackerSearchIntent(ctx: Context): Intent {
        return Intent(ctx, FlightTrackerSearchActivity::class.java)
    }

    override fun newPriceAlertsIntent(ctx: Context): Intent {
        return Intent(ctx, PriceAlertListActivity::class.java)
    }

    override fun newPriceCheckIntent(ctx: Context, sharedUri: Uri): Intent {
        // The shared Uri is handed to the price-check factory unchanged, together with the
        // caller's context.
        return priceCheckIntentFactory.buildIntent(ctx, sharedUri)
    }

    override fun newProfileIntent(ctx: Context): Intent {
        return profileIntentFactory.buildIntent(ctx)
    }

    override fun newSearchFrontDoorIntent(ctx: Context): Intent {
        // The target class is read from FrontDoorHelper on every call rather than fixed here, so
        // whatever class it exposes at that moment is what gets opened.
        return Intent(ctx, FrontDoorHelper.mainActivityClass)
    }

    override fun newSplashBrowserIntent(ctx: Context, uri: Uri): Intent {
        return splashBrowserIntentFactory.createIntent(ctx, uri)
    }

    override fun newTripDetailsIntent(ctx: Context, tripId: String): Intent {
        // every other parameter keeps its default
        return tripDetailsIntentBuilder.newIntent(ctx, tripId)
    }

    override fun newTripSummariesIntent(ctx: Context): Intent {
        return tripSummariesIntentFactory.buildIntent(ctx)
    }

    override fun newWebViewIntent(ctx: Context, uri: Uri, title: String?): Intent {
        // The Uri is passed as its string form and the title may be null. The booleans and the
        // null after the URL are positional arguments of getIntent, so their order must stay in
        // step with that method's signature.
        return WebViewActivity.getIntent(ctx, title, uri.toString(), true, false, false, null, false, true)
    }
}
