/*
 * Binds an EmptyBannerItem onto an icon, a message text and a link, showing each view only when
 * the item supplies its value and sending link taps to the item's optional callback.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.trips.summaries.adapters.items.EmptyBannerItem
import com.pelratra.android.trips.summaries.databinding.IconMessageBinding

class IconMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<EmptyBannerItem> {

    private val binding: IconMessageBinding = IconMessageBinding.bind(itemView)

    override fun bindTo(item: EmptyBannerItem) {
        with(binding) {
            item.iconRes?.let {
                messageIcon.setImageResource(it)
            }
            // Visibility is set on every bind, even when iconRes is null, so a recycled holder
            // hides the image left from an earlier item instead of showing it.
            messageIcon.isVisible = item.iconRes != null

            item.text?.let {
                text.setText(it)
            }
            text.isVisible = item.text != null

            item.buttonText?.let {
                link.setText(it)
            }
            link.isVisible = item.buttonText != null

            // The listener is replaced on each bind so a tap reaches the current item's callback;
            // when onButtonClick is null the tap does nothing.
            link.setOnClickListener {
                item.onButtonClick?.invoke()
            }
        }
    }
}
