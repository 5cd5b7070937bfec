package com.pelratra.android.search.hotels.model.deals

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.AppConfig
import com.pelratra.android.search.hotels.BR
import com.pelratra.android.search.hotels.isFilteredOut
import com.pelratra.android.search.hotels.model.deals.models.NoFilteredDealsItem
import freebies.Freebies

/**
 * Represents a list of deal items with filtering capabilities, extending from [AdapterItem].
 * This class supports adding decorations to its items and provides a mechanism for filtering these items based on freebie offers.
 *
 * If the filter results in an empty list, a [NoFilteredDealsItem] is added to the filtered list.
 *
 * @param items The list of deal items to be filtered.
 * @param listDecorations Additional decorations to be applied to the list view.
 * @param clearFiltersAction Callback passed to the [NoFilteredDealsItem] shown when there are no filtered deals available.
 */
open class FilterableDealsList(
    protected val items: List<AdapterItem>,
    val listDecorations: List<RecyclerView.ItemDecoration> = emptyList(),
    protected val clearFiltersAction: () -> Unit
) : AdapterItem {

    /**
     * Holds the list of filtered items which are displayed to the user. This [MutableLiveData] gets
     * updated whenever freebie filters are applied. If no items match the filter, it holds a
     * `NoFilteredDealsItem`.
     */
    val filteredItems: MutableLiveData<List<AdapterItem>> = MutableLiveData(items)

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppConfig.HotelsLayouts.stay_details_exploded_deals_cardview_list, BR.model)

    /**
     * Only DealItem entries are tested against the freebies. Every other item type returns false.
     */
    private fun isItemFiltered(item: AdapterItem, freebies: Freebies): Boolean =
        item is DealItem && item.provider.isFilteredOut(freebies)

    /**
     * Filters the list of deal items based on freebie offers and updates the `filteredItems` liveData.
     * If no items match the filter criteria, a `NoFilteredDealsItem` is added to the filtered list.
     *
     * @param freebies The freebie offers to filter the list of deal items by.
     */
    open fun setFreebies(freebies: Freebies) {
        // Always built from the original items, so each call works on the full list, not on an
        // earlier result.
        val filteredItems = mutableListOf<AdapterItem>().apply {
            items.forEach { item ->
                if (isItemFiltered(item, freebies)) {
                    add(item)
                }
            }
        }.ifEmpty {
            // An empty result becomes a single NoFilteredDealsItem, so after this call
            // filteredItems never holds an empty list.
            listOf(NoFilteredDealsItem(clearFiltersAction))
        }
        // postValue may be called off the main thread. If several posts arrive before dispatch,
        // observers see only the last.
        this.filteredItems.postValue(filteredItems)
    }
}
