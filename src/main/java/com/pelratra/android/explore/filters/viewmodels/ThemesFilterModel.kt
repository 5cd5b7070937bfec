/*
 * Holds the themes filter state: whether its panel is open, whether any theme is chosen, and the
 * selectable theme items. updateFilterState rebuilds the items from the explore state.
 * onThemeClicked recalculates the selection locally and emits the chosen set into a shared flow.
 * The coroutine started in init debounces that flow and passes the last set to
 * ThemesFilterCollector.
 */
package com.pelratra.android.explore.filters.viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.explore.filters.EntertainmentFilterOption
import com.pelratra.android.explore.filters.ExploreHorizontalFiltersThemesAdapterItem as ThemeAdapterItem
import com.pelratra.android.explore.model.ExploreFilterState
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.model.stay.PropertyTheme

class ThemesFilterModel(viewModelScope: CoroutineScope, dispatchers: CoroutineDispatchers) {

    val isThemesFilterSelected = MutableLiveData(false)
    val isThemesFilterChanged = MutableLiveData(false)
    val themesFilterVisibility = MutableLiveData(View.GONE)
    val themesAdapterItems = MutableLiveData(emptyList<ThemeAdapterItem>())
    val themesFilterUpdated = SingleLiveEvent<Set<PropertyTheme>>()
    /**
     * With extra capacity and DROP_OLDEST, tryEmit never suspends and always succeeds; on overflow
     * the oldest sets are discarded.
     */
    private val selectedThemesFlow = MutableSharedFlow<Set<PropertyTheme>>(
        extraBufferCapacity = 5_000,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Debounce needs 500 ms of silence: clicks at 0, 200 and 400 ms publish only the third
        // set, at about 900 ms; flowOn moves the upstream onto the default dispatcher.
        viewModelScope.launch {
            selectedThemesFlow
                .debounce(SLIDER_DEBOUNCE_TIME_MS)
                .flowOn(dispatchers.default)
                .collect(collector = ThemesFilterCollector(this@ThemesFilterModel))
        }
    }

    private fun updateThemesAdapterItems(updatedExploreState: ExploreFilterState?) {
        // "All" comes first and is selected only when no theme is chosen, then one item per
        // available entertainment; a null state gives an empty list.
        var existingThemesOptions = updatedExploreState?.let {
            val selectedThemes = it.selectedEntertainments
            val adapterItems = listOf(ThemeAdapterItem(selectedThemes.isEmpty(), EntertainmentFilterOption.All))
            val themOptions = it.boundaries.availableEntertainments.map { option ->
                ThemeAdapterItem(selectedThemes.contains(option), EntertainmentFilterOption.SingleOption(option))
            }
            adapterItems.plus(themOptions)
        }
        if (existingThemesOptions.isNullOrEmpty()) {
            existingThemesOptions = emptyList()
        }
        themesAdapterItems.value = existingThemesOptions
    }

    fun updateFilterState(updatedExploreState: ExploreState) {
        val updatedFilterState = updatedExploreState.filterState

        isThemesFilterChanged.value = updatedFilterState?.selectedEntertainments?.isNotEmpty() == true

        updateThemesAdapterItems(updatedFilterState)
    }

    fun onFilterClicked() {
        // The writes below use postValue, so they reach the main thread after this call returns.
        val currentlySelected = isThemesFilterSelected.value == true
        if (currentlySelected) {
            hideFilterLayout()
        } else {
            isThemesFilterSelected.postValue(true)
            themesFilterVisibility.postValue(View.VISIBLE)
        }
    }

    fun onDoneButtonClicked() {
        hideFilterLayout()
    }

    fun hideFilterLayout() {
        isThemesFilterSelected.postValue(false)
        themesFilterVisibility.postValue(View.GONE)
    }

    fun onThemeClicked(entertainment: EntertainmentFilterOption) {
        val currentItems = themesAdapterItems.value ?: emptyList()
        val newItems = if (entertainment == EntertainmentFilterOption.All) {
            recalculateForAllSelection(currentItems)
        } else {
            recalculateForSingleOption(currentItems, entertainment)
        }
        themesAdapterItems.value = newItems
        // Example: with A selected, clicking B emits {A, B}; with "All" or nothing selected the
        // set is empty.
        val selectedThemesList = newItems
            .filter { it.isSelected }
            .mapNotNull { it.entertainment as? EntertainmentFilterOption.SingleOption }
            .mapNotNull {it.entertainment}
            .toSet()
        selectedThemesFlow.tryEmit(selectedThemesList)
    }

    /**
     * Expects "All" at index 0, as built in updateThemesAdapterItems; first() throws on an empty
     * list.
     */
    private fun recalculateForAllSelection(themesAdapterItems: List<ThemeAdapterItem>): List<ThemeAdapterItem> =
        if (themesAdapterItems.first().isSelected) themesAdapterItems else useAll(themesAdapterItems)

    /**
     * Clears "All", flips the clicked option and keeps the rest, so deselecting the only chosen
     * option leaves no item selected.
     */
    private fun recalculateForSingleOption(allOptions: List<ThemeAdapterItem>, selectedTheme: EntertainmentFilterOption): List<ThemeAdapterItem> {
        val newItems = allOptions.map {
            val newValue = when (it.entertainment) {
                EntertainmentFilterOption.All -> false
                selectedTheme -> !it.isSelected
                else -> it.isSelected
            }
            it.copy(isSelected = newValue)
        }
        // Having every single theme selected falls back to the "all" option
        val allThemesSelected = newItems.all { it.entertainment !is EntertainmentFilterOption.SingleOption || it.isSelected }
        // Example: options A, B, C with A and B on; clicking C turns all three on, so only "All"
        // ends up selected.
        return if (allThemesSelected) useAll(allOptions) else newItems
    }

    private fun useAll(allOptions: List<ThemeAdapterItem>): List<ThemeAdapterItem> {
        return allOptions.map { it.copy(isSelected = (it.entertainment is EntertainmentFilterOption.All)) }
    }

    companion object {
        private const val SLIDER_DEBOUNCE_TIME_MS = 500L
    }

}
