/*
 * Binds a car price prediction item to its row: the item's status picks the advice line, the
 * prediction line and the icon, and a WAIT status also shows a price alert toggle when alerts are
 * allowed. The toggle's checked state follows the shared isAlertAvailable LiveData through one
 * observer kept per holder, and taps on the toggle dispatch create or delete alert actions. bind
 * can run many times on the same holder, and onViewRecycled detaches the observer when the row
 * leaves the list.
 */
package com.pelratra.android.elvavo.results.list.car

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.cars.briterex.BriteRexStatus
import com.pelratra.android.AppResources
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewRecyclable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.BriteRexRevampBinding as CarBriteRexBinding
import com.pelratra.android.search.cars.briterex.CarBriteRex
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerAction
import dispatch.Dispatcher as Dispatcher2
import org.koin.core.component.KoinComponent

/**
 * Renders the car price prediction included in the cars search results list
 */
class CarBriteRexViewHolder(
    itemView: View,
    private val dispatcher: Dispatcher2<InlinePriceAlertBannerAction>,
    private val isAlertAvailable: LiveData<Boolean>,
    private val isPriceAlertsAllowed: Boolean,
    private val lifecycleOwner: LifecycleOwner
) : ItemViewHolder<CarBriteRex>(itemView), ViewRecyclable, KoinComponent {
    /**
     * Bound once from itemView and reused by every later bind of this holder.
     */
    private val binding: CarBriteRexBinding = CarBriteRexBinding.bind(itemView)

    /**
     * A single observer instance per holder means repeated observe calls from bind with the same
     * owner are ignored by LiveData instead of stacking, and onViewRecycled can remove exactly
     * this one.
     */
    private val priceAlertObserver = Observer<Boolean> {
        binding.priceAlertToggle.isChecked = it
    }

    override fun bind(data: CarBriteRex) {
        val carBriteRexAction = data.carBriteRexAction
        val context = itemView.context
        // A null result clears the current text and icon, for any status other than
        // WAIT or BUY.
        binding.adviceText.text = getAdviceText(carBriteRexAction, context)
        binding.predictionText.text = getPredictionText(carBriteRexAction, context)
        // Resource id 0 removes the background, so a status with no icon does not keep the icon
        // from an earlier bind.
        binding.predictionIcon.setBackgroundResource(getBackgroundResource(carBriteRexAction) ?: 0)

        // For example, WAIT with alerts allowed gives true; BUY, or WAIT with alerts not allowed,
        // gives false and hides the divider, info text and toggle below.
        val isPriceAlertEnabled = carBriteRexAction == BriteRexStatus.WAIT && isPriceAlertsAllowed

        // The info text and its style are set on every bind, even when the views are hidden.
        binding.priceAlertInfo.text =
            itemView.context.getString(AppResources.StringResources.PRICE_ALERT_INFO_DESCRIPTION)
        binding.priceAlertInfo.setTextAppearance(AppResources.StyleResources.TextAppearance_Kayak_BodyMedium)
        // divider is nullable in the binding, so it is updated only when the layout has one.
        binding.divider?.visibility = if (isPriceAlertEnabled) View.VISIBLE else View.GONE
        binding.priceAlertInfo.visibility = if (isPriceAlertEnabled) View.VISIBLE else View.GONE
        binding.priceAlertToggle.visibility = if (isPriceAlertEnabled) View.VISIBLE else View.GONE

        // Ensure we observe only if the price alert is enabled.
        if (isPriceAlertEnabled) {
            isAlertAvailable.observe(lifecycleOwner, priceAlertObserver)
            binding.priceAlertToggle.setOnClickListener { view ->
                val placementType = item?.position ?: return@setOnClickListener
                // The checked state read at click time decides the action: checked creates an
                // alert, unchecked deletes it.
                if (binding.priceAlertToggle.isChecked) {
                    dispatcher.dispatch(InlinePriceAlertBannerAction.CreatePriceAlert(placementType))
                } else {
                    dispatcher.dispatch(InlinePriceAlertBannerAction.DeletePriceAlert(placementType))
                }
            }
        }
    }

    /**
     * Formats PRICE_PREDICTOR_ADVICE_TEXT with the status word, then colours that word inside the
     * sentence: callout colour for WAIT, positive colour for BUY. Any other status, a null status
     * or a null context yields null.
     */
    private fun getAdviceText(action: BriteRexStatus?, context: Context?): CharSequence? {
        val (adviceText, colorRes) = when (action) {
            BriteRexStatus.WAIT -> AppResources.StringResources.PRICE_PREDICTOR_ADVICE_WATCH to
                AppResources.ColorResources.foreground_callout_default

            BriteRexStatus.BUY -> AppResources.StringResources.PRICE_PREDICTOR_ADVICE_RENT to
                AppResources.ColorResources.foreground_positive_default

            else -> null to null
        }
        return adviceText?.let { textRes ->
            context?.getString(AppResources.StringResources.PRICE_PREDICTOR_ADVICE_TEXT, context.getString(textRes))
                ?.let {
                    val adviceValue = context.getString(textRes)
                    val adviceValueColor = context.getColor(colorRes ?: AppResources.ColorResources.elevation_one_content)
                    SpannableTextUtils.highlightSubstring(it, adviceValue, adviceValueColor)
                }
        }
    }

    @DrawableRes
    private fun getBackgroundResource(action: BriteRexStatus?): Int? {
        return when (action) {
            BriteRexStatus.WAIT -> AppResources.DrawableResources.ic_wait
            BriteRexStatus.BUY -> AppResources.DrawableResources.ic_buy
            else -> null
        }
    }

    /**
     * Only WAIT and BUY map to a prediction string; anything else, or a null context, gives null.
     */
    private fun getPredictionText(action: BriteRexStatus?, context: Context?): CharSequence? {
        val stringId = when (action) {
            BriteRexStatus.WAIT -> AppResources.StringResources.PRICE_PREDICTOR_PREDICTION_WATCH
            BriteRexStatus.BUY -> AppResources.StringResources.PRICE_PREDICTOR_PREDICTION_BUY
            else -> null
        }
        return stringId?.let { context?.getString(it) }
    }

    /**
     * Pairs with the observe call in bind so a recycled row stops reacting to alert availability.
     */
    override fun onViewRecycled() {
        isAlertAvailable.removeObserver(priceAlertObserver)
    }
}
