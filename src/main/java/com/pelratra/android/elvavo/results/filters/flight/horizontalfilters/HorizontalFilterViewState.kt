/*
 * Declares the state a horizontal filter exposes to its view: observable text, visibility and
 * selection status, click listeners for the filter's actions, one-shot change events, and
 * per-index enablement and price lookups. The initial filter data and sort hold the starting
 * values.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.elvavo.model.flight.FlightFilterData

interface HorizontalFilterViewState {

    val filterText: MutableLiveData<String>

    val onFilterClicked: View.OnClickListener

    val onFilterApplied: View.OnClickListener

    /**
     * Nullable listeners and LiveData mark optional features, so an implementation without a clear
     * or select-all action can return null.
     */
    val onFilterCleared: View.OnClickListener?

    val onSelectAllClicked: View.OnClickListener?

    val onFilterCancelled: View.OnClickListener

    /**
     * SingleLiveEvent delivers a one-shot notification, and Unit means only the fact of a change
     * is sent.
     */
    val onFilterChanged: SingleLiveEvent<Unit>

    val onSearchChanged: SingleLiveEvent<Unit>?

    val onSortChanged: SingleLiveEvent<SortType>?

    val isVisible: MutableLiveData<Boolean>

    val clearButtonEnabled: MutableLiveData<Boolean>

    val selectAllButtonVisible: MutableLiveData<Boolean>?

    val selectAllChecked: MutableLiveData<Boolean>?

    val selectAllDividerVisible: LiveData<Boolean?>?

    val filterStatus: MutableLiveData<List<Boolean>>

    fun isEnabled(index: Int): Boolean

    val isActivated: MutableLiveData<Boolean>?

    val isSelected: MutableLiveData<Boolean>?

    val prices: MutableLiveData<List<String?>>

    /**
     * Returns the price of the filter element at the given index
     */
    fun getPrice(index: Int): String?
    val initialFilterData: FlightFilterData?
    val initialSort: SortType?
}
