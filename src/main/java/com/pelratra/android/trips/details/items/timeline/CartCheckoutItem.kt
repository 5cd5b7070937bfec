package com.pelratra.android.trips.details.items.timeline

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The trip's cart in the timeline: its rows (an alert, then the saved events), their dividers, and
 * the checkout button, enabled only when the cart can be checked out.
 */
class CartCheckoutItem(
    val items: List<Any>,
    val decorations: List<RecyclerView.ItemDecoration>,
    val isCartEnabled: Boolean,
    val onClickListener: View.OnClickListener,
) : PriceUpdatableItem
