/*
 * A singleton adapter item with no data of its own. It only supplies the binding for the unlocked
 * banner layout.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * Adapter item for the unlocked banner.
 */
object UnlockedBannerItem : AdapterItem {
    override val bindingGenerator get() =
        AdapterItem.BindingGenerator(AppResources.LayoutResources.banner_pv_unlocked, 22)
}
