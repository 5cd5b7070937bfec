/*
 * Maps TripNoteItem rows to the note layout, each held by a TripNoteCardViewHolder. The factory
 * also registers NoteCardDelegate, as a separate entry.
 */
package com.pelratra.android.trips.details.delegates

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.details.items.timeline.TripNoteItem
import com.pelratra.android.trips.details.viewholders.TripNoteCardViewHolder

class NoteDelegate : ViewHolderCreatorDelegate<TripNoteItem, TripNoteCardViewHolder>(
    R.layout.trip_details_note_layout,
    TripNoteItem::class.java,
    { view: View -> TripNoteCardViewHolder(view) })
