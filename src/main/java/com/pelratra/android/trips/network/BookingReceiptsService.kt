package com.pelratra.android.trips.network

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The booking emails the trips service keeps for one trip event, as one archive: the emails' files
 * and a metadata.json describing them. A 400 with EMAILS_NOT_FOUND means the event has none.
 */
interface BookingReceiptsService {

    @GET("/a/api/trips/v3/events/{eventId}/receipts")
    suspend fun downloadBookingReceipt(@Path("eventId") eventId: Int): ResponseBody
}
