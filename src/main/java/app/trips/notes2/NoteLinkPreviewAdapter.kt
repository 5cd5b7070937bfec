/*
 * Binds link attachment items to the link preview layout and builds each into a
 * TripNoteLinkViewHolder. The !! requires a non-null item view.
 */
package app.trips.notes2

import app.trips.notes2.attachments.AttachmentItem
import trips.notes.ui.TripNoteLinkViewHolder
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate

internal class NoteLinkPreviewAdapter : ViewHolderCreatorDelegate<AttachmentItem.LinkAttachment, TripNoteLinkViewHolder>(
    R.layout.trip_details_note_link_preview,
    AttachmentItem.LinkAttachment::class.java,
    { TripNoteLinkViewHolder(it!!) }
)
