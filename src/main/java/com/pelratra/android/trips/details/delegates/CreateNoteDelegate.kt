/*
 * Maps CreateNoteItem rows to the create-note layout, with a TripNoteCreateViewHolder built from
 * the view alone and given no dispatcher.
 */
package com.pelratra.android.trips.details.delegates

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.details.items.timeline.CreateNoteItem
import com.pelratra.android.trips.details.viewholders.TripNoteCreateViewHolder

class CreateNoteDelegate : ViewHolderCreatorDelegate<CreateNoteItem, TripNoteCreateViewHolder>(
    R.layout.trip_details_create_note_layout,
    CreateNoteItem::class.java,
    { view: View -> TripNoteCreateViewHolder(view) })
