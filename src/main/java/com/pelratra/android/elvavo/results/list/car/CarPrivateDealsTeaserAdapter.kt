package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

/**
 * Adapter for binding private deals teaser item in car search results.
 */
class CarPrivateDealsTeaserAdapter : ViewCreatorDelegate<CarPrivateDealsTeaser>(
    AppResources.LayoutIds.elvavo_cars_results_listitem_privatedealsteaser,
    CarPrivateDealsTeaser::class.java,
    { view -> PrivateDealsViewHolder(view) }
)
