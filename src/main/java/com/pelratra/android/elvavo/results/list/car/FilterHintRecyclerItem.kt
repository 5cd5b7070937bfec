/*
 * Registers the filter hint layout for CarFilterHintItem rows in a recycler view, creating a
 * HiddenResultsBannerViewHolder whose click callback runs the given listener on the clicked view.
 */
package com.pelratra.android.elvavo.results.list.car

import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

class FilterHintRecyclerItem(private val onClickListener: View.() -> Unit) : ViewCreatorDelegate<CarFilterHintItem>(
    AppResources.LayoutIds.elvavo_cars_results_listitem_filterhint,
    CarFilterHintItem::class.java,
    { HiddenResultsBannerViewHolder(it) { onClickListener(it) } }
)
