/*
 * Derives the car-sharing filter's visibility, active flag and subtitle from the provider's filter
 * data. It is visible while the carSharing category is enabled and active while that category is
 * active. The custom subtitle appears only when active. Null filter data makes it neither visible
 * nor active, with no subtitle.
 */
package app.carfilter.sharing

import android.content.res.Resources
import com.pelratra.android.AppResources
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.elvavo.results.filters.car.CarFilterBase
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider

class CarSharingFilterState(provider: CarFilterStateProvider,
                                         private val resources: Resources) : CarFilterBase(provider) {
    override fun getSelectedCountText(): String? {
        return if (isActive) {
            resources.getString(AppResources.StringResources.FILTERS_SUBTITLE_CUSTOM)
        } else null
    }

    override fun isActive(): Boolean {
        // The local copy lets the null check smart-cast before carSharing is read.
        val filterData = filterData
        return filterData != null && CategoryFilter.isActive(filterData.carSharing)
    }

    override fun isVisible(): Boolean {
        val filterData = filterData
        return filterData != null && CategoryFilter.isEnabled(filterData.carSharing)
    }

}
