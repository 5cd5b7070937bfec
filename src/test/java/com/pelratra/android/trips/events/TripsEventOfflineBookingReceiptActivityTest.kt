/*
 * Checks that the offline booking receipt screen loads an event's booking email page as a content
 * URI that the app can read back. The controller is built by hand over an in-memory receipt table
 * and the travel service's BookingReceiptsService, then handed to the screen through Koin, so the
 * test and the screen use the same instance and the same saved rows. The set-up must build the
 * controller before Koin starts, and the tear-down stops Koin before it cancels the scope and
 * closes the service. The test reads event 4101's metadata, takes the first email's main page,
 * opens the screen on it and reads the loaded URL back through the content resolver.
 */
package com.pelratra.android.trips.events

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.trips.controllers.BookingReceiptController
import com.pelratra.android.trips.controllers.BookingReceiptsControllerImpl
import com.pelratra.android.trips.database.room.daos.BookingReceiptDao
import com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptWrapper
import com.pelratra.android.trips.network.BookingReceiptsService
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The offline booking receipt screen: an event's booking email page, unzipped from the archive the
 * travel service keeps, is shown through the app's FileProvider (a content URI, not a file path).
 */
@RunWith(RobolectricTestRunner::class)
class TripsEventOfflineBookingReceiptActivityTest {

    /**
     * The same context builds the controller and later resolves the loaded content URI.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    /**
     * SupervisorJob keeps one failed child from cancelling the others; the scope is cancelled in
     * stop so work launched by the controller does not outlive the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var controller: BookingReceiptsControllerImpl

    /**
     * Rows are keyed by event id, so a second save for the same event replaces the first row, and
     * an unknown id gives null.
     */
    private val table = object : BookingReceiptDao {
        val rows = mutableMapOf<Int, BookingReceiptWrapper>()
        override suspend fun getBookingsReceipts(eventId: Int): BookingReceiptWrapper? = rows[eventId]
        override suspend fun saveBookingReceipt(bookingReceiptWrapper: BookingReceiptWrapper) {
            rows[bookingReceiptWrapper.eventId] = bookingReceiptWrapper
        }
    }

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        controller = BookingReceiptsControllerImpl(
            app, table, standIn.services().newService(BookingReceiptsService::class), CoroutineDispatchers(), scope, Gson(),
        )
        // Koin starts only after the controller exists, because the single returns that very
        // instance.
        startKoin {
            modules(screenTestModule(), module {
                single<BookingReceiptController> { controller }
            })
        }
    }

    @After
    fun stop() {
        // Koin is stopped so the next test's startKoin does not find a context still running.
        stopKoin()
        scope.cancel()
        standIn.close()
    }

    @Test
    fun aBookingEmailPageIsShownThroughTheFileProvider() {
        // The !! and the index 0 make the test fail if the metadata is null or lists no email.
        val email = controller.getBookingReceiptsMetadata(4101).blockingGet()!!.emails[0]
        val page = controller.getEmailMainFileName(email)!!
        val intent = TripsEventOfflineBookingReceiptActivity.newIntent(4101, page, email.subject, app)

        val screen = Robolectric.buildActivity(TripsEventOfflineBookingReceiptActivity::class.java, intent).setup().get()
        // Runs the work that setup posted to the main looper, so the WebView has loaded its page
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(email.subject, screen.supportActionBar!!.title)
        val shown = shadowOf(screen.findViewById<WebView>(com.pelratra.android.R.id.webview)).lastLoadedUrl
        // The URL is passed as the failure message, so a mismatch shows what was loaded.
        assertTrue(shown, shown.startsWith("content://com.cf.flightsearch.FileProvider/"))
        // Reading the URI through the resolver shows that the provider serves the unzipped page,
        // and not just that the URL has the right form.
        val opened = app.contentResolver.openInputStream(android.net.Uri.parse(shown))!!.bufferedReader().readText()
        assertTrue(opened.contains("Your flight to Bergen is booked"))
    }
}
