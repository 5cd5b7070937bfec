/*
 * Binds place attachment items to the place preview layout and builds each into a
 * TripNotePlaceViewHolder. The !! requires a non-null item view.
 */
package app.trips.notes2

import app.trips.notes2.attachments.AttachmentItem
import trips.notes.ui.TripNotePlaceViewHolder
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate

internal class NotePlacePreviewAdapter : ViewHolderCreatorDelegate<AttachmentItem.PlaceAttachment, TripNotePlaceViewHolder>(
    R.layout.trip_details_note_place_preview,
    AttachmentItem.PlaceAttachment::class.java,
    { TripNotePlaceViewHolder(it!!) }
)
