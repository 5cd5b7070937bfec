/*
 * Row model for one revamp fare feature; the icon, tint and currency visibility are derived once
 * in init from the feature.
 */
package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.elvavo.model.flight.FareFamilyFeature
import com.pelratra.android.elvavo.model.flight.getPrimaryIconId
import com.pelratra.android.elvavo.model.flight.getSecondaryIconId
import com.pelratra.android.elvavo.model.flight.getSecondaryIconTintColor
import com.pelratra.android.elvavo.model.flight.primaryIconId

internal data class BrandedFaresRevampItemViewModel(val feature: FareFamilyFeature, val currencySymbol: String?) : AdapterItem {
    private val isLogoFare: Boolean
    val primaryIcon: Int?
    val secondaryIcon: Int?
    val isSecondaryIconVisible: Boolean
    val currencyVisible: Boolean
    val isPrimaryCurrencySymbolVisible: Boolean
    val secondaryIconTint: Int?

    init {
        val fareAttrId = feature.fareAttribute?.primaryIconId()
        // A feature counts as a logo fare when its fareAttribute maps to a primary icon id; a null
        // fareAttribute makes it false.
        isLogoFare = fareAttrId != null
        primaryIcon = feature.getPrimaryIconId()
        secondaryIcon = feature.getSecondaryIconId()
        isSecondaryIconVisible = (feature.hasFareAttribute() && isLogoFare && secondaryIcon != null)
        // Unlike the V2 model, the currency here requires a fare attribute rather than a supported
        // feature.
        currencyVisible = (feature.hasFareAttribute() && feature.isPaid())
        // A paid feature with a primary icon hides this symbol, while a paid one without an icon
        // shows it; unpaid features never show it.
        isPrimaryCurrencySymbolVisible = (primaryIcon == null && feature.isPaid())
        secondaryIconTint = feature.getSecondaryIconTintColor()
    }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            R.layout.elvavo_flights_details_brandedfares_feature_row_revamp,
            27
        )
}
