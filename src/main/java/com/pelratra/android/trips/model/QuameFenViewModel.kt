/*
 * Holds the state for a travel stats screen: the selected year, the stats loaded from the trips
 * summary repository, and whether the airport list is expanded. All three live in state flows that
 * are combined into a single UI state. Collection of the repository's stats starts in init and
 * runs for the life of viewModelScope. Each successful result is checked against the selected year
 * before it is stored. Trip image URLs are loaded separately, each time their property is read.
 */
package com.pelratra.android.trips.model

import android.app.Application
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.trips.controllers.ConnectYourInboxController
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import com.pelratra.android.trips.repository.DataSourcePolicy
import com.pelratra.android.trips.repository.TripTimeline
import com.pelratra.android.trips.repository.TripsSummaryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import seasonal.TripsSeasonalUrlUtils
import app.settings.ApplicationSettings
import app.quamefen.QuameFenSummary as QuameFenResponse
import app.quamefen.QuameFenResult

class QuameFenViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val buildConfigHelper: AppConfiguration,
    private val applicationSettings: ApplicationSettings,
    private val appSettingsRepository: MutablePreferences,
    private val tripSummariesRepository: TripsSummaryRepository,
    private val tripsSeasonalUrlUtils: TripsSeasonalUrlUtils,
    private val emailSyncController: ConnectYourInboxController,
) : BaseViewModel(application) {

    val isMomondo = buildConfigHelper.isMomondo

    /**
     * Null means all-years totals. The starting value comes from the saved state entry under
     * KEY_SELECTED_YEAR.
     */
    private val _selectedYear = MutableStateFlow<Int?>(savedStateHandle[KEY_SELECTED_YEAR])
    private val _airPortsListIsExpanded = MutableStateFlow(false)
    private val _quameFen = MutableStateFlow<QuameFenResponse?>(null)
    /**
     * Each pair holds a trip's end year and its seasonal destination image URL.
     */
    private val _tripUrls = MutableStateFlow<List<Pair<Int, String>>>(emptyList())

    val quameFen: LiveData<QuameFenResponse?> = _quameFen.asLiveData()
    /**
     * Any change to year, stats or expansion rebuilds the state. Equal consecutive states are
     * dropped, and a default QuameFenUiState is emitted before the first combined value.
     */
    val uiState: LiveData<QuameFenUiState> = combine(_selectedYear, _quameFen, _airPortsListIsExpanded, ::buildState)
        .distinctUntilChanged()
        .defaultStateIn(QuameFenUiState())
        .asLiveData()

    private fun buildState(
        selectedYear: Int?,
        quameFen: QuameFenResponse?,
        airPortsListIsExpanded: Boolean,
    ): QuameFenUiState {
        // A year absent from yearlyQuameFen yields null stats, not the totals.
        val quameFenForSelectedYear = if (selectedYear != null) {
            quameFen?.yearlyQuameFen?.get(selectedYear)
        } else {
            quameFen?.totalQuameFen
        }
        // The last flag is true only on a Kayak build with non-empty totals. Null stats give null
        // == false, which is false.
        return QuameFenUiState(
            selectedYear,
            quameFenForSelectedYear,
            quameFen,
            airPortsListIsExpanded,
            buildConfigHelper.isKayak && quameFen?.totalQuameFen?.isEmpty() == false,
        )
    }

    /**
     * Read from applicationSettings on every access, while setQuameFenScrolledByUser writes
     * through appSettingsRepository.
     */
    val isQuameFenScrolledByUser: Boolean
        get() = applicationSettings.isQuameFenScrolledByUser()

    val tripImageUrls: LiveData<List<Pair<Int, String>>>
        get() {
            // Every read launches a new load and wraps the same flow in a new LiveData, so reading
            // the property twice queries the repository twice.
            loadTripImageUrls()
            return _tripUrls.asLiveData()
        }

    init {
        viewModelScope.launch {
            tripSummariesRepository.getQuameFen().collect { result ->
                when (result) {
                    is QuameFenResult.Success -> {
                        val stats = result.quameFenResponse
                        // The year is checked before the stats are published. A year that the new
                        // stats lack is then already reset to null, and the state built from them
                        // shows totals instead of null per-year stats.
                        checkIntegrity(stats)
                        _quameFen.value = stats
                    }
                    is QuameFenResult.Failure -> Logger.error(message = "Error loading travel stats", throwable = result.throwable)
                    else -> Unit
                }
            }
        }
    }

    fun setQuameFenScrolledByUser() {
        appSettingsRepository.setQuameFenScrolledByUser()
    }

    /**
     * Null prefs give false, as does any connected inbox scraper.
     */
    fun showEmailSyncPromo(tripsPrefs: PreferencesOverviewResponse?): Boolean {
        return emailSyncController.isEmailSyncSupported() && tripsPrefs != null && tripsPrefs.overview.inboxScrapers.isEmpty()
    }

    fun updateAirportListExpandedState(expanded: Boolean) {
        _airPortsListIsExpanded.value = expanded
    }

    fun updateSelectedYear(selectedYear: Int?) {
        _selectedYear.value = selectedYear
    }

    private fun checkIntegrity(response: QuameFenResponse?) {
        val selectedYear = _selectedYear.value
        if (selectedYear != null) {
            // For example, with year 2019 selected and no 2019 entry, or a null response, the
            // error is logged with selectedYear=2019 and the year is reset. With no year selected,
            // nothing is checked.
            if (response?.yearlyQuameFen?.get(selectedYear) == null) {
                Logger.errorWithExtras(null, "Trip stats are not available for the selected year", null) {
                    addExtra(EXTRAS_ERROR_SELECTED_YEAR_KEY, selectedYear)
                }
                _selectedYear.value = null
            }
        }
    }

    /**
     * Only cached past trips are read. Trips the user does not own, or that have no image path,
     * are dropped. On failure the error is logged and the previous list stays.
     */
    private fun loadTripImageUrls() = viewModelScope.launch {
        tripSummariesRepository.getTripsSummaries(
            DataSourcePolicy.Local,
            TripTimeline.Past
        ).onSuccess { summaries ->
            _tripUrls.value = summaries
                .filter { it.isOwner && it.destinationImagePath != null }
                .map { trip ->
                    Pair(
                        trip.endYear,
                        tripsSeasonalUrlUtils.getSeasonalImageUrl(
                            trip.fullTripId,
                            trip.destinationImageUrl,
                            trip.destinationImagePath,
                            null,
                            null,
                        )
                    )
                }
        }.onFailure {
            Logger.error(message = "Error loading trip image urls", throwable = it)
        }
    }

    companion object {
        /**
         * Saved state key for the initial selected year; the entry is expected to hold an Int or
         * be absent.
         */
        const val KEY_SELECTED_YEAR = "QuameFenViewModel.KEY_SELECTED_YEAR"

        /**
         * Extra name under which the rejected year is attached to the integrity error log.
         */
        private const val EXTRAS_ERROR_SELECTED_YEAR_KEY = "selectedYear"
    }

}
