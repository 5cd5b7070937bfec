/*
 * Runs BookingReceiptsControllerImpl against a service built from TravelServiceStandIn and an
 * in-memory BookingReceiptDao, with a fresh service and controller for each test. The controller
 * reads an event's metadata through the service, stores it in the table, and serves files by event
 * id and file name. Each blockingGet waits for one result. Once the service is closed the table
 * alone answers, which shows that a stored row is used in place of a new download.
 */
package com.pelratra.android.trips.controllers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.pelratra.android.testing.TravelServiceStandIn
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An event's booking emails, as the event details screen shows them: the archive the travel
 * service keeps for the event is downloaded once, its metadata kept in the trips database, and
 * each email's page and attachment unzipped on demand.
 */
@RunWith(RobolectricTestRunner::class)
class BookingReceiptsControllerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    /**
     * SupervisorJob keeps one failed child from cancelling the others. The scope is handed to the
     * controller and cancelled after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The booking_receipts table as the trips database keeps it: one row an event. */
    private val table = object : BookingReceiptDao {
        // Keyed by event id, so a second save for one event replaces its row.
        val rows = mutableMapOf<Int, BookingReceiptWrapper>()
        override suspend fun getBookingsReceipts(eventId: Int): BookingReceiptWrapper? = rows[eventId]
        override suspend fun saveBookingReceipt(bookingReceiptWrapper: BookingReceiptWrapper) {
            rows[bookingReceiptWrapper.eventId] = bookingReceiptWrapper
        }
    }

    private lateinit var controller: BookingReceiptsControllerImpl

    @Before
    fun start() {
        standIn = TravelServiceStandIn()
        // Built from the service's own factory, so the controller's calls reach it.
        val service = standIn.services().newService(BookingReceiptsService::class)
        controller = BookingReceiptsControllerImpl(app, table, service, CoroutineDispatchers(), scope, Gson())
    }

    @After
    fun stop() {
        // Cancelling stops any coroutine the controller launched in the scope.
        scope.cancel()
        standIn.close()
    }

    @Test
    fun anEventsBookingEmailsAreDownloadedOnceAndTheirFilesUnzipped() {
        val metadata = controller.getBookingReceiptsMetadata(4101).blockingGet()!!
        assertEquals(
            listOf("Your flight to Bergen is booked", "Check-in for your Bergen flight is open"),
            metadata.emails.map { it.subject },
        )
        // Exactly one row, for 4101, so the metadata was stored under the event it was read for.
        assertEquals(setOf(4101), table.rows.keys)

        val booked = metadata.emails[0]
        val page = controller.getBookingReceiptsFile(4101, controller.getEmailMainFileName(booked)!!).blockingGet()
        assertTrue(page.readText().contains("Your flight to Bergen is booked"))
        // single() also fails if the email has more or fewer than one attachment.
        val ticket = booked.sortedAttachments.single()
        assertEquals("e-ticket.txt", ticket.displayName)
        assertFalse(ticket.isPdf)
        assertTrue(controller.getBookingReceiptsFile(4101, ticket.fileName!!).blockingGet().readText().contains("bookings@fjordair.example"))

        // Read again with the service gone: the kept metadata answers.
        standIn.close()
        // The service is closed, so these two emails can only come from the stored row.
        assertEquals(2, controller.getBookingReceiptsMetadata(4101).blockingGet()!!.emails.size)
    }

    @Test
    fun anEventWithoutBookingEmailsHasNoneAndNothingIsKept() {
        // Null for an event the service has no emails for.
        assertNull(controller.getBookingReceiptsMetadata(9).blockingGet())
        // A missing answer leaves no row behind.
        assertTrue(table.rows.isEmpty())
    }
}
