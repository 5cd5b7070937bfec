/*
 * Binds CartCheckoutItem rows to the cart checkout card through data binding, with no custom view
 * holder class.
 */
package com.pelratra.android.trips.details.delegates

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingAdapterDelegate
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.trips.details.items.timeline.CartCheckoutItem

class CartCheckoutDelegate : BindingAdapterDelegate<CartCheckoutItem>(CartCheckoutItem::class.java) {
    // 27 is the data-binding variable id the layout binds the item to
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(
        R.layout.trip_details_cart_checkout_card, 27
    )

    /**
     * Must use the same variable id as getBindingGenerator, or the layout stays unbound. A null
     * dataBinding skips binding, and a null item is handed to the binding as is.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, data: CartCheckoutItem?) {
        holder.dataBinding?.setVariable(27, data)
    }
}
