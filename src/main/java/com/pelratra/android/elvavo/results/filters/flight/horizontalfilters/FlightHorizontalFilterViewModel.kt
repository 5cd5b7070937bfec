/*
 * Holds a flight filter's current and snapshot filter data and sort, and drives a filter chip and
 * its dialog through LiveData flags, click listeners and one-shot events. onSearchChanged pulls
 * filter data and sort from a FlightSearchState, then onFiltersUpdated recomputes the active state
 * and calls the subclass hooks. initializeFilterOptionState captures the snapshot that the reset
 * helpers later merge back into the live filters in place. Each reset then refreshes the state,
 * closes the dialog and fires onFilterChanged.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import org.koin.core.component.inject

/**
 * This is the base class for all flight horizontal filter view models, you must override and implement [isFilterActive], [resetFilters],
 * [updateFilterItems] and [updateFilterVisibility].
 *
 * This view model exposes out some base functionality around resetting option filters and range filters
 * back to their initial state.
 */
abstract class FlightHorizontalFilterViewModel(app: Application) :
    BaseViewModel(app),
    HorizontalFilterViewState {

    /**
     * These three are replaced together by onSearchChanged; a null search clears all three.
     */
    var flightSearch: FlightSearchState? = null
    var flightFilterData: FlightFilterData? = null
    var flightSort: SortType? = null
    private val priceFormatter: PriceFormatter by inject()

    /**
     * Stays null until initializeFilterOptionState runs, so a reset before that finds nothing to
     * restore.
     */
    override var initialFilterData: FlightFilterData? = null
    override var initialSort: SortType? = null

    val itemDecorations: List<DividerItemDecoration2> = listOf(
        DividerItemDecoration2(context, R.drawable.divider_1dp, true)
    )

    open val paddingBottom: Int = app.resources.getDimensionPixelSize(R.dimen.gap_small)

    /**
     * Starts false so the chip stays hidden until a subclass's updateFilterVisibility shows it.
     */
    override val isVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    override val isSelected: MutableLiveData<Boolean> = MutableLiveData()
    override val isActivated: MutableLiveData<Boolean> = MutableLiveData()
    override val clearButtonEnabled: MutableLiveData<Boolean> = MutableLiveData()
    override val selectAllButtonVisible: MutableLiveData<Boolean> = MutableLiveData()

    override val selectAllDividerVisible: MutableLiveData<Boolean> = MutableLiveData()
    override val selectAllChecked: MutableLiveData<Boolean> = MutableLiveData()
    override val prices: MutableLiveData<List<String?>> = MutableLiveData()
    override val filterStatus: MutableLiveData<List<Boolean>> = MutableLiveData()

    override val onFilterCleared: View.OnClickListener = View.OnClickListener { resetFilters() }
    override val onFilterApplied: View.OnClickListener = View.OnClickListener { closeDialogCommand.call() }
    override val onFilterClicked: View.OnClickListener = View.OnClickListener {
        // An activated filter keeps its activated look instead of switching to selected
        if (isActivated.value != true) {
            isSelected.value = true
        }
        // The dialog opens whether or not the chip was marked selected.
        openDialogCommand.call()
    }
    override val onFilterCancelled: View.OnClickListener = View.OnClickListener { }
    override val onSelectAllClicked: View.OnClickListener = View.OnClickListener {
        // A null value counts as checked here, so the sequence is false to true, true to false,
        // and unset to false.
        val nextSelected = selectAllChecked.value == false
        selectAllChecked.value = nextSelected
        // The checkbox flag is set synchronously, while the command is posted and reaches
        // observers later.
        selectAllCommand.postValue(nextSelected)
    }
    override val onFilterChanged: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val onSortChanged: SingleLiveEvent<SortType> = SingleLiveEvent()
    override val onSearchChanged: SingleLiveEvent<Unit> = SingleLiveEvent()

    val closeDialogCommand: SingleLiveEvent<Unit> = SingleLiveEvent()
    val openDialogCommand: SingleLiveEvent<Unit> = SingleLiveEvent()
    val selectAllCommand: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun initializeFilterOptionState() {
        // The snapshot must be taken before the user edits filters, because later resets merge
        // from it into the live objects.
        initialFilterData = flightFilterData?.deepCopy()
        initialSort = flightSort
    }

    fun onFilterDismiss() {
        isSelected.value = false
        verifyFilterStatus()
    }

    /**
     * Status is recomputed before the subclass hooks run, so they see the updated activated and
     * clear-button flags.
     */
    fun onFiltersUpdated() {
        verifyFilterStatus()
        updateFilterItems()
        updateFilterVisibility()
    }

    fun getFormattedPrice(price: Int): String = priceFormatter.formatPriceRounded(price)

    /**
     * An unset list or an index outside it gives null instead of throwing.
     */
    override fun getPrice(index: Int): String? = prices.value?.getOrNull(index)

    /**
     * A missing entry counts as disabled.
     */
    override fun isEnabled(index: Int): Boolean = filterStatus.value?.getOrNull(index) ?: false

    fun onSearchChanged(flightSearch: FlightSearchState?) {
        this.flightSearch = flightSearch
        flightFilterData = flightSearch?.filterData
        flightSort = flightSearch?.sort
        onFiltersUpdated()
    }

    /**
     * With an active filter, selected is cleared and activated and clear are set to true;
     * otherwise selected keeps its value and the other two become false.
     */
    private fun verifyFilterStatus() {
        val filterActive = isFilterActive()
        if (filterActive) {
            isSelected.value = false
        }
        clearButtonEnabled.value = filterActive
        isActivated.value = filterActive
    }

    abstract fun updateFilterVisibility()

    abstract fun updateFilterItems()

    /**
     * Tells whether the filter is currently active.
     *
     * @return [Boolean] that drives the enabled state of the clear button and the activated state of the filter.
     */
    abstract fun isFilterActive(): Boolean

    abstract fun resetFilters()

    /**
     * Pairs the initial and current filters by position. A current entry with no initial partner
     * stays unchanged, and an initial entry with no current partner is skipped.
     */
    internal fun resetFiltersToInitialState(
        initialFilter: List<OptionFilter>?,
        currentFilter: List<OptionFilter>?,
    ) {
        initialFilter?.forEachIndexed { index, initialFilterState ->
            val currentFilterState = currentFilter?.getOrNull(index)
            val isDifferent = OptionFilter.isChanged(initialFilterState, currentFilterState)
            if (isDifferent) {
                // Only changed entries are merged, so untouched filters keep their objects and
                // values.
                currentFilterState?.mergeFrom(initialFilterState)
            }
        }

        // Refresh runs before closing the dialog so the chip state is correct when the dialog
        // disappears.
        onFiltersUpdated()
        closeDialogCommand.call()
        onFilterChanged.call()
    }

    internal fun resetFilterRangesToInitialState(
        initialFilters: List<RangeFilter>?,
        currentFilters: List<RangeFilter>?,
    ) {
        // Uses the same positional pairing as the option filter reset, one range at a time.
        initialFilters?.forEachIndexed { index, initialRangeState ->
            val currentRangeState = currentFilters?.getOrNull(index)
            resetFilterRangeToInitialState(initialRangeState, currentRangeState)
        }

        onFiltersUpdated()
        closeDialogCommand.call()
        onFilterChanged.call()
    }

    /**
     * Mutates currentRangeState in place and does nothing when it is null or unchanged; unlike the
     * list variants, it does not refresh, close the dialog or notify.
     */
    internal fun resetFilterRangeToInitialState(
        initialRangeState: RangeFilter?,
        currentRangeState: RangeFilter?,
    ) {
        val isDifferent = RangeFilter.isChanged(initialRangeState, currentRangeState)
        if (isDifferent && currentRangeState != null) {
            RangeFilter.merge(currentRangeState, initialRangeState!!)
        }
    }
}
