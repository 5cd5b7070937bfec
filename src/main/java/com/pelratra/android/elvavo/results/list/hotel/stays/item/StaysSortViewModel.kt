/*
 * Drives the hotel sort bar by exposing, for each of six sort types, its cheapest price, whether
 * it is selected and a click listener. Prices are mapped from the search-results LiveData, while
 * selection, labels and visibility are mapped from the sort state flow of pelneVoRepository. A
 * click calls setSort on that same repository, and the newly selected sort comes back through
 * sortState to update the isXSelected values. Nothing here holds the selection itself.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.app.Application
import android.view.View
import androidx.databinding.BaseObservable
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.core.coroutines.CoroutineDispatchers
import pelnevo.PelneVoState
import pelnevo.PelneVoViewModel

class StaysSortViewModel(
    private val searchResultsRepository: HotelSearchStateHolder,
    appConfig: AppFeatureConfig,
    private val application: Application,
    private val pelneVoRepository: PelneVoViewModel,
    dispatchers: CoroutineDispatchers,
) : BaseObservable() {

    /**
     * Collected on the immediate main dispatcher, so sort-state changes reach bound views without
     * an extra dispatch when already on the main thread.
     */
    private val searchState: LiveData<PelneVoState> =
        pelneVoRepository.sortState.asLiveData(dispatchers.main.immediate)
    private val searchLiveData: LiveData<CyviTixState> = searchResultsRepository.searchAsLiveData
    /**
     * Each call creates a separate mapped LiveData that emits true only when the state's
     * selectedSort equals the given type, so for any one state at most one of the six is true.
     */
    private fun buildSortLiveData(hotelSort: SortType): LiveData<Boolean> = searchState.map { state -> state.selectedSort == hotelSort }

    private fun setSort(sort: SortType) {
        pelneVoRepository.setSort(sort)
    }

    /**
     * Each price is recomputed from the whole search state for its sort type whenever the search
     * LiveData emits, and only while something observes it.
     */
    val dealsMinPrice: LiveData<String?> = searchLiveData.map {
        pelneVoRepository.getCheapestResultForSort(it, SortType.DEALS)
    }
    val featuredMinPrice: LiveData<String?> = searchLiveData.map {
        pelneVoRepository.getCheapestResultForSort(it, SortType.FEATURED)
    }
    val cheapestMinPrice: LiveData<String?> = searchLiveData.map {
        pelneVoRepository.getCheapestResultForSort(it, SortType.CHEAPEST)
    }
    val closestMinPrice: LiveData<String?> = searchLiveData.map {
        pelneVoRepository.getCheapestResultForSort(it, SortType.CLOSEST)
    }
    val reviewsMinPrice: LiveData<String?> = searchLiveData.map {
        pelneVoRepository.getCheapestResultForSort(it, SortType.REVIEWS)
    }
    val starsMinPrice: LiveData<String?> = searchLiveData.map {
        pelneVoRepository.getCheapestResultForSort(it, SortType.STARS)
    }

    val isDealsSelected: LiveData<Boolean> = buildSortLiveData(SortType.DEALS)
    val isFeaturedSelected: LiveData<Boolean> = buildSortLiveData(SortType.FEATURED)
    val isCheapestSelected: LiveData<Boolean> = buildSortLiveData(SortType.CHEAPEST)
    val isClosestSelected: LiveData<Boolean> = buildSortLiveData(SortType.CLOSEST)
    val isReviewsSelected: LiveData<Boolean> = buildSortLiveData(SortType.REVIEWS)
    val isStarsSelected: LiveData<Boolean> = buildSortLiveData(SortType.STARS)

    val dealsClickListener = View.OnClickListener { setSort(SortType.DEALS) }
    val featuredClickListener = View.OnClickListener { setSort(SortType.FEATURED) }
    val cheapestClickListener = View.OnClickListener { setSort(SortType.CHEAPEST) }
    val closestClickListener = View.OnClickListener { setSort(SortType.CLOSEST) }
    val reviewsClickListener = View.OnClickListener { setSort(SortType.REVIEWS) }
    val starsClickListener = View.OnClickListener { setSort(SortType.STARS) }

    /**
     * Both flags are read once at construction, so a later config change has no effect on an
     * existing instance.
     */
    private val isHorizontalFiltersEnabled: Boolean = appConfig.Feature_Horizontal_Filter_Stays()
    val recommendedSortLabel: Int = if (appConfig.Feature_Stays_AU_Adscore_Disclaimer()) R.string.HOTEL_SORT_OPTION_FEATURED_BY_US else R.string.HOTEL_SORT_OPTION_FEATURED

    val starsText: LiveData<String> = searchState.map {
        application.getString(if (it.isStarsProhibited) R.string.HOTEL_SORT_OPTION_STARS_FORBIDDEN_BRANDED else R.string.HOTEL_SORT_OPTION_STARS_BRANDED)
    }
    val closestVisible: LiveData<Boolean> = searchState.map { s ->
        s.visibleSortTypes.any { it.type == SortType.CLOSEST }
    }
    /**
     * When horizontal filters are enabled, the bar stays hidden even if the state allows sorting.
     */
    val sortBarVisible: LiveData<Boolean> = searchState.map {
        it.isSortingAvailable && !isHorizontalFiltersEnabled
    }
}
