/*
 * Models a titled group of room deals that collapses to its first numToDisplay entries until
 * expanded. The expanded and filteredItems LiveData are both sources for results, which recomputes
 * the visible list through setResults whenever either changes. onGroupClicked flips expanded.
 * setFreebies replaces filteredItems. The label LiveData derive the see-more or see-less text and
 * whether that label is shown.
 */
package com.pelratra.android.search.hotels.model.deals.models

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import app.extensions.falseIfNull
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.BR
import com.pelratra.android.search.hotels.R
import com.pelratra.android.search.hotels.isFilteredOut
import com.pelratra.android.search.hotels.model.deals.DealItem
import freebies.Freebies

data class RoomGroup(val groupTitle: String, val listItemDecoration: List<RecyclerView.ItemDecoration> = emptyList(),
                     private val numToDisplay: Int, private val items: List<AdapterItem>) : AdapterItem {

    /**
     * String resource ids, not text; the layout resolves them.
     */
    private val localizedShowLessMessage = R.string.STAY_DEAL_TAB_GROUPED_DEALS_SEE_LESS
    private val localizedShowMoreMessage = R.string.STAY_DEAL_TAB_GROUPED_DEALS_SEE_MORE

    val expanded = MutableLiveData(false)
    /**
     * Starts collapsed, so with numToDisplay 3 and 5 items it initially holds the first 3; later
     * setFreebies posts the uncut filtered list instead.
     */
    val filteredItems = MutableLiveData(if (!expanded.value.falseIfNull()) items.subList(0, numToDisplay.coerceAtMost(items.size)) else items)
    val results = MediatorLiveData<List<AdapterItem>>()

    /**
     * Results are posted, so they arrive asynchronously rather than within the source update.
     */
    init {
        results.addSource(expanded) { results.postValue(setResults(it, filteredItems.value ?: emptyList())) }
        results.addSource(filteredItems) { results.postValue(setResults(expanded.value.falseIfNull(), it)) }
    }

    val showActionLabel = expanded.map { if (it) localizedShowLessMessage else localizedShowMoreMessage }
    /**
     * The label appears only when there is something to hide, e.g. 5 filtered items against
     * numToDisplay 3.
     */
    val expandedLabelVisibility = filteredItems.map { (filteredItems.value ?: emptyList()).size > numToDisplay }

    override val bindingGenerator get() = AdapterItem.BindingGenerator(R.layout.stay_deals_room_group, BR.model)

    fun onGroupClicked() {
        expanded.postValue(!expanded.value.falseIfNull())
    }

    private fun isItemFiltered(item: AdapterItem, freebies: Freebies): Boolean {
        // Only DealItem entries can match; any other item type yields false.
        return item is DealItem && item.provider.isFilteredOut(freebies)
    }

    // A collapsed group shows only the first numToDisplay items.
    private fun setResults(isExpanded: Boolean, items: List<AdapterItem>) = if (!isExpanded) items.subList(0, numToDisplay.coerceAtMost(items.size)) else items

    /**
     * When the filter keeps nothing, a single NoFilteredDealsItem carrying clearFiltersAction
     * stands in for the list.
     */
    fun setFreebies(freebies: Freebies, clearFiltersAction: () -> Unit) {
        val listingsToDisplay = items.filter { isItemFiltered(it, freebies) }
        filteredItems.postValue(if (listingsToDisplay.isEmpty()) listOf(NoFilteredDealsItem(clearFiltersAction)) else listingsToDisplay)
    }
}
