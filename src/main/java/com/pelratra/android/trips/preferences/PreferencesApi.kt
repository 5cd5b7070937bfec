/*
 * Declares the Single-returning calls for trips preferences: the overview, inbox subscriptions,
 * accounts that share trips with the user, new-trip shares, notification switches, booking receipt
 * senders, flight alert phones and email confirmation. Each call emits one response or an error.
 * The share, sender and phone calls each return their section's full response model.
 */
package com.pelratra.android.trips.preferences

import android.content.Context
import com.pelratra.android.core.Optional2
import com.pelratra.android.trips.models.base.TripsResponse
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.preferences.SharesTripsWithMeResponse as AccountTripsSettingsViewModel
import com.pelratra.android.trips.models.preferences.BookingReceiptSendersResponse
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse
import com.pelratra.android.trips.models.preferences.NewTripSharesResponse
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import com.pelratra.android.trips.models.preferences.ResendConfirmationEmailResponse
import io.reactivex.rxjava3.core.Single

/**
 * RxJava 3 rejects null emissions, so an absent result reaches subscribers as an error.
 */
interface PreferencesApi {
    /**
     * Wrapping the result in Optional2 lets an absent overview arrive as a value, not as the error
     * that a null emission would cause.
     */
    fun getUserPreferences(skipCache: Boolean): Single<Optional2<PreferencesOverviewResponse>>
    fun refreshPreferences(): Single<PreferencesOverviewResponse>
    fun removeExpiredSubscription(inboxSubscriptionId: String): Single<TripsResponse>
    /**
     * The alias means this call and the next return SharesTripsWithMeResponse.
     */
    fun sharesTripsWithMe(): Single<AccountTripsSettingsViewModel>
    fun deleteEmailThatSharesTripsWithMe(email: String, isExistingTripsUnshared: Boolean): Single<AccountTripsSettingsViewModel>

    // New Trip Share APIs
    fun addNewTripShare(email: String, isEditor: Boolean): Single<NewTripSharesResponse>
    fun getNewTripShareList(): Single<NewTripSharesResponse>
    fun updateNewTripShare(email: String, isEditor: Boolean): Single<NewTripSharesResponse>
    fun deleteNewTripShare(email: String, isExistingTripsUnshared: Boolean): Single<NewTripSharesResponse>

    // Trip notifications API
    fun updateTripsNotificationsSetting(enable: Boolean): Single<PreferencesOverviewResponse>
    /**
     * This is the only call that takes a Context, and it returns the trip's details instead of a
     * preferences model.
     */
    fun updateTripNotificationsSetting(encodedTripId: String, isNotificationsEnabled: Boolean, activityContext: Context): Single<TripDetailsResponse>

    // Booking Receipt Senders APIs
    fun getBookingReceiptSenders(): Single<BookingReceiptSendersResponse>
    /**
     * Adding and deleting a sender both return the sender response, as the getter above does.
     */
    fun addBookingReceiptSender(email: String): Single<BookingReceiptSendersResponse>
    fun deleteBookingReceiptSender(email: String): Single<BookingReceiptSendersResponse>

    // Flight Status Alert APIs
    fun getFlightStatusAlerts(): Single<FlightStatusAlertsResponse>
    /**
     * Each phone call is keyed by the phone number and returns the flight alert response.
     */
    fun addPhone(phoneNumber: String, nickName: String, type: String): Single<FlightStatusAlertsResponse>
    fun deletePhone(phoneNumber: String): Single<FlightStatusAlertsResponse>
    fun confirmPhone(phoneNumber: String, confirmationCode: String): Single<FlightStatusAlertsResponse>
    fun resendPhoneConfirmation(phoneNumber: String): Single<FlightStatusAlertsResponse>
    fun updatePhone(phoneNumber: String, nickName: String, isEnabled: Boolean, type: String): Single<FlightStatusAlertsResponse>
    /**
     * This call emits a plain Boolean, not a response model.
     */
    fun sendUserRejectedEmailSync(): Single<Boolean>
    fun resendConfirmationEmail(email: String): Single<ResendConfirmationEmailResponse>
}
