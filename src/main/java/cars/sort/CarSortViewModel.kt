/*
 * Backs a three-option sort bar for car results: recommended, cheapest and closest. Prices and bar
 * visibility are computed once at construction from the search state passed in. The selected sort
 * lives in currentSort and drives the three selection LiveData. Each click listener calls setSort,
 * which posts both a one-shot onSortChanged event and the new currentSort. Tracking and storing
 * the sort are separate calls that whoever observes onSortChanged must make through
 * trackSortChanged and updateStateSort.
 */
package cars.sort

import search.results.SearchUiState
import carsearch.CarSearchState
import carsearch.SearchSort
import androidx.databinding.BaseObservable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import android.content.Context
import android.view.View
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.cars.filter.CarsFilterManager
import app.search.tracking.FilterEventTracker
import explore.search.LannenexSearchTracker

class CarSortViewModel(
    context: Context,
    private val lannenexSearchTracker: LannenexSearchTracker,
    searchState: CarSearchState?,
    private val tracker: FilterEventTracker,
    private val carFiltersRepository: CarsFilterManager,
) : BaseObservable() {

    /**
     * Starts at the search state's sort; with no state it is null, so none of the three options
     * reads as selected.
     */
    private val currentSort =
        MutableLiveData(searchState?.sort)
    val onSortChanged = SingleLiveEvent<SearchSort?>()

    /**
     * The prices are read once here, so they never refresh when the sort changes later; each one
     * is null unless shouldShowPrices passes.
     */
    val recommendedMinPrice: String? = getRecommendedMinPrice(context, searchState)
    val cheapestMinPrice: String? = getCheapestMinPrice(context, searchState)
    val closestMinPrice: String? = getClosesMinPrice(context, searchState)

    /**
     * Counted only with the initial sort; a null state gives 0, which hides the sort bar.
     */
    private val filteredResultsCount =
        searchState?.getFilteredSortedResultsCount(currentSort.value) ?: 0
    val sortBarVisible = filteredResultsCount > 0

    val isRecommendedSelected: LiveData<Boolean> =
        currentSort.map { it == SearchSort.RECOMMENDED }

    val isCheapestSelected: LiveData<Boolean> =
        currentSort.map { it == SearchSort.CHEAPEST }

    /**
     * Both closest variants light up the same option, because the closest listener may post either
     * one.
     */
    val isClosestSelected: LiveData<Boolean> =
        currentSort.map {
            it == SearchSort.CLOSEST || it == SearchSort.CLOSEST_TO_USER
        }

    private fun getCheapestMinPrice(context: Context, searchState: CarSearchState?): String? {
        return if (shouldShowPrices(searchState)) {
            // The !! cannot fail here, since shouldShowPrices returns false for a null state.
            searchState!!.getPriceForFilteredCheapestResultForSort(
                context,
                SearchSort.CHEAPEST
            )
        } else null
    }

    private fun getRecommendedMinPrice(context: Context, searchState: CarSearchState?): String? {
        return if (shouldShowPrices(searchState)) {
            searchState!!.getPriceForFilteredCheapestResultForSort(
                context,
                SearchSort.RECOMMENDED
            )
        } else null
    }

    private fun getClosesMinPrice(context: Context, searchState: CarSearchState?): String? {
        return if (shouldShowPrices(searchState)) {
            // Uses the same closest sort the closest button posts, so the price shown matches the
            // ordering the user gets.
            val sort = getClosestSort(searchState)
            searchState!!.getPriceForFilteredCheapestResultForSort(context, sort)
        } else null
    }

    // Falls back to CLOSEST when the request does not define its own closest sort.
    private fun getClosestSort(state: CarSearchState?): SearchSort {
        return state?.request?.getClosestSort() ?: SearchSort.CLOSEST
    }

    val recommendedClickListener = View.OnClickListener {
        setSort(SearchSort.RECOMMENDED)
    }

    val cheapestClickListener = View.OnClickListener {
        setSort(SearchSort.CHEAPEST)
    }

    val closestClickListener = View.OnClickListener {
        setSort(getClosestSort(searchState))
    }

    private fun setSort(sort: SearchSort) {
        // Both posts reach observers later on the main thread, in this order, so the event arrives
        // before the selection updates.
        onSortChanged.postValue(sort)
        currentSort.postValue(sort)
    }

    private fun shouldShowPrices(searchState: CarSearchState?): Boolean {
        // Prices show only while the search is started or its first phase is complete; any other
        // ui state, or a null state, hides them.
        return searchState?.uiState === SearchUiState.SEARCH_STARTED
                || searchState?.uiState === SearchUiState.FIRST_PHASE_COMPLETE
    }

    fun trackSortChanged(searchId: String?, sort: SearchSort) {
        lannenexSearchTracker.trackCarsResultsPageSortingChangeEvent(
            searchId,
            sort.lannenexEventObject,
            sort.lannenexEventValue
        )
        // Also sends a generic car event with the fixed action name and the sort's own tracking
        // label.
        tracker.trackCarEvent("sort-changed", sort.trackingLabel)
    }

    fun updateStateSort(sort: SearchSort) {
        carFiltersRepository.updateSort(sort)
    }
}
