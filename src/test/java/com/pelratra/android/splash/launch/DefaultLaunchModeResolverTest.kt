/*
 * Checks which LaunchMode DefaultLaunchModeResolver picks from an intent, an optional deep-link
 * mode and the active trip and tracker ids, under feature flags served by a reflective proxy.
 * Every case goes through resolve, which builds a fresh resolver for each call, so nothing carries
 * over between assertions. The shared-image case depends on Robolectric's content resolver shadow
 * holding bytes for the shared uri before the resolver reads it.
 */
package com.pelratra.android.splash.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.common.AppFeatureConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class DefaultLaunchModeResolverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The feature flags the resolver reads; every other flag is off. */
    private fun config(trips: Boolean = true, noPersonalData: Boolean = false, priceCheck: Boolean = true): AppFeatureConfig {
        val flags = mapOf(
            "Feature_Trips" to trips,
            "Feature_Server_NoPersonalData" to noPersonalData,
            "Feature_Price_Check" to priceCheck,
        )
        // Answers each call by method name from flags. Any other member returning a primitive
        // boolean gets false, and everything else gets null, so only the three listed flags can be
        // true.
        return Proxy.newProxyInstance(AppFeatureConfig::class.java.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, _ ->
            flags[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as AppFeatureConfig
    }

    /**
     * The defaults are trips and price check on, personal data kept, no deep link and empty ids,
     * which the first launcher assertion expects to open the front door.
     */
    private fun resolve(
        intent: Intent,
        appConfig: AppFeatureConfig = config(),
        deepLink: LaunchMode? = null,
        tripId: String = "",
        trackerId: String = "",
    ): LaunchMode = DefaultLaunchModeResolver(appConfig).determine(context, intent, deepLink, tripId, trackerId)

    @Test
    fun launcherStartOpensTheFrontDoorOrTheActiveTripOrTracker() {
        val main = Intent(Intent.ACTION_MAIN)
        assertEquals(LaunchMode.SearchFrontDoor, resolve(main))
        assertEquals(LaunchMode.TripDetails("7"), resolve(main, tripId = "7"))
        assertEquals(LaunchMode.FlightTrackerDetails("ft1"), resolve(main, trackerId = "ft1"))
        // With both a trip and a tracker active, neither detail screen is expected; the summaries
        // list both.
        assertEquals(LaunchMode.TripSummaries, resolve(main, tripId = "7", trackerId = "ft1"))
        // Without trips (or on a server that keeps no personal data) the active ids are ignored.
        assertEquals(LaunchMode.SearchFrontDoor, resolve(main, config(noPersonalData = true), tripId = "7"))
        // The trips flag gates the tracker id as well as the trip id.
        assertEquals(LaunchMode.SearchFrontDoor, resolve(main, config(trips = false), trackerId = "ft1"))
    }

    @Test
    fun deepLinkModeWinsOverTheIntentAction() {
        val deepLink = LaunchMode.ExternallyHandledDeepLink(Uri.parse("https://example.org/x"))
        // The price-alert action and the trip id would each choose another screen; the deep link
        // is still expected back unchanged.
        assertEquals(deepLink, resolve(Intent("com.pelratra.android.intent.action.PRICE_ALERT"), deepLink = deepLink, tripId = "7"))
    }

    @Test
    fun shortcutActionsPickTheirScreens() {
        assertEquals(LaunchMode.PriceAlerts, resolve(Intent("com.pelratra.android.intent.action.PRICE_ALERT")))
        // A search action ignores an active trip.
        assertEquals(LaunchMode.SearchFrontDoor, resolve(Intent(Intent.ACTION_SEARCH), tripId = "7"))
        assertEquals(LaunchMode.FlightTrackerSearch, resolve(Intent("com.pelratra.android.intent.action.FLIGHT_TRACKER")))
        // The tracker shortcut also needs the trips flag; without it the front door opens.
        assertEquals(LaunchMode.SearchFrontDoor, resolve(Intent("com.pelratra.android.intent.action.FLIGHT_TRACKER"), config(trips = false)))
        // The trips shortcut falls back to the summaries, not the front door.
        val trips = Intent("com.pelratra.android.intent.action.TRIPS")
        assertEquals(LaunchMode.TripSummaries, resolve(trips))
        assertEquals(LaunchMode.TripDetails("7"), resolve(trips, tripId = "7"))
    }

    @Test
    fun sharedImageIsCopiedForPriceCheckOnlyWhenItComesFromAnotherApp() {
        val shared = Uri.parse("content://other.app.files/image/1")
        // Without these bytes the resolver would have nothing to copy from the shared content uri.
        shadowOf(context.contentResolver).registerInputStream(shared, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, shared)

        val mode = resolve(send)
        assertTrue(mode is LaunchMode.PriceCheck)
        // The mode's uri is expected to name a local file holding the copied bytes; path!! fails
        // the test if the uri has no path.
        val copy = File((mode as LaunchMode.PriceCheck).sharedUri.path!!)
        assertEquals(listOf<Byte>(1, 2, 3), copy.readBytes().toList())

        assertEquals(LaunchMode.SearchFrontDoor, resolve(send, config(priceCheck = false)))
        val fileUri = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(copy))
        // A file uri, here the copy itself, is not taken as coming from another app, so no price
        // check starts.
        assertEquals(LaunchMode.SearchFrontDoor, resolve(fileUri))
        val text = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, shared)
        // The same stream with a non-image type falls back to the front door.
        assertEquals(LaunchMode.SearchFrontDoor, resolve(text))
    }
}
