package com.pelratra.android.explore.filters.viewmodels

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider
import com.pelratra.android.explore.model.ExploreFilterState
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Component that is responsible for displaying flight price filter, handling its state and user interaction
 */
@OptIn(FlowPreview::class)
class PriceFilterModel(
    private val appContext: Context,
    private val priceFormatter: PriceFormatter,
    viewModelScope: CoroutineScope,
    dispatchers: CoroutineDispatchers,
) {
    val isPriceFilterSelected = MutableLiveData(false)
    val isPriceFilterChanged = MutableLiveData(false)
    val priceFilterLayoutVisibility = MutableLiveData(View.GONE)

    val minFlightPrice = MutableLiveData(DEFAULT_FLIGHT_MIN_PRICE)
    val maxFlightPrice = MutableLiveData(DEFAULT_FLIGHT_MAX_PRICE)
    /**
     * With extra buffer capacity and DROP_OLDEST, tryEmit never suspends or fails on fast slider
     * moves. Dropping old values costs nothing, because the debounce keeps only the latest value.
     */
    private val selectedFlightPriceFlow: MutableSharedFlow<Int> =
        MutableSharedFlow(extraBufferCapacity = 5000, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val selectedMaxFlightPrice = MutableLiveData(DEFAULT_FLIGHT_MAX_PRICE)

    val priceFilterLayoutTitle = MutableLiveData(appContext.getString(StringResources.EXPLORE_HORIZONTAL_FILTERS_ANY_PRICE))
    val priceFilterVisibility = MutableLiveData(View.VISIBLE)

    /**
     * The default on progress changed listeners on the flight price filter to react to the movement of the slider handles.
     * The selected maximum value updates [selectedMaxFlightPrice] after a debounce.
     */
    val onPriceFilterChangeListener = HorizontalSlider.OnProgressChangeListener { slider ->
        selectedFlightPriceFlow.tryEmit(slider.selectedMaxValue)
    }

    /**
     * Slider values reach selectedMaxFlightPrice only after 500 ms without movement. flowOn moves
     * the upstream debounce to the default dispatcher. Collection stays in viewModelScope, which
     * runs on the main thread, where setting value is allowed.
     */
    init {
        viewModelScope.launch {
            selectedFlightPriceFlow
                .debounce(SLIDER_DEBOUNCE_TIME_MS)
                .flowOn(dispatchers.default)
                .collect { selectedMaxFlightPrice.value = it }
        }
    }

    /**
     * Hides price select filter options layout and removes the current selection highlight
     */
    fun hideFilterLayout() {
        isPriceFilterSelected.postValue(false)
        priceFilterLayoutVisibility.postValue(View.GONE)
    }

    /**
     * Hides flight price select filter options layout and removes the current selection highlight
     */
    fun onDoneButtonClicked() {
        hideFilterLayout()
    }

    /**
     * Adds or removes the filter selection highlight and adds or hides price select filter options layout.
     */
    fun onFilterClicked() {
        // This reads value, so a selection that was just posted and not yet dispatched is not seen
        // here.
        val isPriceFilterCurrentlySelected = isPriceFilterSelected.value == true
        if (isPriceFilterCurrentlySelected) {
            hideFilterLayout()
        } else {
            isPriceFilterSelected.postValue(true)
            priceFilterLayoutVisibility.postValue(View.VISIBLE)
        }
    }

    /**
     * Updates price selection filter according to [ExploreFilterState]
     * @param filterState current state of the filter
     */
    fun updateFilterState(filterState: ExploreFilterState?) {
        // Without a filter state, the bounds are zeroed, the slider is hidden and the title falls
        // back to any price.
        if (filterState == null) {
            isPriceFilterChanged.value = false

            maxFlightPrice.value = 0
            minFlightPrice.value = 0

            priceFilterLayoutTitle.value = appContext.getString(StringResources.EXPLORE_HORIZONTAL_FILTERS_ANY_PRICE)
            priceFilterVisibility.value = View.GONE

            selectedMaxFlightPrice.value = DEFAULT_FLIGHT_MAX_PRICE
            return
        }
        val selectedPrice = filterState.selectedPrice
        val maximumPrice = filterState.boundaries.maximumPrice
        val minimumPrice = filterState.boundaries.minimumPrice

        // Selecting the maximum counts as no filter. With bounds 50..800, a selection of 800
        // leaves the title as any price. A selection of 400 shows the formatted under price.
        val isFilterChanged = selectedPrice != null && selectedPrice != maximumPrice

        maxFlightPrice.value = maximumPrice
        minFlightPrice.value = minimumPrice
        isPriceFilterChanged.value = isFilterChanged

        priceFilterLayoutTitle.value = if (isFilterChanged) {
            // isFilterChanged is true only when selectedPrice is non-null.
            appContext.getString(StringResources.EXPLORE_HORIZONTAL_FILTERS_UNDER_PRICE, priceFormatter.formatPriceRounded(selectedPrice!!))
        } else {
            appContext.getString(StringResources.EXPLORE_HORIZONTAL_FILTERS_ANY_PRICE)
        }
        // The slider is hidden when there is no range to pick from, such as when the minimum
        // equals the maximum.
        priceFilterVisibility.value = if (filterState.boundaries.maximumPrice > filterState.boundaries.minimumPrice) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // With no selection, the slider handle sits at the maximum price.
        selectedMaxFlightPrice.value = selectedPrice ?: maximumPrice
    }

    companion object {
        const val DEFAULT_FLIGHT_MIN_PRICE = 0
        const val DEFAULT_FLIGHT_MAX_PRICE = 0
        private const val SLIDER_DEBOUNCE_TIME_MS = 500L
    }
}
