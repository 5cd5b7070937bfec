/*
 * Builds the user's trips sharing preferences and exposes reads and changes as RxJava Single or
 * Completable values backed by coroutines through rxSingle and rxCompletable. Reads fetch the
 * new-trip share list and the shares-with-me list concurrently, then merge them with the inbox
 * subscriptions and calendar feed URL from the share overview. Share add, update and delete calls
 * pass their response through the not-logged-in handler and throw TripsPreferencesException when
 * isSuccess is false. Removing a synced inbox either deletes an expired subscription by id or runs
 * an initiate-then-complete removal with the inbox service.
 */
package com.pelratra.android.trips.preferences

import api.ConnectYourInboxService
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.models.preferences.EmailProvider
import com.pelratra.android.trips.models.preferences.InboxSubscription
import com.pelratra.android.trips.models.preferences.NewTripSharesResponse
import com.pelratra.android.trips.models.preferences.NewTripsShare
import com.pelratra.android.trips.models.preferences.SharesTripsWithMeResponse
import com.pelratra.android.trips.models.preferences.TripsPreferences
import com.pelratra.android.trips.models.preferences.TripsPreferencesInboxSubscription
import com.pelratra.android.trips.models.preferences.TripsPreferencesNewTripShare
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import services.TripsPreferenceService as TripsPreferencesService

/**
 * Class implementing contract of Trips sharing preferences repository
 */
class TripsPreferencesRepositoryImpl internal constructor(
    private val service: TripsPreferencesService,
    private val connectYourInboxService: ConnectYourInboxService,
    private val tripsNotLoggedInHandler: TripsNotLoggedInHandler,
) : TripsSharingPreferencesApi {

    /**
     * Returns the handled response only when it succeeded; otherwise throws a message of the form
     * "[code] message", where a null message becomes empty.
     */
    private suspend fun getNewTripShareQuery(service: TripsPreferencesService): NewTripSharesResponse {
        val newTripShares = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(service.getNewTripShareList())
        return if (newTripShares.isSuccess) {
            newTripShares
        } else {
            throw TripsPreferencesException("[${newTripShares.errorCode}] ${newTripShares.errorMessage.orEmpty()}")
        }
    }

    /**
     * Only OUTLOOK maps to "outlook"; every other provider falls back to "gmail".
     */
    private fun getPlatform(provider: EmailProvider) = when(provider) {
        EmailProvider.OUTLOOK -> "outlook"
        else -> "gmail"
    }

    /**
     * Each access builds a new Single, and both requests start before either is awaited; a failure
     * in either one fails the whole Single.
     */
    override val tripsPreferences: Single<TripsPreferences> get() = rxSingle {
        val newTripShareQueryDeferred = async { getNewTripShareQuery(service) }
        val sharesTripsWithMeDeferred = async { service.sharesTripsWithMe() }
        mapTripsPreferences(
            newTripShareQueryDeferred.await(),
            sharesTripsWithMeDeferred.await()
        )
    }

    override fun removeSyncEmail(subscription: TripsPreferencesInboxSubscription): Completable = rxCompletable {
        // A subscription with no provider completes at once without any request.
        val provider = subscription.provider ?: return@rxCompletable

        // Subscriptions that are not unsubscribable are removed by id through the preferences
        // service, while the rest go through the inbox service.
        val responseBase = if (!subscription.isUnsubscribable) {
            service.removeExpiredSubscription(subscription.id)
        } else {
            val platformName = getPlatform(provider)
            // The result of initiating removal is passed straight into the completion call with
            // the same platform name, so the two calls must stay in this order.
            connectYourInboxService.initiateSubscriptionRemoval(
                platformName,
                subscription.email,
            ).let {
                connectYourInboxService.completeSubscriptionRemoval(platformName, it)
            }
        }

        if (!responseBase.isSuccess) throw TripsPreferencesException(responseBase.errorMessage)
    }

    /**
     * The reset request finishes before the refetch starts, so the returned preferences are read
     * after the reset.
     */
    override fun resetTripsCalendarFeed(): Single<TripsPreferences> = rxSingle {
        service.resetTripsCalendarFeed().apply {
            tripsNotLoggedInHandler.suspendHandleNotLoggedInError(this)
        }
        val newTripShareQueryDeferred = async { getNewTripShareQuery(service) }
        val sharesTripsWithMeDeferred = async { service.sharesTripsWithMe() }
        mapTripsPreferences(
            newTripShareQueryDeferred.await(),
            sharesTripsWithMeDeferred.await()
        )
    }

    /**
     * Same pattern as add and update: the response goes through the not-logged-in handler first,
     * then a failed result becomes a TripsPreferencesException.
     */
    override fun deleteNewTripShare(emailAddress: String, isEditor: Boolean): Completable = rxCompletable {
        val siblingList = service.deleteNewTripShare(emailAddress, isEditor)
        val responseBase = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(siblingList)
        if (!responseBase.isSuccess) throw TripsPreferencesException(responseBase.errorMessage)
    }

    override fun addNewTripsShare(emailAddress: String, isEditor: Boolean): Completable = rxCompletable {
        val siblingList = service.addNewTripShare(emailAddress, isEditor)
        val responseBase = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(siblingList)
        if (!responseBase.isSuccess) throw TripsPreferencesException(responseBase.errorMessage)
    }

    override fun updateNewTripShare(emailAddress: String, isEditor: Boolean): Completable = rxCompletable {
        val siblingList = service.updateNewTripShare(emailAddress, isEditor)
        val responseBase = tripsNotLoggedInHandler.suspendHandleNotLoggedInError(siblingList)
        if (!responseBase.isSuccess) throw TripsPreferencesException(responseBase.errorMessage)
    }

    /**
     * Null share or shares-with-me lists map to empty lists, and each subscription's provider is
     * looked up in the overview's Outlook scraper list.
     */
    private fun mapTripsPreferences(
        newTripSharesResponse: NewTripSharesResponse,
        sharesTripsWithMeResponse: SharesTripsWithMeResponse,
    ): TripsPreferences = with(newTripSharesResponse) {
        TripsPreferences(
            overview.inboxSubscriptions.map { it.toTripsPreferencesSubscription(overview.outlookInboxScrapers.orEmpty()) },
            newTripsShares.orEmpty().map { it.toTripsPreferencesNewTripsShare() },
            sharesTripsWithMeResponse.emailAddresses.orEmpty(),
            overview.calendarFeedUrl
        )
    }

    /**
     * For example, an email found in outlookInboxScrapers becomes OUTLOOK; if it is absent, or
     * that list was null and replaced with an empty one, it becomes GMAIL.
     */
    private fun InboxSubscription.toTripsPreferencesSubscription(outlookSubscriptions: Collection<String>) =
        TripsPreferencesInboxSubscription(
            id,
            email,
            isExpired,
            if (email in outlookSubscriptions) EmailProvider.OUTLOOK else EmailProvider.GMAIL,
            isUnsubscribable,
        )

    /**
     * Copies only the address and editor flag into the preferences model.
     */
    private fun NewTripsShare.toTripsPreferencesNewTripsShare() =
        TripsPreferencesNewTripShare(
            emailAddress,
            isEditor,
        )
}
