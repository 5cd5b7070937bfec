/*
 * Feeds note attachment items to a RecyclerView through a delegate manager that holds three view
 * delegates. Assigning `content` replaces the backing list: a full refresh when the old list was
 * empty, otherwise a DiffUtil diff of the two lists.
 */
package com.pelratra.android.trips.notes

import androidx.recyclerview.widget.DiffUtil
import app.trips.notes2.NoteLinkLoadingAdapter
import app.trips.notes2.NoteLinkPreviewAdapter
import app.trips.notes2.NotePlacePreviewAdapter
import app.trips.notes2.attachments.AttachmentItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DelegateManager
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DiffCallback

class TripNotesAdapter : DataObjectAdapter<AttachmentItem>() {

    /**
     * Starting with an empty list means the first `content` assignment always takes the
     * full-refresh path.
     */
    init {
        dataObjects = ArrayList()
        manager = DelegateManager()
        manager.addDelegate(NoteLinkPreviewAdapter())
        manager.addDelegate(NotePlacePreviewAdapter())
        manager.addDelegate(NoteLinkLoadingAdapter())
    }

    var content: List<AttachmentItem>
        get() = dataObjects
        /**
         * Uses diff to update data to the adapter.
         */
        set(data) {
            val oldList = dataObjects
            // With no previous items there is nothing to compare, so the whole data set is
            // reported as changed.
            if (oldList.isNullOrEmpty()) {
                dataObjects = data
                notifyDataSetChanged()
                return
            }

            val diffCallback = DiffCallback(data, dataObjects)
            val calculateDiff = DiffUtil.calculateDiff(diffCallback)
            // The list must be replaced before dispatching, so rebinds triggered by the updates
            // read the new items.
            dataObjects = data
            calculateDiff.dispatchUpdatesTo(this)
        }
}
