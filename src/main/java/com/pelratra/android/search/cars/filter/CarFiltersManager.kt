/*
 * Routes car filter and sort work to injected collaborators: clearing goes to the search
 * repository, and current or stored selections are keyed by the request's pickup and dropoff
 * locations. The search state held by the state repository is shared between methods: updateSort
 * writes its sort, and haveFiltersOrSortChanged compares that sort with the session sort.
 */
package com.pelratra.android.search.cars.filter

import app.settings.ApplicationSettings
import carsearch.SearchSort
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.common.car.search.model.business.toCarPriceMode
import com.pelratra.android.search.cars.data.iris.network.CarSearchRepository
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import filter.selection.FilterStateBuilder
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController as StoreToReapplyController
import com.pelratra.android.elvavo.filterreapply.FilterReapplyRepository as StoreToReapplyFiltersRepository

class CarFiltersManager(
    private val carSearchStateRepository: CarSearchStateRepository,
    private val carSearchRepository: CarSearchRepository,
    private val irisFilterStateFactory: FilterStateBuilder<CarFilterData, CarsFilterSelections>,
    private val storeToReapplyFiltersRepository: StoreToReapplyFiltersRepository,
    private val storeToReapplyController: StoreToReapplyController,
    private val applicationSettings: ApplicationSettings
) : CarsFilterManager {
    override fun clearFilters() {
        carSearchRepository.clearFilters()
    }

    override fun getCurrentFilterSelections(request: StreamingCarSearchRequest, filterData: CarFilterData): CarsFilterSelections {
        return storeToReapplyController.generateCarsFilterSelections(filterData, request.pickupLocation, request.dropoffLocation)
    }

    override fun getStoredFilterSelections(carSearchRequest: StreamingCarSearchRequest): CarsFilterSelections? {
        return storeToReapplyFiltersRepository.getCarsFilterSelections(carSearchRequest.pickupLocation, carSearchRequest.dropoffLocation)
    }

    override fun haveFiltersOrSortChanged(): Boolean {
        val searchState = carSearchStateRepository.searchState
        val filterData = searchState.filterData
        // Without filter data there is nothing to build a filter state from, so no change is
        // reported, even when the sort differs.
        if (filterData == null) {
            return false
        }

        val updatedFilterState = irisFilterStateFactory.buildFilterState(filterData)
        val updatedSort = searchState.sort
        val currentSort = searchState.searchSessionSort
        val carPriceMode = CarPriceDisplayMode.valueOf(applicationSettings.selectedCarsPriceOption).toCarPriceMode()

        // Any one of three differences counts as a change: the rebuilt filter string against the
        // stored parameters, compared ignoring case with null treated as empty; the pending sort
        // against the session sort; or the price setting against the state's price mode, checked
        // only when the state has one.
        val result = !updatedFilterState.equals(searchState.filterParameters ?: "", true)
                || updatedSort != currentSort
                || (searchState.priceMode != null && carPriceMode != searchState.priceMode)

        return result
    }

    override fun updateSort(sort: SearchSort) {
        val searchState = carSearchStateRepository.searchState
        searchState.sort = sort
        // Assigns the modified state back through the repository's setter rather than relying on
        // the in-place mutation alone.
        carSearchStateRepository.searchState = searchState
    }

}
