/*
 * Binds a trip note row by storing the item in `data`, where others can read it, and passing it to
 * the item view. That view must be a TripNoteCardView, or the cast throws.
 */
package com.pelratra.android.trips.details.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.trips.details.items.timeline.TripNoteItem
import com.pelratra.android.trips.views.TripNoteCardView

class TripNoteCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    Bindable<TripNoteItem> {

    var data: TripNoteItem? = null

    override fun bindTo(data: TripNoteItem?) {
        this.data = data
        (itemView as TripNoteCardView).setupWithTripNote(data)
    }
}
