/*
 * Round-trips TripDetails through an Android Parcel and checks that nested trip events, flight
 * segments, stay policies and permissions survive. Events are first built from JSON by a Gson that
 * reads TransitSegment through TransitTravelSegmentDeserializer. They are then put in a
 * TripDetails, written with writeToParcel and read back through CREATOR by the parcelled helper.
 * The last test uses no parcel and checks what an empty TripDetails and a friend-only permission
 * allow.
 */
package com.pelratra.android.trips.models.details

import android.os.Parcel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelratra.android.trips.models.details.events.EventPolicy
import com.pelratra.android.trips.models.details.events.EventStatus
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitSegment
import com.pelratra.android.trips.network.deserializers.TransitTravelSegmentDeserializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripDetailsParcelTest {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(TransitSegment::class.java, TransitTravelSegmentDeserializer())
        .create()

    /**
     * One leg holds three segments: a flight AAA→BBB, a layover with no airports or places, and a
     * flight BBB→CCC. The first flight names its airline by marketingAirlineCode and the last by
     * marketingCarrierCode. Only the first departure and the last arrival carry time zones.
     */
    private val flightJson = """
        {"tripEventId": 7, "type": "FLIGHT", "booked": true, "createDate": 1000,
         "airlines": {"XA": "Air X", "YB": "Air Y"},
         "legs": [{"segments": [
            {"layover": false, "durationMinutes": 90, "marketingAirlineCode": "XA",
             "departureAirportCode": "AAA", "arrivalAirportCode": "BBB", "departureTimestamp": 3600000,
             "departurePlace": {"name": "Alpha", "city": "Alphaville", "timeZoneId": "Europe/Paris"},
             "arrivalPlace": {"name": "Beta", "city": "Betatown"}},
            {"layover": true, "durationMinutes": 45},
            {"layover": false, "durationMinutes": 60, "marketingCarrierCode": "YB",
             "departureAirportCode": "BBB", "arrivalAirportCode": "CCC",
             "departurePlace": {"name": "Beta"},
             "arrivalPlace": {"name": "Gamma", "localizedCity": "Gammacity", "timeZoneId": "Asia/Tokyo"}}
         ]}]}
    """

    private fun parcelled(trip: TripDetails): TripDetails {
        val parcel = Parcel.obtain()
        try {
            trip.writeToParcel(parcel, 0)
            // Rewinds to the start, because reading from the write position would find no data.
            parcel.setDataPosition(0)
            return TripDetails.CREATOR.createFromParcel(parcel)
        } finally {
            // Recycled in finally, so the pooled parcel is returned even when reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun aTripWithAFlightAndAStayComesBackWhole() {
        val flight = gson.fromJson(flightJson, TransitDetails::class.java)
        val stay = gson.fromJson("""{"tripEventId": 8, "type": "HOTEL", "savedEvent": true,
            "place": {"name": "Grand", "city": "Gammacity"}, "checkinTimestamp": 86400000}""", HotelDetails::class.java)
        val trip = TripDetails().apply {
            encodedTripId = "trip1"
            tripName = "Spring"
            permissions = Permissions(isOwner = true, isEditor = true)
            eventDetails = listOf(flight, stay)
        }

        val back = parcelled(trip)

        assertEquals("trip1", back.encodedTripId)
        assertTrue(back.isOwnerOrEditor())
        assertTrue(back.isEditable())
        val events = back.eventDetails!!
        val backFlight = events[0] as TransitDetails
        assertEquals(EventType.FLIGHT, backFlight.type)
        assertEquals(3, backFlight.legs[0].segments.size)
        assertEquals("AAA", backFlight.firstSegment.departureAirportCode)
        assertEquals("CCC", backFlight.lastSegment.arrivalAirportCode)
        assertEquals("Europe/Paris", backFlight.startTimeZoneId)
        assertEquals("Asia/Tokyo", backFlight.endTimeZoneId)
        assertEquals("Alpha", backFlight.getTitle(0, 0))
        assertEquals("", backFlight.getTitle(0, 1))
        // Gammacity comes from the final arrival place's localizedCity, the only field in the
        // flight with that value.
        assertEquals("Gammacity", backFlight.suggestedTripName)
        // XA from the first segment and YB from the third are looked up in the airlines map and
        // joined with " / ". The layover adds nothing.
        assertEquals("Air X / Air Y", backFlight.airlineName)
        val backStay = events[1] as HotelDetails
        assertEquals("Grand", backStay.getTitle(0, 0))
        assertTrue(backStay.isSavedEvent)
        // Only the flight's JSON sets booked to true.
        assertTrue(back.hasBookedEvents())
    }

    @Test
    fun aStaysPoliciesComeBackWhole() {
        val stay = gson.fromJson("""{"tripEventId": 9, "type": "HOTEL", "place": {"name": "Grand"},
            "policies": [{"type": "CANCEL", "isRefundable": true}, {"isRefundable": false}]}""", HotelDetails::class.java)
        val trip = TripDetails().apply { eventDetails = listOf(stay) }

        val policies = (parcelled(trip).eventDetails!![0] as HotelDetails).policies!!

        // The second policy has no type in its JSON, so its status comes back null.
        assertEquals(listOf(EventPolicy(EventStatus.CANCEL, true), EventPolicy(null, false)), policies)
    }

    @Test
    fun permissionsAndSharesDecideWhatTheUserMayDo() {
        val trip = TripDetails()
        assertFalse(trip.hasAnyPermission())
        assertFalse(trip.isEditable())
        assertFalse(trip.hasBookedEvents())
        assertNull(trip.ownerDetail)

        // A friend permission alone counts as a permission, but not as owner or editor.
        trip.permissions = Permissions(isFriend = true)
        assertTrue(trip.hasAnyPermission())
        assertFalse(trip.isOwnerOrEditor())
    }
}
