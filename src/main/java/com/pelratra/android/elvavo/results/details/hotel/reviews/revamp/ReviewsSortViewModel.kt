package com.pelratra.android.elvavo.results.details.hotel.reviews.revamp

import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * The sort entry at the head of the reviews' sort and filter bar: it shows the current sort and a
 * tap on it opens the sort options.
 */
class ReviewsSortViewModel(
    private val selectedSort: CharSequence,
    private val onClick: () -> Unit,
) : AdapterItem {

    val sortOptionsText: CharSequence
        get() = selectedSort

    fun onSortClicked() {
        onClick()
    }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.stay_details_reviews_sort_bar_sort_item, BR.viewModel)
}
