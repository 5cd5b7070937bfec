/*
 * Adapter item for a provider badge row. A restricted provider gets a half-transparent icon and
 * the disabled text color; otherwise the icon is fully opaque and the text uses the neutral color.
 * The item renders through the provider badge layout.
 */
package com.pelratra.android.elvavo.results.details.flight

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class FlightProviderBadge2(
    val message: String,
    val iconVisible: Boolean,
    val iconUrl: String?,
    isRestricted: Boolean
) : AdapterItem {

    /**
     * Nullable in type but always set: 0.5 when restricted, 1.0 otherwise.
     */
    val iconAlpha: Float? = if (isRestricted) LOW_OPACITY else NO_OPACITY

    val textColor: Int = if (isRestricted) {
        R.color.foreground_disabled
    } else {
        R.color.foreground_neutral_default
    }

    // 56 is the data binding variable id for the item
    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(
        R.layout.flight_provider_badge_adapter_item,
        56
    )

    companion object {
        const val NO_OPACITY = 1.0F
        const val LOW_OPACITY = 0.5F
    }
}
