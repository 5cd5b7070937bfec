/*
 * Drives the explore screen. The screen pushes the current explore state in through onNewState,
 * and that state is combined with the saved view visibilities to produce the title and subtitle.
 * User actions on filters, origin and wishlist are first reported to the tracker, then handed to
 * the repository in viewModelScope coroutines. One-shot SingleLiveEvent commands tell the UI what
 * to do next. Visibilities, the request and the covid flag live in SavedStateHandle, so they
 * survive process recreation. Back handling takes two calls: handleOnBackPressed only fires a
 * command, and the UI then calls proceedWithBackPress to step back one level.
 */
package com.pelratra.android.explore.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import explore.DatesMode
import explore.DurationValue
import app.explore2.selectedDates
import app.model.stay.PropertyTheme
import app.wishlist.tracking.WishlistSource
import app.wishlist.tracking.WishlistLannenexTracker
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.explore.ExploreCardEventListener
import com.pelratra.android.explore.ExploreDateFormatter
import com.pelratra.android.explore.R
import com.pelratra.android.explore.model.ExploreDatesSelection
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.explore.net.ExploreUIState
import com.pelratra.android.explore.repository.ExploreRepository
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Navigation members are not implemented here; they are delegated to the injected
 * NavigationViewModelDelegate.
 */
internal class ExploreViewModel(
    app: Application,
    navigationViewModelDelegate: NavigationViewModelDelegate,
    private val exploreTracker: ExploreCardEventListener,
    private val exploreRepository: ExploreRepository,
    private val currencyRepository: CurrencyRepository,
    private val dispatchers: CoroutineDispatchers,
    private val lannenexWishlistTracker: WishlistLannenexTracker,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Carries the current origin airport code, or null when there is no state or the code is
     * empty.
     */
    val selectOriginAirportCommand = SingleLiveEvent<String?>()
    val onBackPressCommand = SingleLiveEvent<Unit>()
    val resultAddedToWishlistCommand = SingleLiveEvent<Unit>()
    val onHideFiltersCommand = SingleLiveEvent<Unit>()
    val onHideFiltersPriceDisclaimerCommand = SingleLiveEvent<Unit>()
    val onCovidSwitchChangeCommand = SingleLiveEvent<Boolean>()
    val onCovidInfoClickCommand = SingleLiveEvent<Unit>()
    /**
     * Fired by handleOnBackPressed so the UI can handle its own priority action first; otherwise
     * the UI calls proceedWithBackPress.
     */
    val checkBackPressPriorityActionCommand = SingleLiveEvent<Unit>()

    /**
     * Defaults to Hidden. Writes go through setViewVisibilities under the same saved-state key,
     * and those writes make this flow emit.
     */
    val viewVisibilities: StateFlow<ExploreViewVisibilities> = savedStateHandle
        .getStateFlow<ExploreViewVisibilities>(KEY_VIEW_VISIBILITIES, ExploreViewVisibilities.Hidden)

    /**
     * Stays null until the first onNewState call; while it is null the title falls back to the
     * plain label.
     */
    private val _exploreState = MutableStateFlow<ExploreState?>(null)
    val exploreState: StateFlow<ExploreState?> = _exploreState.asStateFlow()

    /**
     * Recomputed whenever either source emits. distinctUntilChanged drops identical pairs, so
     * collectors only see real text changes.
     */
    val titleAndSubtitle: Flow<Pair<String, String?>> = combine(_exploreState, viewVisibilities) { exploreState, viewVisibilities ->
        generateTitleAndSubtitle(exploreState, viewVisibilities)
    }.distinctUntilChanged()

    /**
     * Backed by saved state, so the getter returns null until something is stored. Only code in
     * the same module can set it.
     */
    var exploreRequest: ExploreRequest?
        get() = savedStateHandle.get(KEY_EXPLORE_REQUEST)
        internal set(value) = savedStateHandle.set(KEY_EXPLORE_REQUEST, value)

    /**
     * Reads as false when nothing has been saved yet.
     */
    var showCovidInfo: Boolean
        get() = savedStateHandle.get(KEY_SHOW_COVID_INFO) ?: false
        set(value) = savedStateHandle.set(KEY_SHOW_COVID_INFO, value)

    private fun generateTitleAndSubtitle(
        exploreState: ExploreState?,
        viewVisibilities: ExploreViewVisibilities,
    ): Pair<String, String?> {
        // Without any state there is no origin or dates to show, so only the generic label is
        // returned with a null subtitle.
        if (exploreState == null) {
            return Pair(
                getString(R.string.MAIN_SCREEN_TILE_EXPLORE_OPTION_LABEL),
                null
            )
        }

        // The country view takes precedence over the normal title. The country name becomes the
        // title.
        if (viewVisibilities is ExploreViewVisibilities.CountryDestinationsVisible) {
            return generateTitleAndSubtitleForCountryDestinations(
                countryName = viewVisibilities.country,
                exploreState = exploreState,
            )
        }

        return generateTitleAndSubtitleForExploreState(exploreState)
    }

    private fun generateTitleAndSubtitleForCountryDestinations(
        countryName: String,
        exploreState: ExploreState
    ): Pair<String, String?> {
        // Counts filtered results whose country name matches. Any state other than Success gives
        // 0. For example, 5 filtered results with 2 in that country give the plural string for 2.
        val selectedCountryResults = (exploreState.uiState as? ExploreUIState.Success)
            ?.filteredResults
            ?.count { it.country?.name == countryName }
            ?: 0

        return Pair(
            countryName,
            getQuantityString(R.plurals.EXPLORE_DESTINATIONS, selectedCountryResults)
        )
    }

    private fun generateTitleAndSubtitleForExploreState(exploreState: ExploreState): Pair<String, String?> {
        // A blank short name counts as missing, so the title falls back to the query's airport
        // code.
        val originName = (exploreState.uiState as? ExploreUIState.Success)?.origin?.shortName
            ?.takeIf { it.isNotBlank() }

        return Pair(
            getString(
                R.string.MAIN_SCREEN_TILE_EXPLORE_OPTION_LABEL_WITH_AIRPORT_CODE,
                originName ?: exploreState.query.airportCode,
            ),
            when (exploreState.query.datesMode) {
                // Anytime gets a fixed label. Every other dates mode formats the query's selected
                // dates.
                DatesMode.ANYTIME -> getString(R.string.EXPLORE_HORIZONTAL_FILTERS_ANY_TIME)
                else -> getFormattedDateString(exploreState)
            },
        )
    }

    private fun getFormattedDateString(exploreState: ExploreState): String {
        return ExploreDateFormatter.getFormattedDateString(
            context = context,
            selectedDates = exploreState.query.selectedDates,
        )
    }

    fun clearExploreState() {
        exploreRepository.clearExploreState()
    }

    fun handleOnBackPressed() {
        checkBackPressPriorityActionCommand.call()
    }

    fun newOriginAirportSelected(smartyAirport: SmartyResultAirport) {
        // A suggestion without an airport code is ignored completely.
        val airportCode = smartyAirport.airportCode ?: return
        val currentExploreState = _exploreState.value
        val currentOriginAirport = currentExploreState?.query?.airportCode

        // Acts only when a state exists and the code differs from the current origin, or the
        // current origin is empty. Re-selecting the same code triggers neither tracking nor a
        // repository update.
        if (currentExploreState != null && (currentOriginAirport.isNullOrEmpty() || airportCode != currentOriginAirport)) {
            exploreTracker.onNewOriginSelected()
            // Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared.
            viewModelScope.launch(handleException()) { exploreRepository.onNewOriginAirportSelected(airportCode) }
        }
    }

    fun onErrorDialogShown() {
        viewModelScope.launch(handleException()) {
            exploreRepository.onErrorDialogShown()
        }
    }

    /**
     * Replaces the whole state. Passing null resets the title to the generic label.
     */
    fun onNewState(newState: ExploreState?) {
        _exploreState.update { newState }
    }

    fun priceFilterUpdate(price: Int) {
        // Tracking runs synchronously before the coroutine starts, so it is recorded even if the
        // repository update later fails.
        exploreTracker.onPriceFilterSet()
        viewModelScope.launch(handleException()) {
            exploreRepository.priceFilterUpdate(price)
        }
    }

    fun datesFilterUpdate(selectedDates: ExploreDatesSelection) {
        // Only exact dates and month ranges are tracked. Anytime is still forwarded to the
        // repository below.
        when (selectedDates) {
            is ExploreDatesSelection.ExactDates -> exploreTracker.onExactDatesFilterSet()
            is ExploreDatesSelection.Months -> exploreTracker.onMonthRangeFilterSet()
            is ExploreDatesSelection.Anytime -> {
                // no-op
            }
        }
        viewModelScope.launch(handleException()) {
            exploreRepository.datesFilterUpdate(selectedDates)
        }
    }

    fun themesFilterUpdate(themes: Set<PropertyTheme>) {
        exploreTracker.onThemesFilterSet()
        viewModelScope.launch(handleException()) {
            exploreRepository.themesFilterUpdate(themes)
        }
    }

    fun durationFilterUpdate(flightLength: Int?, stops: DurationValue) {
        // Both events fire on every call, whichever of the two values actually changed.
        exploreTracker.onFlightLengthFilterSet()
        exploreTracker.onStopsFilterSet()
        viewModelScope.launch(handleException()) {
            exploreRepository.durationFilterUpdate(flightLength, stops)
        }
    }

    fun proceedWithBackPress() {
        // Back steps one level at a time: country view goes to list, list goes to hidden, and
        // hidden leaves the screen.
        when (viewVisibilities.value) {
            is ExploreViewVisibilities.Hidden -> onBackPressCommand.call()
            is ExploreViewVisibilities.ListVisible -> setViewVisibilities(ExploreViewVisibilities.Hidden)
            is ExploreViewVisibilities.CountryDestinationsVisible -> setViewVisibilities(ExploreViewVisibilities.ListVisible)
        }
    }

    fun runExploreRequest() {
        // Passes the saved request as is, which may be null.
        exploreRepository.fetchResults(exploreRequest)
    }

    fun selectOriginAirport() {
        exploreTracker.onOriginAirportRowClicked()
        exploreTracker.onEditOriginClicked()
        // An empty code is sent as null, the same as having no state.
        selectOriginAirportCommand.value = _exploreState.value?.query?.airportCode?.takeIf { it.isNotEmpty() }
    }

    fun setViewVisibilities(visibilities: ExploreViewVisibilities) {
        // Setting the current value again does nothing: no disclaimer hide command and no
        // saved-state write.
        if (viewVisibilities.value != visibilities) {
            onHideFiltersPriceDisclaimerCommand.call()
            savedStateHandle[KEY_VIEW_VISIBILITIES] = visibilities
        }
    }

    /**
     * Each call starts another collector on the io dispatcher. Calling it twice would rerun the
     * request twice per currency event.
     */
    fun setupCurrencyChangeMonitor() {
        with(viewModelScope) {
            launch(dispatchers.io.plus(handleException())) {
                currencyRepository.currencyUpdateEventFlow.collect {
                    runExploreRequest()
                }
            }
        }
    }

    fun toggleExploreResultWishlist(exploreResult: ExploreResult, wish: Boolean) {
        viewModelScope.launch(handleException()) {
            // The repository reports whether wishlist onboarding should appear. The command fires
            // only when it returns true.
            val shouldShowWishlistOnboarding = exploreRepository.toggleWishlistForResult(exploreResult, wish)
            if (shouldShowWishlistOnboarding) {
                resultAddedToWishlistCommand.call()
            }
        }
    }

    fun trackWishlistViewClicked(source: WishlistSource) {
        lannenexWishlistTracker.trackWishlistViewClicked(source)
    }

    companion object {
        /**
         * These keys name the saved-state entries; renaming one means values saved under the old
         * name are not restored.
         */
        private const val KEY_EXPLORE_REQUEST = "exploreRequest"
        private const val KEY_SHOW_COVID_INFO = "showCovidInfo"
        private const val KEY_VIEW_VISIBILITIES = "viewVisibilities"
    }
}
