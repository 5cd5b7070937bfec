/*
 * Fetches one cross-sell section for a search, exposes it as UI state, and turns click events into
 * launch commands plus click tracking. fetchCrossSellResults picks a section type from two feature
 * flags, asks the repository, and passes a successful result through buildUiState into _uiState. A
 * failed fetch and a section with no categories both leave the state Empty. handleEvent routes
 * StartSearch to startSearchFromUri, which dispatches a stays or cars launch command by section
 * type and then records the click through the repository on viewModelScope.
 */
package com.pelratra.android.crosssell.ui

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.crosssell.data.network.request.CrossSellPriceMode
import com.pelratra.android.crosssell.domain.CrossSellRepository
import crosssell.ClickAnalytics
import crosssell.CrossSellSection
import crosssell.SectionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CrossSellViewModel(
    application: Application,
    private val appConfig: AppFeatureConfig,
    private val repository: CrossSellRepository
) : ComposeViewModel(application) {
    /**
     * Starts as Empty, so nothing shows until a fetch succeeds with at least one category.
     */
    private val _uiState = MutableStateFlow<CrossSellUiState>(CrossSellUiState.Empty)
    val uiState: StateFlow<CrossSellUiState> = _uiState

    /**
     * A section with no categories maps to Empty even when its title and other fields are set, so
     * it renders the same as a failed fetch. Otherwise every section field is copied unchanged
     * into Success.
     */
    private fun buildUiState(section: CrossSellSection): CrossSellUiState {
        return if (section.categories.isEmpty()) {
            CrossSellUiState.Empty
        } else {
            CrossSellUiState.Success(
                title = section.title,
                subTitle = section.subTitle,
                seeAllTitle = section.localizedSeeAllTitle,
                categories = section.categories,
                seeAllUri = section.seeAllUri,
                sectionType = section.sectionType,
                clickAnalytics = section.clickAnalytics
            )
        }
    }

    /**
     * Only STAY and CAR dispatch a launch command. Other types still record the click when
     * analytics are present.
     */
    private fun startSearchFromUri(searchUri: Uri, sectionType: SectionType, clickAnalytics: ClickAnalytics?) {
        when (sectionType) {
            SectionType.STAY -> {
                dispatchCommand(CrossSellCommand.LaunchStaysSearch(searchUri))
            }

            SectionType.CAR -> {
                dispatchCommand(CrossSellCommand.LaunchCarsSearch(searchUri))
            }

            else -> Unit
        }

        if (clickAnalytics != null) {
            trackCrossSellClick(clickAnalytics)
        }
    }

    /**
     * Runs tracking in its own coroutine, so startSearchFromUri returns without waiting on the
     * repository. The job is cancelled along with the view model's scope.
     */
    private fun trackCrossSellClick(clickAnalytics: ClickAnalytics) =
        viewModelScope.launch {
            repository.trackCrossSellClick(clickAnalytics, PAGE_ORIGIN)
        }


    /**
     * Each call launches a new coroutine and does not cancel earlier ones, so with overlapping
     * calls the one that finishes last sets the state. The price mode is passed through unchanged.
     */
    fun fetchCrossSellResults(searchId: String, request: CrossSellPriceMode) = viewModelScope.launch {
        val isStayCrossSellsEnabled = appConfig.Feature_FDP_Cross_Sell_Stays()
        val isCarCrossSellsEnabled = appConfig.Feature_FDP_Cross_Sell_Cars()

        // Stays take precedence when both cross-sell features are enabled
        val sectionType = when {
            isStayCrossSellsEnabled -> SectionType.STAY
            isCarCrossSellsEnabled -> SectionType.CAR
            else -> SectionType.UNKNOWN
        }

        // The fetch still runs when both flags are off, with UNKNOWN as the section type.
        repository.fetchCrossSellResults(
            searchId = searchId,
            pageOrigin = PAGE_ORIGIN,
            crossSellType = sectionType,
            priceMode = request
        )
            .onSuccess { section ->
                _uiState.update { buildUiState(section) }
            }.onFailure {
                // This also replaces any earlier Success, so a failed refetch hides a section that
                // was showing before.
                _uiState.update { CrossSellUiState.Empty }
            }
    }

    /**
     * Routes each UI event to its handler. StartSearch is the only event handled here.
     */
    fun handleEvent(event: CrossSellUiEvent) {
        when (event) {
            is CrossSellUiEvent.StartSearch -> startSearchFromUri(event.searchUri, event.sectionType, event.clickAnalytics)
        }
    }

    companion object {
        /**
         * The same origin is sent with both the fetch and the click tracking, so the two calls
         * report one origin.
         */
        private const val PAGE_ORIGIN = "F..DP..B0"
    }
}
