/*
 * Binds loading-link attachment items to the link loading layout, matching them by the
 * LoadingLinkAttachment class.
 */
package app.trips.notes2

import app.trips.notes2.attachments.AttachmentItem
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderDelegate

internal class NoteLinkLoadingAdapter : ViewHolderDelegate<AttachmentItem.LoadingLinkAttachment>(
    R.layout.trip_details_note_link_loading,
    AttachmentItem.LoadingLinkAttachment::class.java
)
