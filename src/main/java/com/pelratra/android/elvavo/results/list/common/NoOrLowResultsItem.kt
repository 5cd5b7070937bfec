/*
 * Registers the no-or-low-results layout for NoOrLowResultsModel items, creating a
 * NoOrLowResultsViewHolder from each view it is handed.
 */
package com.pelratra.android.elvavo.results.list.common

import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

class NoOrLowResultsItem : ViewCreatorDelegate<NoOrLowResultsModel>(
    LayoutIds.elvavo_results_listitem_no_or_low_results_area_v2,
    NoOrLowResultsModel::class.java,
    { NoOrLowResultsViewHolder(it) })
