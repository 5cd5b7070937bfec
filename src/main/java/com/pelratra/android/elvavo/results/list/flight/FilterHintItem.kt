/*
 * Registers the filter-hint row layout for FlightFilterHintItem and builds a
 * HiddenResultsViewHolder whose clicks are forwarded to the given listener.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.elvavo.results.list.HiddenResultsViewHolder

class FilterHintItem(private val onClickListener: (View) -> Unit) : ViewCreatorDelegate<FlightFilterHintItem>(
    R.layout.elvavo_flights_results_listitem_filterhint,
    FlightFilterHintItem::class.java,
    { HiddenResultsViewHolder(it) { view -> onClickListener(view) } })
