package com.pelratra.android.trips.details.items.timeline

import app.trips.notes2.attachments.AttachmentItem
import com.pelratra.android.trips.models.details.TripNote

/**
 * A note of the trip in its timeline: who wrote it, when, its text and what is attached (shown,
 * not removable, on the card).
 */
class TripNoteItem(
    val tripNote: TripNote?,
    val displayName: String?,
    val avatarUrl: String?,
    val encodedTripId: String?,
    val canEdit: Boolean?,
    val creationDate: Long?,
    val text: String?,
    val places: List<AttachmentItem.PlaceAttachment>,
    val links: List<AttachmentItem.LinkAttachment>
) : StickyHeaderTimelineItem() {

    companion object {
        @JvmStatic
        fun from(tripNote: TripNote): TripNoteItem = TripNoteItem(
            tripNote,
            tripNote.displayName,
            tripNote.avatarUrl,
            tripNote.encodedTripId,
            tripNote.canEdit,
            tripNote.creationDate,
            tripNote.text,
            tripNote.places.map { AttachmentItem.PlaceAttachment(it.mainText, it.secondaryText, it.externalPlaceId, false) },
            tripNote.links.map {
                AttachmentItem.LinkAttachment(it.imageUrl, it.openGraphUrl, it.title, it.description, it.position ?: -1, false)
            }
        )
    }
}
