/*
 * Binds a fare family through data binding rather than by setting views directly. It builds a
 * `BrandedFaresRevampViewModel` and assigns it to the binding's model. The feature rows go through
 * a `ListAnyAdapter` of `BrandedFaresRevampItemViewModel`s, and each row carries the currency
 * symbol. When the fare family lists no features, a fallback list built from every `FareAttribute`
 * value is shown instead.
 */
package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel

import android.content.Context
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources.DimenResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.ListAnyAdapter
import com.pelratra.android.databinding.FareFamilyItemBindingBase
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.preferences.currency.CurrencySymbols
import com.pelratra.android.elvavo.model.flight.FareFamilyFeature
import com.pelratra.android.elvavo.model.flight.FareFamilyFeature.FareAttribute
import com.pelratra.android.elvavo.model.flight.FareFamilyFeature.FeatureType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A [RecyclerView.ViewHolder] for displaying Branded Fare Family data.
 *
 * @param binding The [FareFamilyItemBindingBase] to use to bind data to.
 */
class FareFamilyViewHolder(val binding: FareFamilyItemBindingBase) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Builds placeholder features in enum declaration order. Any attribute without a "no …" string
     * is skipped, so `OTHER` never appears. With the seven attributes listed below, six features
     * result. Both bag types are marked unknown and the other four are marked excluded.
     */
    private fun defaultAttributes(context: Context): List<FareFamilyFeature> {
        val fareAttributes = FareFamilyFeature.FareAttribute.values()
        return fareAttributes.mapNotNull { fareAttribute ->
            val attributeName = getNoFareAttributeDescription(fareAttribute) ?: return@mapNotNull null

            // This `when` covers every entry with no `else`, so adding an attribute forces a
            // decision here and in `getNoFareAttributeDescription`.
            val featureStatus = when (fareAttribute) {
                FareAttribute.CARRYON_BAG -> FeatureType.UNKNOWN
                FareAttribute.CHECKED_BAG -> FeatureType.UNKNOWN
                FareAttribute.LEGROOM -> FeatureType.EXCLUDED
                FareAttribute.SEAT_SELECTION -> FeatureType.EXCLUDED
                FareAttribute.CHANGE -> FeatureType.EXCLUDED
                FareAttribute.REFUNDABLE -> FeatureType.EXCLUDED
                FareAttribute.OTHER -> FeatureType.EXCLUDED
            }
            // The display text is the resolved negative wording, for example the "no legroom"
            // string for `LEGROOM`.
            FareFamilyFeature(featureStatus, context.resources.getString(attributeName), fareAttribute)
        }
    }

    /**
     * Returns the string resource that describes the attribute as missing, or null to leave the
     * attribute out of the fallback list.
     */
    @StringRes
    private fun getNoFareAttributeDescription(fareAttribute: FareAttribute): Int? {
        return when (fareAttribute) {
            FareAttribute.CARRYON_BAG -> StringResources.FARE_ATTRIBUTE_NO_CARRY_ON_BAG_NAME
            FareAttribute.CHECKED_BAG -> StringResources.FARE_ATTRIBUTE_NO_CHECKED_BAG_NAME
            FareAttribute.LEGROOM -> StringResources.FARE_ATTRIBUTE_NO_LEGROOM_NAME
            FareAttribute.SEAT_SELECTION -> StringResources.FARE_ATTRIBUTE_NO_SEAT_SELECTION_NAME
            FareAttribute.CHANGE -> StringResources.FARE_ATTRIBUTE_NO_CHANGE_FLIGHT_NAME
            FareAttribute.REFUNDABLE -> StringResources.FARE_ATTRIBUTE_NO_REFUND_NAME
            FareAttribute.OTHER -> null
        }
    }

    /**
     * Bind the item data to this view holder's view.
     *
     * @param item The item to bind to the view.
     * @param currentlySelectedPosition The position that is currently selected, or null if none
     *         is selected.
     * @param buttonVisible Whether the selection button is shown.
     */
    fun bind(item: BrandedFaresItem, currentlySelectedPosition: Int?, buttonVisible: Boolean = true) {
        val context = binding.root.context
        val fareFamilyPrice = PriceDisplayMode.getRoundedPriceDisplay(context, item.cheapestProvider)
        // The selection rule matches the carousel holder: a null selection or a different adapter
        // position leaves the card unselected.
        val isSelected = (currentlySelectedPosition != null && bindingAdapterPosition == currentlySelectedPosition)
        val currencyCode = item.cheapestProvider.currencyCode
        val currencySymbols = get<CurrencySymbols>()
        val symbolAlone = currencySymbols.getSymbolAlone(currencyCode)
        // The fallback is used only when the list is empty. A fare family with even one feature
        // shows just its own features.
        val features = item.fareFamily.features.ifEmpty { defaultAttributes(binding.root.context) }
        val fareFamilies = features.map { BrandedFaresRevampItemViewModel(it, symbolAlone) }
        val adapter = ListAnyAdapter(fareFamilies)
        // The same small gap is used as the vertical padding of the feature list.
        val featureSpace = context.resources.getDimensionPixelOffset(DimenResources.gap_xx_small)
        val brandedFaresRevampViewModel = BrandedFaresRevampViewModel(
            fareFamily = item.fareFamily,
            price = fareFamilyPrice,
            isSelected = isSelected,
            isButtonVisible = buttonVisible,
            itemsAdapter = adapter,
            paddingVertical = featureSpace
        )
        // Assigning the model hands all view updates to the layout's binding expressions. Nothing
        // else in this holder touches the views.
        binding.model = brandedFaresRevampViewModel
    }
}
