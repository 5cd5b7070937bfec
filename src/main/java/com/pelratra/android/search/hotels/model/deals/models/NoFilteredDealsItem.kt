package com.pelratra.android.search.hotels.model.deals.models

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.AppConfig
import com.pelratra.android.search.hotels.BR

/**
 * Stands in a deals list whose deals the picked freebies all filter out; its button clears the
 * picked freebies.
 */
class NoFilteredDealsItem(private val clearFiltersAction: () -> Unit) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppConfig.HotelsLayouts.stay_details_filtered_no_deals, BR.model)

    fun onClearFiltersClicked() = clearFiltersAction()
}
