/*
 * Finds custom events that appear in more than one trip day. It scans the days in order and
 * remembers where each event id was first seen.
 */
package com.pelratra.android.trips.details.delegates

import com.pelratra.android.trips.models.details.TripDay
import com.pelratra.android.trips.models.details.events.EventFragment
import com.pelratra.android.trips.models.details.events.EventType

class TripDayEventsHelper {
    /**
     * Keeps only CUSTOM_EVENT fragments, so other event types never reach the multi-day result.
     */
    private fun getCustomEventFragmentsOfDay(tripDay: TripDay): List<EventFragment> {
        return tripDay.fragments.filter { it.type == EventType.CUSTOM_EVENT }
    }
    /**
     * @return IDs of custom events that occur on more than one day.
     */
    fun getMultipleDayEventsIds(dayList: List<TripDay>): Set<Int> {
        val multipleDayEventIds = mutableSetOf<Int>()
        // Maps each event id to the index of the first day it appeared on. Only the key's presence
        // is checked later; the stored index is never read.
        val eventDayMapping = mutableMapOf<Int, Int>()
        val totalDays = dayList.count()
        for (dayIndex in 0 until totalDays) {
            val customEv = getCustomEventFragmentsOfDay(dayList[dayIndex])
            for (eventFragment in customEv) {
                val eventId = eventFragment.tripEventId
                // A repeated id marks the event as multi-day, so id 7 on days 0 and 2 is added
                // when day 2 is scanned. An id that appears twice within one day also counts,
                // because day indexes are not compared. An empty day list returns an empty set.
                if (eventDayMapping[eventId] != null) {
                    multipleDayEventIds.add(eventId)
                } else {
                    eventDayMapping[eventId] = dayIndex
                }
            }
        }
        return multipleDayEventIds
    }
}
