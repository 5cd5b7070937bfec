/*
 * Assembles the fixed set of adapter delegates used by the trip details timeline. Only
 * AddToTripsDelegate receives the dispatcher; every other delegate is built without arguments.
 * Each call creates fresh instances rather than reusing earlier ones.
 */
package com.pelratra.android.trips.details.delegates

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.AdapterDelegate
import com.pelratra.android.trips.details.TripDetailsAction
import com.pelratra.android.trips.details.items.timeline.TimelineItem
import dispatch.ActionDispatcher
import timelinedelegates.DisplayMessagesDelegate
import timelinedelegates.FallbackDelegate
import timelinedelegates.TimelineDateDelegate
import timelinedelegates.TripCardDelegate

class TimelineDelegatesFactory {

    fun getTimelineDelegates(dispatcher: ActionDispatcher<TripDetailsAction>): Collection<AdapterDelegate<out TimelineItem?, out RecyclerView.ViewHolder?>> {
        // The wildcard element type lets delegates with different item and holder types share one
        // array. The order is 19 delegates ending with FallbackDelegate, and the returned list
        // keeps that order.
        val delegates = arrayOf<AdapterDelegate<out TimelineItem?, out RecyclerView.ViewHolder?>>(
            TimelineHeaderDelegate(),
            CarouselDelegate(),
            TimelineItemDelegate(),
            FreemiumSavingInfoBannerDelegate(),
            TripDetailsActionDelegate(),
            AmenitiesSectionDelegate(),
            NoteCardDelegate(),
            NoteDelegate(),
            CreateNoteDelegate(),
            CreateNoteTitleDelegate(),
            RefreshEmailSyncDelegate(),
            AddToTripsDelegate(dispatcher),
            DisplayMessageDelegate(),
            TimelineDisplayMessageListDelegate(),
            CartCheckoutDelegate(),
            TripCardDelegate(),
            DisplayMessagesDelegate(),
            TimelineDateDelegate(),
            FallbackDelegate()
        )


        // Spreads the array into a read-only List that callers cannot add to or reorder.
        return listOf(*delegates)
    }

}
