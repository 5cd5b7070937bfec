package com.pelratra.android.elvavo.results.list.car.v2

import com.pelratra.android.search.cars.data.iris.CarSearchResultWithPosition

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.elvavo.results.list.car.CarSearchResultViewModel

/**
 * Creates holders for car result rows (CarSearchResultWithPosition) with the car result layout. Every holder it creates
 * shares this one viewModel.
 */
class CarSearchResultItemType(
    private val viewModel: CarSearchResultViewModel
) : ViewCreatorDelegate<CarSearchResultWithPosition>(
    AppResources.LayoutIds.elvavo_cars_results_listitem_searchresult,
    CarSearchResultWithPosition::class.java,
    { itemView ->
        CarSearchResultViewHolder(itemView, viewModel)
    }
)
