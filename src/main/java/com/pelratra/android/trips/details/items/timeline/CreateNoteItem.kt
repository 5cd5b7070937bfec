package com.pelratra.android.trips.details.items.timeline

/**
 * The row that starts a new note on the trip; the note screen opens with this name, picture and
 * trip id.
 */
class CreateNoteItem(
    val displayName: String?,
    val profilePicture: String?,
    val tripId: String,
) : StickyHeaderTimelineItem()
