/*
 * Implements PreferencesApi by turning suspend calls on the trips preference service into RxJava
 * Singles through rxSingle, so no request starts until the returned Single is subscribed. Calls
 * that return a preferences overview write it to TripsPreferencesCache on the io dispatcher before
 * emitting it, and getUserPreferences later reads that file when it does not refresh. The per-trip
 * notification update instead stores the trip through TripDao, schedules check-in notifications
 * and records a last-updated time. Most calls pass the service result through
 * tripsNotLoggedInHandler; five return it directly.
 */
package com.pelratra.android.trips.preferences

import services.TripsPreferenceService
import android.content.Context
import app.network2.NetworkInfoProvider
import com.pelratra.android.core.Optional2
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.database.TripDao
import com.pelratra.android.trips.models.base.TripsResponse
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.preferences.BookingReceiptSendersResponse
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse
import com.pelratra.android.trips.models.preferences.NewTripSharesResponse
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import com.pelratra.android.trips.models.preferences.ResendConfirmationEmailResponse
import com.pelratra.android.trips.models.preferences.SharesTripsWithMeResponse
import com.pelratra.android.trips.util.TripsPreferencesCache
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext

/**
 * Every Single built here is cold: each subscription runs its block again, so subscribing twice
 * sends the request twice.
 */
class TripsPreferencesControllerImpl internal constructor(
    private val tripDetailsDatabaseDelegate: TripDao,
    private val tripsPreferenceRetrofitService: TripsPreferenceService,
    private val tripsNotLoggedInHandler: TripsNotLoggedInHandler,
    private val loginController: LoginController,
    private val networkStateManager: NetworkInfoProvider,
    private val tripsPreferences: TripsPreferences2,
    private val dispatchers: CoroutineDispatchers,
) : PreferencesApi {

    /**
     * Only the refresh path goes to the network; every other combination of inputs is served from
     * the cache file.
     */
    override fun getUserPreferences(skipCache: Boolean): Single<Optional2<PreferencesOverviewResponse>> {
        val currentUser = loginController.currentUser
        // A null current user counts as signed out, so the property read on the right is reached
        // only for a non-null user.
        val isSignedIn = currentUser != null && currentUser.isSignedIn

        // All three conditions must hold: online, signed in and skipCache false still reads the
        // cache, and offline with skipCache true also reads the cache instead of failing.
        return if (networkStateManager.isDeviceOnline && isSignedIn && skipCache) {
            // Refresh only if the device is online, the user is signed in and a cache skip is requested
            refreshPreferences().map(PreferencesOverviewMapper)

        } else {
            // Otherwise, read from the cache file
            Single.fromCallable {
                // Runs at subscription time on the subscribing thread, so the file read uses
                // whatever scheduler the caller subscribes on.
                val cachedPreferences = TripsPreferencesCache.readPreferencesFromCache()
                Optional2(cachedPreferences)
            }
        }
    }

    /**
     * With no context given, rxSingle runs this block on Dispatchers.Default; only the file write
     * is moved to dispatchers.io.
     */
    override fun refreshPreferences(): Single<PreferencesOverviewResponse> = rxSingle {
        val preferences = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(tripsPreferenceRetrofitService.getOverview())
        // The cache is written before the response is emitted, so a later non-refresh read returns
        // this data, and a failed write fails the whole Single even though the fetch succeeded.
        withContext(dispatchers.io) { TripsPreferencesCache.cachePreferencesToFile(preferences) }
        preferences
    }

    /**
     * activityContext is used only to schedule the check-in notifications for the updated trip.
     */
    override fun updateTripNotificationsSetting(
        encodedTripId: String,
        enabled: Boolean,
        activityContext: Context,
    ): Single<TripDetailsResponse> = rxSingle {
        val tripDetailsResponse =
            tripsPreferenceRetrofitService.updateTripNotificationsSetting(encodedTripId, enabled)
        // The trip is stored before notifications are scheduled, and if the save throws, the
        // Single errors and neither scheduling nor the timestamp update runs.
        withContext(dispatchers.io) { tripDetailsDatabaseDelegate.saveTrip(tripDetailsResponse) }
        // Scheduling is based on the server's returned trip details rather than the requested
        // enabled flag.
        AssistedCheckInLocalNotificationReceiver.scheduleTripCheckInNotifications(
            tripDetailsResponse,
            activityContext
        )
        // The timestamp is taken after the save and scheduling finish, so it is recorded only when
        // both earlier steps succeed.
        withContext(dispatchers.io) { tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis()) }
        tripDetailsResponse
    }

    /**
     * Follows the same fetch, cache, emit order as refreshPreferences, so the cached overview
     * reflects the new notification setting.
     */
    override fun updateTripsNotificationsSetting(enabled: Boolean): Single<PreferencesOverviewResponse> =
        rxSingle {
            val preferencesOverviewResponse =
                tripsNotLoggedInHandler.suspendHandleNotLoggedInError(
                    tripsPreferenceRetrofitService.updateTripsNotificationsSetting(enabled)
                )
            withContext(dispatchers.io) {
                TripsPreferencesCache.cachePreferencesToFile(
                    preferencesOverviewResponse
                )
            }
            preferencesOverviewResponse
        }

    /**
     * This method and the phone, trip share and receipt sender calls below only relay the service
     * result through tripsNotLoggedInHandler and touch no cache or database.
     */
    override fun getFlightStatusAlerts(): Single<FlightStatusAlertsResponse> = rxSingle {
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(tripsPreferenceRetrofitService.getFlightStatusAlerts())
    }

    override fun addPhone(
        phoneNumber: String,
        nickName: String,
        type: String,
    ): Single<FlightStatusAlertsResponse> = rxSingle {
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(
            tripsPreferenceRetrofitService.addPhone(phoneNumber, nickName, type)
        )
    }

    override fun updatePhone(
        phoneNumber: String,
        nickName: String,
        enabled: Boolean,
        type: String,
    ): Single<FlightStatusAlertsResponse> = rxSingle {
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(
            tripsPreferenceRetrofitService.updatePhone(phoneNumber, nickName, enabled, type)
        )
    }

    override fun resendPhoneConfirmation(phoneNumber: String): Single<FlightStatusAlertsResponse> =
        rxSingle {
            tripsNotLoggedInHandler.suspendHandleNotLoggedInError(
                tripsPreferenceRetrofitService.resendPhoneConfirmation(phoneNumber)
            )
        }

    override fun confirmPhone(
        phoneNumber: String,
        confirmationCode: String,
    ): Single<FlightStatusAlertsResponse> = rxSingle {
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(
            tripsPreferenceRetrofitService.confirmPhone(phoneNumber, confirmationCode)
        )
    }

    override fun deletePhone(phoneNumber: String): Single<FlightStatusAlertsResponse> = rxSingle {
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(tripsPreferenceRetrofitService.deletePhone(phoneNumber))
    }

    override fun getNewTripShareList(): Single<NewTripSharesResponse> = rxSingle {
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(tripsPreferenceRetrofitService.getNewTripShareList())
    }

    override fun addNewTripShare(email: String, enabled: Boolean): Single<NewTripSharesResponse> =
        rxSingle {
            tripsNotLoggedInHandler.suspendHandleNotLoggedInError(
                tripsPreferenceRetrofitService.addNewTripShare(email, enabled)
            )
        }

    override fun updateNewTripShare(
        email: String,
        enabled: Boolean,
    ): Single<NewTripSharesResponse> = rxSingle {
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(
            tripsPreferenceRetrofitService.updateNewTripShare(email, enabled)
        )
    }

    override fun deleteNewTripShare(
        email: String,
        enabled: Boolean,
    ): Single<NewTripSharesResponse> = rxSingle {
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(
            tripsPreferenceRetrofitService.deleteNewTripShare(email, enabled)
        )
    }

    /**
     * Unlike the neighbouring calls, this result is returned without passing through
     * tripsNotLoggedInHandler.
     */
    override fun sharesTripsWithMe(): Single<SharesTripsWithMeResponse> = rxSingle {
        tripsPreferenceRetrofitService.sharesTripsWithMe()
    }

    override fun deleteEmailThatSharesTripsWithMe(
        email: String,
        enabled: Boolean,
    ): Single<SharesTripsWithMeResponse> = rxSingle {
        tripsPreferenceRetrofitService.deleteEmailThatSharesTripsWithMe(email, enabled)
    }

    override fun getBookingReceiptSenders(): Single<BookingReceiptSendersResponse> = rxSingle {
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(tripsPreferenceRetrofitService.getBookingReceiptSenders())
    }

    override fun addBookingReceiptSender(email: String): Single<BookingReceiptSendersResponse> = rxSingle {
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(
            tripsPreferenceRetrofitService.addBookingReceiptSender(email)
        )
    }

    override fun deleteBookingReceiptSender(email: String): Single<BookingReceiptSendersResponse> = rxSingle {
        tripsNotLoggedInHandler.suspendHandleNotLoggedInError(
            tripsPreferenceRetrofitService.deleteBookingReceiptSender(email)
        )
    }

    /**
     * Returns the service response unchanged, with no cache write and no tripsNotLoggedInHandler
     * step.
     */
    override fun removeExpiredSubscription(inboxSubscriptionId: String): Single<TripsResponse> = rxSingle {
        tripsPreferenceRetrofitService.removeExpiredSubscription(inboxSubscriptionId)
    }

    /**
     * Emits only a flag, but the full overview returned by the service is cached first.
     */
    override fun sendUserRejectedEmailSync(): Single<Boolean> = rxSingle {
        val preferencesOverviewResponse =
            tripsNotLoggedInHandler.suspendHandleNotLoggedInError(tripsPreferenceRetrofitService.emailSyncRejected())
        withContext(dispatchers.io) { TripsPreferencesCache.cachePreferencesToFile(preferencesOverviewResponse) }
        // The emitted value is whatever isEmailSyncRejected the server returned, not an assumed
        // true.
        preferencesOverviewResponse.overview.isEmailSyncRejected
    }

    /**
     * Returns the service response directly, with no cache write and no tripsNotLoggedInHandler
     * step.
     */
    override fun resendConfirmationEmail(email: String): Single<ResendConfirmationEmailResponse> = rxSingle {
        tripsPreferenceRetrofitService.resendConfirmationEmail(email)
    }
}
