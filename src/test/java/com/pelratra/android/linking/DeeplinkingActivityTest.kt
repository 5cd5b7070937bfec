/*
 * Checks how DeeplinkingActivity forwards links, with Koin started for each test from
 * screenTestModule plus recording proxies for attribution and analytics. Each test builds the
 * screen through create() only and reads the intents it started from its shadow. The proxies
 * append to two lists that the assertions compare whole, so any extra track or trackGAEvent call
 * fails a test. The price alert test adds front door and deep link modules to the running Koin and
 * calls PriceAlertDeepLinkHandler directly.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di.DeepLinkModule
import app.di2.FrontDoorModules
import app.pricecheck.ContextIntentBuilder
import com.pelratra.android.ActionDirections
import com.pelratra.android.AttributionManager
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsIntentFactory
import com.pelratra.android.explore.ExploreIntentBuilder
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity
import com.pelratra.android.profile.ProfileIntentFactory
import com.pelratra.android.splash.SplashActivity
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.TripSummariesIntentFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.TrackingManager

/**
 * A link opened from a booking reminder notification: the link is handed to attribution and on to the
 * splash screen with its action, data and notification flag, the reminder's tap is tracked under its
 * booking kind, and the forwarding screen closes. A price alert link opens the alert list over the front door.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkingActivityTest {

    /**
     * Receives the Uri passed as first argument to each AttributionManager.track call; calls to
     * other methods of the proxy are not recorded.
     */
    private val trackedLinks = mutableListOf<Uri?>()
    /**
     * Receives the full argument list of each trackGAEvent call, so the assertion checks the
     * category and the action together.
     */
    private val trackedEvents = mutableListOf<List<Any?>>()

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        // Koin is started fresh for each test; the second module supplies the two recording
        // proxies.
        startKoin {
            modules(
                screenTestModule(),
                module {
                    single<AttributionManager> {
                        // Every proxied call returns null, whatever its method's return type; only
                        // track is recorded.
                        proxy { name, args -> if (name == "track") trackedLinks.add(args!![0] as Uri?); null }
                    }
                    single<TrackingManager> {
                        proxy { name, args -> if (name == "trackGAEvent") trackedEvents.add(args!!.toList()); null }
                    }
                },
            )
        }
    }

    @After
    fun stop() {
        // Stopping Koin lets the next test's startKoin run, since Koin refuses to start while an
        // application is already running.
        stopKoin()
    }

    @Test
    fun aReminderLinkGoesOnToSplashAndIsTracked() {
        val link = Uri.parse("https://travel.example/hotels/1234/2027-03-01/2027-03-04")
        // The booking kind extra feeds the tracked category: "hotel" becomes "whisky-hotel" in the
        // assertion below.
        val intent = reminder(link)
            .putExtra(DeeplinkingActivity.KEY_DEEPLINK_SOURCE_WHISKY_TYPE, "hotel")
            .putExtra(LAUNCHED_FROM_NOTIFICATION, true)

        // Only onCreate runs here, so the forwarding, the tracking and the finish checked below
        // all happen during creation.
        val screen = Robolectric.buildActivity(DeeplinkingActivity::class.java, intent).create().get()

        // nextStartedActivity pops the earliest started intent not yet read.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(link, next.data)
        assertTrue(next.getBooleanExtra(LAUNCHED_FROM_NOTIFICATION, false))
        assertEquals(listOf(link), trackedLinks)
        assertEquals(listOf(listOf<Any?>("whisky-hotel", "whisky-booking-abandonment-notification-tapped")), trackedEvents)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aReminderLinkWithoutItsBookingKindStillGoesOnToSplash() {
        val link = Uri.parse("https://travel.example/hotels/1234/2027-03-01/2027-03-04")
        // Without the booking kind extra the link is still forwarded, but no analytics event is
        // recorded.
        val screen = Robolectric.buildActivity(DeeplinkingActivity::class.java, reminder(link)).create().get()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertEquals(link, next.data)
        assertEquals(emptyList<List<Any?>>(), trackedEvents)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theSystemGivesTheAppsSchemeToThisScreen() {
        // The splash drops a link that no screen of the app takes (a link from elsewhere, it reads as malicious).
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("cheapflights://flight-search/BOS-LAX")).addCategory(Intent.CATEGORY_BROWSABLE)
        // queryIntentActivities resolves against the merged manifest, so the list holds every
        // activity whose filter accepts this browsable view intent.
        val found = app.packageManager.queryIntentActivities(view, 0).map { it.activityInfo.name }
        assertEquals(listOf(DeeplinkingActivity::class.java.name), found)
    }

    @Test
    fun aPriceAlertLinkOpensTheAlertListOverTheFrontDoor() {
        // Adds to the Koin application from start(), so the recording proxies stay in place.
        loadKoinModules(listOf(FrontDoorModules.createModule(), DeepLinkModule.module, module {
            // As the app's search form, profile and explore modules define them.
            factory { SearchFormIntentBuilder(get()) }
            factory<ContextIntentBuilder> { ProfileIntentFactory(get()) }
            single { ExploreIntentBuilder(get()) }
            // These three are proxies returning null for any call; they only let the modules'
            // definitions resolve.
            single<TripSummariesIntentFactory> { proxy { _, _ -> null } }
            single<FlightDetailsIntentFactory> { proxy { _, _ -> null } }
            single<TripDetailsIntentBuilder> { proxy { _, _ -> null } }
        }))
        val app = ApplicationProvider.getApplicationContext<Context>()

        // constructIntent returns the back stack as a list, bottom screen first.
        val stack = PriceAlertDeepLinkHandler(app).constructIntent(Uri.parse("https://travel.example/alerts"))

        assertEquals(listOf(MainActivity::class.java.name, PriceAlertListActivity::class.java.name), stack.map { it.component!!.className })
        // Back from the list lands on the front door, not on the profile.
        assertEquals(ActionDirections.actionToFrontDoor().actionId, stack[0].getIntExtra("MainActivity.EXTRA_ACTION_ID", 0))
    }

    /**
     * Builds the explicit view intent that a reminder notification carries, with the reminder
     * source extra but no booking kind.
     */
    private fun reminder(link: Uri): Intent =
        Intent(ApplicationProvider.getApplicationContext(), DeeplinkingActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .setData(link)
            .putExtra(DeeplinkingActivity.KEY_DEEPLINK_SOURCE, DeeplinkingActivity.KEY_DEEPLINK_SOURCE_WHISKY_REMINDER)

    private companion object {
        // Extra name for the notification flag, the string key the test puts in and expects back
        // on the splash intent.
        const val LAUNCHED_FROM_NOTIFICATION = "com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION"
    }
}
