package com.pelratra.android.elvavo.results.list.car.v2

import searchresults.IndexedResult

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.elvavo.results.list.car.CarSearchResultViewModel

/**
 * Creates holders for IndexedResult rows with the car result layout. Every holder it creates
 * shares this one viewModel.
 */
class CarSearchResultItemType(
    private val viewModel: CarSearchResultViewModel
) : ViewCreatorDelegate<IndexedResult>(
    AppResources.LayoutIds.elvavo_cars_results_listitem_searchresult,
    IndexedResult::class.java,
    { itemView ->
        CarSearchResultViewHolder(itemView, viewModel)
    }
)
