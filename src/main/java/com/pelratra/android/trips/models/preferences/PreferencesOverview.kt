package com.pelratra.android.trips.models.preferences

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The signed-in account's trips settings: trip status alerts, the mailbox connected for
 * reading bookings (inbox subscriptions and the scrapers reading them), the calendar feed and
 * the address booking receipts come from.
 */
@Parcelize
data class PreferencesOverview(
    @SerializedName("tripStatusAlertsEnabled") val isTripStatusAlertsEnabled: Boolean = false,
    @SerializedName("emailSyncRejected") val isEmailSyncRejected: Boolean = false,
    @SerializedName("linkedEmailAddress") val linkedEmailAddress: String? = null,
    @SerializedName("calendarFeedUrl") val calendarFeedUrl: String? = null,
    @SerializedName("inboxSubscriptions") val inboxSubscriptions: List<InboxSubscription> = emptyList(),
    @SerializedName("gmailInboxScrapers") val gmailInboxScrapers: List<String>? = null,
    @SerializedName("outlookInboxScrapers") val outlookInboxScrapers: List<String>? = null,
) : Parcelable {

    /** Every mailbox address read for bookings, Gmail ones first. */
    val inboxScrapers: List<String> get() = gmailInboxScrapers.orEmpty() + outlookInboxScrapers.orEmpty()

    fun hasInboxScrapers(): Boolean = inboxScrapers.isNotEmpty()

    val expiredSubscriptions: List<InboxSubscription> get() = inboxSubscriptions.filter { it.isExpired }

    /** The first expired mailbox connection, which the screens offer to refresh. */
    val expiredSubscription: InboxSubscription? get() = expiredSubscriptions.firstOrNull()

    val hasExpiredSubscription: Boolean get() = expiredSubscription != null
}
