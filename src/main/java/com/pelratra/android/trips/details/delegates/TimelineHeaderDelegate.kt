/*
 * Shows the trip timeline's header row. The delegate inflates trip_details_timeline_header for a
 * TripHeaderItem and creates one holder per view, and the holder shows the item's picture or hides
 * it when there is none.
 */
package com.pelratra.android.trips.details.delegates

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.details.items.timeline.TripHeaderItem
import com.squareup.picasso.Picasso

/**
 * The timeline's first row: the trip's picture.
 */
class TimelineHeaderDelegate : ViewHolderCreatorDelegate<TripHeaderItem, TimelineHeaderDelegate.TripHeaderViewHolder>(
    R.layout.trip_details_timeline_header,
    TripHeaderItem::class.java,
    { view: View -> TripHeaderViewHolder(view) }) {

    class TripHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view), Bindable<TripHeaderItem> {
        /**
         * The !! fails at holder creation if the layout has no tripHeaderImage.
         */
        private val image: ImageView = view.findViewById<ImageView>(R.id.tripHeaderImage)!!

        override fun bindTo(item: TripHeaderItem) {
            val imageUrl = item.imageUrl
            // Visibility is set on both branches because a recycled holder may still carry the
            // other state from an earlier item.
            if (imageUrl.isNullOrEmpty()) {
                image.visibility = View.GONE
            } else {
                image.visibility = View.VISIBLE
                Picasso.get().load(imageUrl).into(image)
            }
        }
    }
}
