/*
 * Binds one fare family card in a horizontal carousel: its name, rounded price, a nested list of
 * features and a select button whose look and label depend on whether this card is the selected
 * one. `bind` works out selection by comparing the holder's adapter position with the position it
 * is given. `getFareModalColorAttributes` turns that flag into the card background, the button
 * background and the button text colour. The currency symbol service is fetched from Koin on every
 * bind and its symbol is passed to the nested features adapter.
 */
package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources.ColorResources
import com.pelratra.android.AppResources.DimenResources
import com.pelratra.android.AppResources.DrawableResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings
import com.pelratra.android.databinding.FareFamilyCarouselItemBinding
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.preferences.currency.CurrencySymbols
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A [RecyclerView.ViewHolder] for displaying Branded Fare Family data.
 *
 * @param binding The [FareFamilyCarouselItemBinding] to use to bind data to.
 */
class FareFamilyCarouselViewHolder(val binding: FareFamilyCarouselItemBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Returns one of two fixed styles. A selected card gets the focus-bordered surface with a
     * base-coloured button. Any other card gets the default-bordered surface with an
     * action-coloured button. Drawables are resolved against the item view's context, and
     * `ContextCompat.getDrawable` may return null.
     */
    private fun getFareModalColorAttributes(isSelection: Boolean): FareModalColorAttributes {
        val context = binding.root.context
        return if (isSelection) {
            val (background, button, textColor) = Triple(
                first = DrawableResources.bg_elevation_app_surface_rounded_border_focus,
                second = DrawableResources.bg_base_default_rounded_medium,
                third = ColorResources.background_base_content,
            )
            FareModalColorAttributes(
                backgroundColor = ContextCompat.getDrawable(context, background),
                buttonColor = ContextCompat.getDrawable(context, button),
                buttonTextColor = textColor,
            )
        } else {
            val (background, button, textColor) = Triple(
                first = DrawableResources.bg_elevation_app_surface_rounded_border_default,
                second = DrawableResources.bg_action_default_rounded_medium,
                third = ColorResources.background_action_content,
            )
            FareModalColorAttributes(
                backgroundColor = ContextCompat.getDrawable(context, background),
                buttonColor = ContextCompat.getDrawable(context, button),
                buttonTextColor = textColor
            )
        }
    }

    /**
     * Holds drawables that are already resolved, but the text colour stays a colour resource id.
     * `bind` resolves that id with `ContextCompat.getColor` only when it is non-null.
     */
    data class FareModalColorAttributes(
        val backgroundColor: Drawable?,
        val buttonColor: Drawable?,
        @ColorRes val buttonTextColor: Int?,
    )

    /**
     * Bind the item data to this view holder's view.
     *
     * @param item The item to bind to the view.
     * @param currentlySelectedPosition The position that is currently selected, or null if none
     *         is selected.
     */
    fun bind(item: BrandedFaresItem, currentlySelectedPosition: Int?) {
        val context = binding.root.context
        /**
         * A null selection means no card is selected. For example, if selection is 2 and this
         * holder sits at adapter position 2, the card renders as selected. Any other position, or
         * a null selection, renders as unselected.
         */
        val isSelected = (currentlySelectedPosition != null && bindingAdapterPosition == currentlySelectedPosition)
        val fareFamily = item.fareFamily
        val currencyCode = item.cheapestProvider.currencyCode
        val currencySymbols = get<CurrencySymbols>()
        /**
         * The symbol is given to the features adapter, which shows it next to paid features.
         */
        val symbolAlone = currencySymbols.getSymbolAlone(currencyCode)
        val features = fareFamily.features
        binding.fareFamilyFeaturesRecyclerview.apply {
            // A new adapter is built on every bind, so a recycled card never shows the features of
            // the item it displayed before.
            adapter = BrandedFeaturesAdapter(features, symbolAlone)
            RecyclerViewBindings.setRecyclerViewDecorations(
                this,
                listOf(ItemDecoration(context.resources.getDimensionPixelOffset(DimenResources.gap_xx_small)))
            )
        }
        val colorAttributes = getFareModalColorAttributes(isSelection = isSelected)
        binding.container.background = colorAttributes.backgroundColor
        binding.fareFamilyName.text = fareFamily.displayName
        binding.fareFamilyPrice.text = PriceDisplayMode.getRoundedPriceDisplay(context, item.cheapestProvider)
        binding.fareSelectButton.apply {
            // Visibility is set to visible on every bind, so a recycled holder always shows the
            // button.
            visibility = View.VISIBLE
            background = colorAttributes.buttonColor
            // A selected card reads OK; every other card offers the select label.
            text = context.getString(
                if (isSelected) StringResources.OK else StringResources.BRANDED_FARES_OVERLAY_SELECT
            )

            colorAttributes.buttonTextColor?.let {
                setTextColor(ContextCompat.getColor(context, it))
            }
        }
    }
}
