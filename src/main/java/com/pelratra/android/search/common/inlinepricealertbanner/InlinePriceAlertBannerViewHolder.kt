/*
 * Binds the inline price alert banner row. The title is set once, styled with a medium-emphasis
 * span. While the row is bound, the toggle mirrors the shared alert LiveData. Taps dispatch create
 * or delete actions with the bound item's placement. Observation starts in bind and ends in
 * onViewRecycled, so the two must pair up for each use of the holder.
 */
package com.pelratra.android.search.common.inlinepricealertbanner

import android.content.Context
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.pelratra.android.core.toolkit.text.setSpannablesInDelimiter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewRecyclable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.search.common.CommonResourceIds
import com.pelratra.android.search.common.databinding.InlinePriceAlertBannerBinding
import dispatch.Dispatcher
import styling.TextStyles as HeaderSpans

class InlinePriceAlertBannerViewHolder(
    itemView: View,
    private val dispatcher: Dispatcher<InlinePriceAlertBannerAction>,
    private val isAlertAvailable: LiveData<Boolean>,
    private val lifecycleOwner: LifecycleOwner): ItemViewHolder<InlinePriceAlertBannerItem>(itemView), ViewRecyclable {
    private val binding: InlinePriceAlertBannerBinding = InlinePriceAlertBannerBinding.bind(itemView)

    /**
     * Only writes the checked state; taps go through a click listener, which does not fire on
     * these updates, so no action is dispatched here.
     */
    private val priceAlertObserver = Observer<Boolean> {
        binding.priceAlertToggle.isChecked = it
    }

    init {
        binding.title.text = itemView.context.getString(CommonResourceIds.CarLocationStrings.INLINE_PRICE_ALERT_BANNER_TEXT)
            .setSpannablesInDelimiter(buildDefaultSpans(itemView.context))
        // The checked state at tap time picks the action: checked dispatches CreatePriceAlert,
        // unchecked DeletePriceAlert; taps with no item set are ignored.
        binding.priceAlertToggle.setOnClickListener {
            val item = item ?: return@setOnClickListener
            val position = item.position
            when {
                binding.priceAlertToggle.isChecked -> dispatcher.dispatch(InlinePriceAlertBannerAction.CreatePriceAlert(position))
                else -> dispatcher.dispatch(InlinePriceAlertBannerAction.DeletePriceAlert(position))
            }
        }
    }

    /**
     * The item's data is unused; rebinding with the same owner re-registers the same observer,
     * which LiveData accepts.
     */
    override fun bind(data: InlinePriceAlertBannerItem) {
        isAlertAvailable.observe(lifecycleOwner, priceAlertObserver)
    }

    private fun buildDefaultSpans(context: Context): List<TextAppearanceSpan> = listOf(
        HeaderSpans.bodyMediumEmphasis(context)
    )

    override fun onViewRecycled() {
        isAlertAvailable.removeObserver(priceAlertObserver)
    }
}
