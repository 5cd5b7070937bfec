package app.trips.notes2.attachments

import com.pelratra.android.core.ui.tooling.widget.recyclerview.DiffCallback

/**
 * What a trip note shows under its text: a link with its page preview, a place, or a link whose
 * preview is still being read. isEditable shows the remove button (the note screen), not the
 * trip's note card.
 */
sealed class AttachmentItem : DiffCallback.DiffItem {

    data class LinkAttachment(
        val imageUrl: String?,
        val url: String?,
        val title: String?,
        val description: String?,
        val position: Int,
        val isEditable: Boolean
    ) : AttachmentItem()

    data class PlaceAttachment(
        val name: String?,
        val address: String?,
        val placeId: String?,
        val isEditable: Boolean
    ) : AttachmentItem()

    data class LoadingLinkAttachment(val url: String) : AttachmentItem()

    /** The same link (by its address) or the same place (by its id), whatever its shown content. */
    override fun isItemTheSame(other: DiffCallback.DiffItem): Boolean = when (this) {
        is LinkAttachment -> other is LinkAttachment && other.url == url
        is PlaceAttachment -> other is PlaceAttachment && other.placeId == placeId
        is LoadingLinkAttachment -> other is LoadingLinkAttachment && other.url == url
    }

    override fun isContentTheSame(other: DiffCallback.DiffItem): Boolean = this == other
}
