/*
 * Row model for one fare feature in the V2 list; its display values are computed once in init, and
 * as a data class its equality depends only on feature and currencySymbol.
 */
package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.elvavo.model.flight.FareFamilyFeature
import com.pelratra.android.elvavo.model.flight.getIconTintV2
import com.pelratra.android.elvavo.model.flight.getIconV2
import com.pelratra.android.elvavo.model.flight.getTextColorV2

internal data class BrandedFaresItemViewModelV2(val feature: FareFamilyFeature, val currencySymbol: String?) : AdapterItem {
    val featureIcon: Int?
    val featureTextColor: Int?
    val currencySymbolVisible: Boolean
    val iconTint: Int?

    init {
        // A null featureType leaves the icon, text color and tint all null.
        val type = feature.featureType
        featureIcon = type?.getIconV2()
        featureTextColor = type?.getTextColorV2()
        // The currency symbol shows only for a feature that is both supported and paid.
        currencySymbolVisible = feature.isSupported() && feature.isPaid()
        iconTint = type?.getIconTintV2()
    }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            R.layout.elvavo_flights_details_brandedfares_feature_row_v2,
            27
        )
}
