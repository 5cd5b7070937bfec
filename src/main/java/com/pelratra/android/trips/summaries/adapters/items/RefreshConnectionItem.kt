/*
 * One row per inbox subscription, carrying the listener that its TripsRefreshEmailConnectionView
 * reports to.
 */
package com.pelratra.android.trips.summaries.adapters.items

import com.pelratra.android.trips.models.preferences.InboxSubscription
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView

/**
 * The row asking to refresh an expired mailbox connection.
 */
data class RefreshConnectionItem(
    val subscription: InboxSubscription,
    val listener: TripsRefreshEmailConnectionView.Listener,
) : TripSummaryBaseItem() {

    /**
     * Adding the subscription's id gives each subscription's row a distinct id.
     */
    override fun getItemId(): String = "RefreshConnectionItem" + subscription.id
}
