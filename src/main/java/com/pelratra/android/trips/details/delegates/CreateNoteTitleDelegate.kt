/*
 * Binds AddNoteItem rows to the create-note title layout, with no custom view holder factory.
 */
package com.pelratra.android.trips.details.delegates

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderDelegate
import com.pelratra.android.trips.details.items.timeline.AddNoteItem

class CreateNoteTitleDelegate :
    ViewHolderDelegate<AddNoteItem>(
        R.layout.trip_details_create_note_title_layout,
        AddNoteItem::class.java
    )
