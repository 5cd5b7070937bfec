package com.pelratra.android.trips.details.items.timeline;

/**
 * The title row that opens the notes section of a trip the user owns or edits.
 */
public class AddNoteItem extends StickyHeaderTimelineItem {
}
