/*
 * Binds the loading prediction banner row and, when price alerts are allowed, its price alert
 * toggle. With the flag on, the toggle mirrors the shared alert LiveData from bind until
 * onViewRecycled. Taps then dispatch create or delete actions with the item's placement. With the
 * flag off, no listener or observer is attached and the alert views are hidden.
 */
package com.pelratra.android.search.common.loadingpredictionbanner

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewRecyclable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.search.common.databinding.LoadingBriteRexBannerBinding
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerAction
import dispatch.Dispatcher

class LoadingPredictionBannerViewHolder(
    itemView: View,
    private val dispatcher: Dispatcher<InlinePriceAlertBannerAction>,
    private val isAlertAvailable: LiveData<Boolean>,
    private val isPriceAlertsAllowed: Boolean,
    private val lifecycleOwner: LifecycleOwner) : ItemViewHolder<LoadingBriteRexBannerItem>(itemView), ViewRecyclable {

    private val binding: LoadingBriteRexBannerBinding = LoadingBriteRexBannerBinding.bind(
        itemView
    )

    /**
     * Sets the checked state only; the click listener does not fire on these updates, so no action
     * is dispatched.
     */
    private val priceAlertObserver = Observer<Boolean> {
        binding.priceAlertToggle.isChecked = it
    }

    init {
        if (isPriceAlertsAllowed) {
            // Checked at tap time dispatches CreatePriceAlert, unchecked DeletePriceAlert; taps
            // with no item set are ignored.
            binding.priceAlertToggle.setOnClickListener {
                val item = item ?: return@setOnClickListener
                val position = item.position
                when {
                    binding.priceAlertToggle.isChecked -> dispatcher.dispatch(
                        InlinePriceAlertBannerAction.CreatePriceAlert(
                            position
                        )
                    )

                    else -> dispatcher.dispatch(
                        InlinePriceAlertBannerAction.DeletePriceAlert(
                            position
                        )
                    )
                }
            }
        }
    }

    override fun bind(data: LoadingBriteRexBannerItem) {
        if (isPriceAlertsAllowed) {
            isAlertAvailable.observe(lifecycleOwner, priceAlertObserver)
        }
        // Runs on every bind: with the flag false, the divider, info and toggle are GONE; with it
        // true, all three are VISIBLE.
        toggleVisibilityOfPriceAlertViews(isPriceAlertsAllowed)
    }

    private fun toggleVisibilityOfPriceAlertViews(isVisible: Boolean) {
        // The divider is not present in every layout variant
        binding.divider?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.priceAlertInfo.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.priceAlertToggle.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Also runs when the flag is false; LiveData ignores removing an observer it never registered.
     */
    override fun onViewRecycled() {
        isAlertAvailable.removeObserver(priceAlertObserver)
    }
}
