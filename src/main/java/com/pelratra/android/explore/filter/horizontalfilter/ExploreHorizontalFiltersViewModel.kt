/*
 * Coordinates four horizontal filter models (price, dates, distance and themes) so the explore
 * screen can treat them as a single strip. Each model is built once from the application context
 * and keeps its own state. This view model fans calls out to them: a new explore state reaches all
 * four, and a click on one filter collapses the other three. It also reads their observable
 * selection and visibility values back to decide whether any filter is expanded and which open or
 * close animation should run.
 */
package com.pelratra.android.explore.filter.horizontalfilter

import android.app.Application
import android.view.View

import com.pelratra.android.appbase.BaseObservableViewModel
import com.pelratra.android.explore.ExploreState
import com.pelratra.android.explore.filter.horizontalfilter.model.DatesFilterModel
import com.pelratra.android.explore.filter.horizontalfilter.model.DistanceFilterModel
import com.pelratra.android.explore.filter.horizontalfilter.model.PriceFilterModel
import com.pelratra.android.explore.filter.horizontalfilter.model.ThemesFilterModel

class ExploreHorizontalFiltersViewModel(app: Application) : BaseObservableViewModel(app) {

    val priceFilterModel: PriceFilterModel
    val datesFilterModel: DatesFilterModel
    val distanceFilterModel: DistanceFilterModel
    val themesFilterModel: ThemesFilterModel

    /**
     * Each model gets the application context rather than a view context, so it can live as long
     * as this view model.
     */
    init {
        priceFilterModel = PriceFilterModel(appContext)
        datesFilterModel = DatesFilterModel(appContext)
        distanceFilterModel = DistanceFilterModel(appContext)
        themesFilterModel = ThemesFilterModel(appContext)
    }

    /**
     * Passes the same state to all four models, so each one recomputes its own label and flags
     * from one shared snapshot.
     */
    fun setExploreState(exploreState: ExploreState) {
        priceFilterModel.updateFilterState(exploreState)
        datesFilterModel.updateFilterState(exploreState)
        distanceFilterModel.updateFilterState(exploreState)
        themesFilterModel.updateFilterState(exploreState)
    }

    /**
     * Collapses every filter when the user touches the map behind the strip.
     */
    fun onMapTouched() {
        priceFilterModel.hideFilterLayout()
        datesFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
        themesFilterModel.hideFilterLayout()
    }

    /**
     * Opens or toggles the clicked filter and hides the other three, so a single click never
     * leaves two filter layouts open. The three handlers below follow the same pattern.
     */
    fun onPriceFilterClicked() {
        priceFilterModel.onFilterClicked()
        datesFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
        themesFilterModel.hideFilterLayout()
    }

    fun onDatesFilterClicked() {
        datesFilterModel.onFilterClicked()
        priceFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
        themesFilterModel.hideFilterLayout()
    }

    fun onDistanceFilterClicked() {
        distanceFilterModel.onFilterClicked()
        priceFilterModel.hideFilterLayout()
        datesFilterModel.hideFilterLayout()
        themesFilterModel.hideFilterLayout()
    }

    fun onThemesFilterClicked() {
        themesFilterModel.onFilterClicked()
        priceFilterModel.hideFilterLayout()
        datesFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
    }

    /**
     * Compares each value with true, so a selection LiveData that has not been set yet (null)
     * counts as collapsed.
     */
    fun atLeastOneFilterViewExpended(): Boolean {

        val priceIsExpanded = priceFilterModel.isPriceFilterSelected.value == true
        val datesIsExpanded = datesFilterModel.isDatesFilterSelected.value == true
        val distanceIsExpanded = distanceFilterModel.isDistanceFilterSelected.value == true
        val themesIsExpanded = themesFilterModel.isThemesFilterSelected.value == true

        return priceIsExpanded || datesIsExpanded || distanceIsExpanded || themesIsExpanded
    }

    fun hideExpendedFilterView() {
        priceFilterModel.hideFilterLayout()
        datesFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
        themesFilterModel.hideFilterLayout()
    }

    /**
     * Returns true only when exactly one filter is VISIBLE. For example, price VISIBLE with the
     * other three GONE gives a count of 1, which is true. With price and dates both VISIBLE the
     * count is 2, which is false.
     */
    fun shouldRunOpenAnim(): Boolean {
        var visibleFiltersWithText = 0
        if (priceFilterModel.priceFilterLayoutVisibility.value == View.VISIBLE) {
            visibleFiltersWithText++
        }
        if (datesFilterModel.datesFilterVisibility.value == View.VISIBLE) {
            visibleFiltersWithText++
        }
        if (distanceFilterModel.distanceFilterVisibility.value == View.VISIBLE) {
            visibleFiltersWithText++
        }
        if (themesFilterModel.themesFilterVisibility.value == View.VISIBLE) {
            visibleFiltersWithText++
        }

        return visibleFiltersWithText == 1
    }

    /**
     * Returns true only when all four filters are GONE. A filter that is INVISIBLE, or whose value
     * is still null, is not counted, so the method then returns false.
     */
    fun shouldRunClosedAnim(): Boolean {
        var hiddenFiltersCount = 0
        if (priceFilterModel.priceFilterLayoutVisibility.value == View.GONE) {
            hiddenFiltersCount++
        }
        if (datesFilterModel.datesFilterVisibility.value == View.GONE) {
            hiddenFiltersCount++
        }
        if (distanceFilterModel.distanceFilterVisibility.value == View.GONE) {
            hiddenFiltersCount++
        }
        if (themesFilterModel.themesFilterVisibility.value == View.GONE) {
            hiddenFiltersCount++
        }

        return hiddenFiltersCount == FILTERS_VIEWS_COUNT
    }

    val isAnyTimeFilterApplied: Boolean
        get() = datesFilterModel.isAnyTimeFilterApplied

    companion object {
        /**
         * Must equal the number of visibility checks in shouldRunClosedAnim. If a fifth filter is
         * added without changing this value, the close animation would no longer run.
         */
        private val FILTERS_VIEWS_COUNT = 4
    }
}
