/*
 * Maps DisplayMessageItem rows to the timeline display message layout and creates a
 * TripDisplayMessageItemViewHolder for each view.
 */
package com.pelratra.android.trips.details.delegates

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.details.items.timeline.DisplayMessageItem
import com.pelratra.android.trips.details.viewholders.TripDisplayMessageItemViewHolder

/**
 * Declared internal, so only this module can instantiate it, unlike the public delegates beside
 * it.
 */
internal class DisplayMessageDelegate : ViewHolderCreatorDelegate<DisplayMessageItem, TripDisplayMessageItemViewHolder>(
    R.layout.timeline_adapter_display_message_item,
    DisplayMessageItem::class.java,
    { view: View ->
        TripDisplayMessageItemViewHolder(
            view
        )
    })
