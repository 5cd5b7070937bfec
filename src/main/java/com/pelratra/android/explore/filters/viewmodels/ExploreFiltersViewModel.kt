/*
 * Coordinates four filter sub-models (price, dates, distance and themes) on the explore screen so
 * that at most one filter layout is open at a time. Each click handler toggles its own model and
 * then hides the other three. A map touch hides all four and the bottom shadow. setExploreState
 * pushes each new state into every model, and the animation checks count the models' visibility
 * LiveData values.
 */
package com.pelratra.android.explore.filters.viewmodels

import android.app.Application
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.tracking.calendar.CalendarEventTracker
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.explore.ExploreCardEventListener
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.core.coroutines.CoroutineDispatchers
import org.koin.core.component.inject

class ExploreFiltersViewModel(app: Application) : ObservableViewModel(app) {

    var covidSwitchVisible = false
        private set

    private var state: ExploreState? = null

    private val exploreTracker: ExploreCardEventListener by inject()
    private val priceFormatter: PriceFormatter by inject()
    private val appConfig: AppFeatureConfig by inject()
    private val calendarLannenexTracker: CalendarEventTracker by inject()
    private val dispatchers: CoroutineDispatchers by inject()

    /**
     * The sub-models are built in property order while the view model is constructed, so the
     * lazily injected dependencies they take are resolved at that point.
     */
    val priceFilterModel = PriceFilterModel(context, priceFormatter, viewModelScope, dispatchers)
    val priceDisclaimerVisibility = MutableLiveData(true)
    /**
     * The accessibility colour flag is read once, here, and is not re-read later.
     */
    val datesFilterModel = DatesFilterViewModel(context, exploreTracker, appConfig.Feature_Flight_Calendar_A11Y_Color(), calendarLannenexTracker)
    val distanceFilterModel = ExploreFilterViewModel(context)
    val themesFilterModel = ThemesFilterModel(viewModelScope, dispatchers)

    val bottomShadowVisibility = MutableLiveData(false)
    val covidSwitchChecked = SingleLiveEvent<Boolean>()
    val covidInfoClickEvent = SingleLiveEvent<Unit>()

    /**
     * A null LiveData value counts as not selected, because the check is an exact comparison with
     * true.
     */
    fun atLeastOneFilterViewExpended() = priceFilterModel.isPriceFilterSelected.value == true ||
            datesFilterModel.isDatesFilterSelected.value == true ||
            distanceFilterModel.isDistanceFilterSelected.value == true ||
            themesFilterModel.isThemesFilterSelected.value == true

    /**
     * postValue lets this run off the main thread, but the new value arrives only after a
     * main-thread task runs.
     */
    fun hideBottomShadow() = bottomShadowVisibility.postValue(false)

    fun onCovidInfoClicked() {
        covidInfoClickEvent.call()
    }

    /**
     * Only presses by the user are forwarded. Programmatic setChecked calls leave the button
     * unpressed, so they do not fire covidSwitchChecked.
     */
    fun onCovidSwitchStateChanged(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            covidSwitchChecked.value = isChecked
        }
    }

    /**
     * The clicked filter is toggled first and the others are then hidden. The price model's hide
     * uses postValue, so its flags change only after the posted task runs.
     */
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

    fun onMapTouched() {
        priceFilterModel.hideFilterLayout()
        datesFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
        themesFilterModel.hideFilterLayout()
        hideBottomShadow()
    }

    fun onPriceFilterClicked() {
        priceFilterModel.onFilterClicked()
        datesFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
        themesFilterModel.hideFilterLayout()
    }

    fun onThemesFilterClicked() {
        themesFilterModel.onFilterClicked()
        priceFilterModel.hideFilterLayout()
        datesFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
    }

    /**
     * Only the price model takes the nullable filterState. The other three models read the whole
     * ExploreState.
     */
    fun setExploreState(exploreState: ExploreState) {
        this.state = exploreState

        priceFilterModel.updateFilterState(exploreState.filterState)
        datesFilterModel.updateFilterState(exploreState)
        distanceFilterModel.updateFilterState(exploreState)
        themesFilterModel.updateFilterState(exploreState)
    }

    /**
     * True only when all four layouts report GONE. For example, price and dates GONE with distance
     * VISIBLE gives 2, not 4, so the result is false. A null value never counts as GONE.
     */
    fun shouldRunClosedAnim() =
        (if (priceFilterModel.priceFilterLayoutVisibility.value == GONE) 1 else 0) +
                (if (datesFilterModel.datesFilterVisibility.value == GONE) 1 else 0) +
                (if (distanceFilterModel.distanceFilterVisibility.value == GONE) 1 else 0) +
                (if (themesFilterModel.themesFilterVisibility.value == GONE) 1 else 0) == FILTERS_VIEWS_COUNT

    /**
     * True only when exactly one layout is VISIBLE. Two open layouts sum to 2 and give false.
     */
    fun shouldRunOpenAnim() =
        (if (priceFilterModel.priceFilterLayoutVisibility.value == VISIBLE) 1 else 0) +
                (if (datesFilterModel.datesFilterVisibility.value == VISIBLE) 1 else 0) +
                (if (distanceFilterModel.distanceFilterVisibility.value == VISIBLE) 1 else 0) +
                (if (themesFilterModel.themesFilterVisibility.value == VISIBLE) 1 else 0) == 1

    fun showBottomShadow() = bottomShadowVisibility.postValue(true)

    // The shadow is shown while at least one filter layout is visible
    companion object {
        // This must equal the number of visibility terms summed in shouldRunClosedAnim.
        private const val FILTERS_VIEWS_COUNT = 4
    }
}
