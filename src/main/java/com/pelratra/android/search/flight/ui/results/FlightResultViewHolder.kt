/*
 * Base holder for flight result rows that lets callers find a row by its bound result id and
 * update its saved icon. While item is null, resultId is null and no id matches.
 */
package com.pelratra.android.search.flight.ui.results

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder

abstract class FlightResultViewHolder(itemView: View) : ItemViewHolder<FlightResultItem>(itemView) {

    val resultId: String? get() = item?.resultId

    fun isResultIdMatching(id: String): Boolean {
        return id == resultId
    }

    abstract fun updateSavedIcon(isEnabled: Boolean)
}
