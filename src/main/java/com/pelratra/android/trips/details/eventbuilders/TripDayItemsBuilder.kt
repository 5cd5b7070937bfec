/*
 * Expands one trip day into the flat list of timeline items shown for it. Each event fragment gets
 * a creation context and is rendered through the composite builder. Any city stop items keyed to
 * its position are placed around it, and a divider follows. Finally every sticky-header item gets
 * the day's one shared header.
 */
package com.pelratra.android.trips.details.eventbuilders

import android.content.Context
import com.pelratra.android.trips.details.TripDetailsAdapterStickyHeader
import com.pelratra.android.trips.details.delegates.TripDayEventsHelper
import com.pelratra.android.trips.details.items.timeline.StickyHeaderTimelineItem
import com.pelratra.android.trips.details.items.timeline.TimelineItem
import com.pelratra.android.trips.timeline.DividerItem
import com.pelratra.android.trips.timeline.DividerSize
import trips.timeline.PlaceEventItemFactory
import tripstops.StopPosition

class TripDayItemsBuilder internal constructor(
    private val compositeItemBuilder: CompositeItemBuilder,
    private val tripCityStopItemFactory: PlaceEventItemFactory,
    private val tripsCustomEventMultipleDaysDelegate: TripDayEventsHelper
) {

    /**
     * Returns nothing after the last event of the trip's last day, LARGE after the last event of
     * any other day, and MEDIUM otherwise; for example index 2 with lastIndex 2 on a non-final day
     * gives one LARGE divider.
     */
    private fun appendEndDivider(index: Int, lastIndex: Int, lastDayOfTrip: Boolean): List<TimelineItem> {
        val isLast = index == lastIndex
        if (lastDayOfTrip && isLast) {
            return emptyList()
        }
        val size = if (isLast) DividerSize.LARGE else DividerSize.MEDIUM
        return listOf(DividerItem(size))
    }

    fun createDayEventItems(context: DayEventContext): List<TimelineItem> {
        val tripDay = context.tripDay
        val isToday = tripDay.isToday
        val eventFragments = tripDay.fragments
        val lastIndex = eventFragments.lastIndex
        // The header id is the day index, and this one object is shared by every item of the day.
        val stickyHeader = TripDetailsAdapterStickyHeader(context.dayIndex.toLong(), context.formattedDate)
        // With duplicate trip event ids the last entry wins; a fragment with no matching details
        // passes null.
        val eventDetailsMap = context.eventDetailsList.orEmpty().associateBy { it.tripEventId }
        // A day with no fragments yields an empty list, with no divider either.
        return eventFragments.map { eventFragment ->
            TimelineItemCreationContext(
                context.context,
                stickyHeader,
                context.viewModel,
                context.viewModel.tripDetails,
                eventFragment,
                eventDetailsMap[eventFragment.tripEventId],
                context.adapter.priceUpdateResponses,
                context.adapter.priceUpdateStatus,
                tripDay.dateTimestamp,
                isToday,
                !context.adapter.isCountdownIsShown,
                context.dispatcher,
                context.collapsedWatchedItemsGroupTimestamps,
                // true only when the trip has days and the event does not span multiple days
                context.viewModel.tripDetails.days != null && !tripsCustomEventMultipleDaysDelegate.getMultipleDayEventsIds(
                    context.viewModel.tripDetails.days!!
                ).contains(eventFragment.tripEventId)
            )
        }.mapIndexed { i, timelineItemCreationContext ->
            val eventItems = compositeItemBuilder.build(timelineItemCreationContext)
            val elementIdentifier = timelineItemCreationContext.eventFragment.identifier
            val fragmentPositionIdBefore = FragmentPositionId(elementIdentifier, StopPosition.BEFORE)
            val fragmentPositionIdAfter = FragmentPositionId(elementIdentifier, StopPosition.AFTER)
            // Stops are keyed by fragment identifier plus BEFORE or AFTER, so a fragment can have
            // a stop on each side; an absent key adds no items.
            val stopBefore = context.cityStopMap[fragmentPositionIdBefore]
            val stopAfter = context.cityStopMap[fragmentPositionIdAfter]
            val stopItemsBefore = stopBefore?.let { tripCityStopItemFactory.createItems(it, stickyHeader) } ?: emptyList()
            val stopItemsAfter = stopAfter?.let { tripCityStopItemFactory.createItems(it, stickyHeader) } ?: emptyList()
            stopItemsBefore + eventItems + stopItemsAfter + appendEndDivider(i, lastIndex, context.lastDayOfTrip)
        }.flatten()
            .onEach { timelineItem ->
                if (timelineItem is StickyHeaderTimelineItem) {
                    // Set last so that items from any builder carry this day's header, whatever
                    // they were built with.
                    timelineItem.stickyHeader = stickyHeader
                }
            }
    }
}
