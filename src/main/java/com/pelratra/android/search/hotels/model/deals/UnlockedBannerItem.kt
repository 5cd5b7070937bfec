/*
 * Adapter item for the unlocked private deals banner, supplying only its layout and binding
 * variable.
 */
package com.pelratra.android.search.hotels.model.deals

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.AppConfig
import com.pelratra.android.search.hotels.BR

/**
 * Represents the unlocked private deals banner item.
 */
class UnlockedBannerItem : AdapterItem {

    /**
     * The layout receives this item through the item variable, not model as in the other deal
     * items.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppConfig.HotelsLayouts.banner_pv_unlocked, BR.item)
}
