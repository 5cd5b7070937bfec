package com.pelratra.android.trips.details.delegates

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.details.viewholders.TripDetailFooterViewHolder
import footercards.AdapterItem

/**
 * The card at the foot of the timeline (the footer card types' items), shown by the footer view.
 */
class TripDetailsActionDelegate : ViewHolderCreatorDelegate<AdapterItem, TripDetailFooterViewHolder>(
    R.layout.trip_details_footer_card,
    AdapterItem::class.java,
    { view: View -> TripDetailFooterViewHolder(view) })
