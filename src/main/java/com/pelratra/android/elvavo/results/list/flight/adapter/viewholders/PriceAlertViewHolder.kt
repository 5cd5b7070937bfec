/*
 * Renders the price check's price alert row and lets the user create an alert from it. Each bind
 * starts observing the view model's isPriceAlertToggled LiveData, scoped to the activity's
 * lifecycle, and onViewRecycled stops observing it, so every bind must be matched by a recycle. A
 * click sends a CreatePriceAlert action that carries the bound item's position.
 */
package com.pelratra.android.elvavo.results.list.flight.adapter.viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.pricecheck2.PriceCheckPriceAlertItem
import com.google.android.material.shape.MaterialShapeDrawable
import com.pelratra.android.AppResources
import com.pelratra.android.core.toolkit.text.makeSubstringBold
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Recyclable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.PriceCheckPriceAlertBinding
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerAction
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel

class PriceAlertViewHolder(
    itemView: View,
    private val activity: FlightSearchResultsActivity,
    private val viewModel: FlightSearchResultsViewModel,
) : ItemViewHolder<PriceCheckPriceAlertItem>(itemView), Recyclable {

    /**
     * These are raw pixel values for the disabled button's outline. MaterialShapeDrawable takes
     * them as pixels, so they are not scaled by screen density.
     */
    companion object {
        const val CORNER_SIZE = 24F
        const val STROKE_WIDTH = 2F
    }

    private val binding = PriceCheckPriceAlertBinding.bind(itemView)

    /**
     * Gives the button a disabled, outlined look as soon as an inline price alert is toggled on,
     * or on any emitted value when isGatePriceAlerts is false; a false value with gating on leaves
     * the button as it is.
     */
    private val priceAlertObserver = Observer<Boolean> { isInlinePriceAlertToggled ->
        if (isInlinePriceAlertToggled || !viewModel.isGatePriceAlerts) {
            binding.setupPriceAlert.apply {
                isEnabled = false
                background = createShapeDrawable()
            }
        }
    }

    init {
        binding.setupPriceAlert.setOnClickListener {
            // Clicks that arrive before any item is bound are ignored.
            val currentItem = item ?: return@setOnClickListener
            val placementType = currentItem.position
            viewModel.trackPriceCheckSetPriceAlertClicked()
            viewModel.dispatchPriceAlertEvent(
                InlinePriceAlertBannerAction.CreatePriceAlert(
                    placementType
                )
            )
        }
    }

    override fun bind(data: PriceCheckPriceAlertItem) {
        // The observer is added again on every bind, and onViewRecycled removes it, so it is
        // active only while this holder shows a row.
        viewModel.isPriceAlertToggled.observe(activity, priceAlertObserver)

        binding.description.text = itemView.resources.getString(
            AppResources.StringResources.PRICE_CHECK_PRICE_ALERT_DESCRIPTION,
            data.origin,
            data.destination
        )
            .makeSubstringBold()

        // The illustration's background colour depends on the brand flag from the build config
        // helper.
        val resId = if (viewModel.buildConfigHelper.isMomondo) {
            AppResources.ColorResources.illustration_base_brand_g
        } else {
            AppResources.ColorResources.illustration_base_4_a
        }
        binding.illustration.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                resId
            )
        )
    }

    private fun createShapeDrawable() = MaterialShapeDrawable().apply {
        fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
        strokeWidth = STROKE_WIDTH
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(CORNER_SIZE)
        setStroke(
            STROKE_WIDTH,
            ContextCompat.getColor(itemView.context, AppResources.ColorResources.foreground_neutral_inactive)
        )
    }

    override fun onViewRecycled() {
        viewModel.isPriceAlertToggled.removeObserver(priceAlertObserver)
    }
}
