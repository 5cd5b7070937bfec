package com.pelratra.android.search.hotels.model.deals

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.AppConfig
import com.pelratra.android.search.hotels.BR
import com.pelratra.android.search.hotels.model.deals.models.RoomGroup
import freebies.Freebies

/**
 * Represents a grouped list of deal items with filtering capabilities.
 * Extends [FilterableDealsList] to incorporate functionality specific to handling groups of deals (see [RoomGroup]).
 *
 * @param items The list of items (individual deals or groups of deals) to be filtered.
 * @param listDecorations Additional decorations to be applied to the list view.
 * @param clearFiltersAction Callback forwarded to each [RoomGroup] when freebies are set.
 */
class GroupedFilterableDealsList(
    items: List<AdapterItem>,
    listDecorations: List<RecyclerView.ItemDecoration> = emptyList(),
    clearFiltersAction: () -> Unit
) : FilterableDealsList(items, listDecorations, clearFiltersAction) {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppConfig.HotelsLayouts.stay_details_exploded_grouped_deals_list, BR.model)

    /**
     * Filtering is delegated to each RoomGroup. This list's filteredItems is never updated and
     * keeps the initial items. Items that are not RoomGroup are ignored.
     */
    override fun setFreebies(freebies: Freebies) {
        items.forEach { item ->
            (item as? RoomGroup)?.setFreebies(freebies, clearFiltersAction)
        }
    }
}
