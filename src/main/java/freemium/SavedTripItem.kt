package freemium

import com.pelratra.android.trips.details.items.timeline.TimelineItem

/**
 * The banner of a trip saved without an account: the trip is kept for a few days from its last
 * change (its modification time), unless the user signs in.
 */
class SavedTripItem(val modificationTimeStamp: Long) : TimelineItem
