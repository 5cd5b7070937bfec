/*
 * Declares Retrofit calls for the trips settings endpoints, each suspending until its response
 * body is converted. Reads are GETs and changes are POSTs. Each POST marked FormUrlEncoded sends
 * its Field values as a form body, with booleans as their text; the other POSTs send no body. Each
 * change returns the response type of the section it edits. The exceptions are
 * updateTripNotificationsSetting, which returns trip details, and resendConfirmationEmail, which
 * has its own type.
 */
package services

import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.preferences.BookingReceiptSendersResponse
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse
import com.pelratra.android.trips.models.preferences.NewTripSharesResponse
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import com.pelratra.android.trips.models.preferences.ResendConfirmationEmailResponse
import com.pelratra.android.trips.models.preferences.SharesTripsWithMeResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The signed-in user's trips settings on the travel service: the overview (mailbox connections,
 * calendar feed, notifications), flight status alert phones, who new trips are shared with, who
 * shares trips with the user, and the addresses booking receipts are accepted from.
 */
interface TripsPreferenceService {

    /**
     * Several later POSTs, including the mailbox, calendar and account-wide notification calls,
     * return this same overview type.
     */
    @GET("/a/api/trips/v3/preferences")
    suspend fun getOverview(): PreferencesOverviewResponse

    /**
     * Acts on one trip, chosen by its encoded id, so it returns that trip's details rather than
     * the overview returned by the account-wide switch below.
     */
    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/tripNotifications")
    suspend fun updateTripNotificationsSetting(
        @Field("tripId") encodedTripId: String,
        @Field("enabled") enabled: Boolean,
    ): TripDetailsResponse

    /**
     * This is the account-wide counterpart of the per-trip switch above, so it carries no trip id.
     */
    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/notifications")
    suspend fun updateTripsNotificationsSetting(@Field("enabled") enabled: Boolean): PreferencesOverviewResponse

    @GET("/a/api/trips/v3/preferences/flightStatusAlerts")
    suspend fun getFlightStatusAlerts(): FlightStatusAlertsResponse

    /**
     * The phone number is the only identifier that the later update, resend, confirm and delete
     * calls take for this entry.
     */
    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/flightStatusAlerts/add")
    suspend fun addPhone(
        @Field("phoneNumber") phoneNumber: String,
        @Field("nickname") nickName: String,
        @Field("type") type: String,
    ): FlightStatusAlertsResponse

    /**
     * Sends the same fields as add plus enabled. The number selects which entry changes.
     */
    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/flightStatusAlerts/update")
    suspend fun updatePhone(
        @Field("phoneNumber") phoneNumber: String,
        @Field("nickname") nickName: String,
        @Field("enabled") enabled: Boolean,
        @Field("type") type: String,
    ): FlightStatusAlertsResponse

    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/flightStatusAlerts/resendConfirmation")
    suspend fun resendPhoneConfirmation(@Field("phoneNumber") phoneNumber: String): FlightStatusAlertsResponse

    /**
     * The confirmation code is sent together with the number it belongs to.
     */
    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/flightStatusAlerts/confirm")
    suspend fun confirmPhone(
        @Field("phoneNumber") phoneNumber: String,
        @Field("confirmationCode") confirmationCode: String,
    ): FlightStatusAlertsResponse

    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/flightStatusAlerts/delete")
    suspend fun deletePhone(@Field("phoneNumber") phoneNumber: String): FlightStatusAlertsResponse

    @GET("/a/api/trips/v3/preferences/newTripShares")
    suspend fun getNewTripShareList(): NewTripSharesResponse

    /**
     * Share entries are selected by email. The editor flag is sent again on update.
     */
    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/newTripShares/add")
    suspend fun addNewTripShare(
        @Field("email") email: String,
        @Field("editor") isEditor: Boolean,
    ): NewTripSharesResponse

    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/newTripShares/update")
    suspend fun updateNewTripShare(
        @Field("email") email: String,
        @Field("editor") isEditor: Boolean,
    ): NewTripSharesResponse

    /**
     * The unshareExistingTrips flag travels with the email. The sharesWithMe delete below sends
     * the same field.
     */
    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/newTripShares/delete")
    suspend fun deleteNewTripShare(
        @Field("email") email: String,
        @Field("unshareExistingTrips") isExistingTripsUnshared: Boolean,
    ): NewTripSharesResponse

    @GET("/a/api/trips/v3/preferences/sharesWithMe")
    suspend fun sharesTripsWithMe(): SharesTripsWithMeResponse

    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/sharesWithMe/delete")
    suspend fun deleteEmailThatSharesTripsWithMe(
        @Field("email") email: String,
        @Field("unshareExistingTrips") isExistingTripsUnshared: Boolean,
    ): SharesTripsWithMeResponse

    @GET("/a/api/trips/v3/preferences/receiptSenders")
    suspend fun getBookingReceiptSenders(): BookingReceiptSendersResponse

    /**
     * Receipt senders are identified by email alone for both add and delete.
     */
    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/receiptSenders/add")
    suspend fun addBookingReceiptSender(@Field("email") email: String): BookingReceiptSendersResponse

    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/receiptSenders/delete")
    suspend fun deleteBookingReceiptSender(@Field("email") email: String): BookingReceiptSendersResponse

    /** Drops a mailbox connection that can no longer be unsubscribed at its provider. */
    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/inbox/removeExpired")
    suspend fun removeExpiredSubscription(@Field("id") inboxSubscriptionId: String): PreferencesOverviewResponse

    /** The user declined to connect a mailbox. */
    @POST("/a/api/trips/v3/preferences/emailSyncRejected")
    suspend fun emailSyncRejected(): PreferencesOverviewResponse

    /**
     * Returns its own response type rather than the overview or a section list.
     */
    @FormUrlEncoded
    @POST("/a/api/trips/v3/preferences/resendConfirmationEmail")
    suspend fun resendConfirmationEmail(@Field("email") email: String): ResendConfirmationEmailResponse

    /** A new calendar feed address; the old one stops working. */
    @POST("/a/api/trips/v3/preferences/calendarFeed/reset")
    suspend fun resetTripsCalendarFeed(): PreferencesOverviewResponse
}
