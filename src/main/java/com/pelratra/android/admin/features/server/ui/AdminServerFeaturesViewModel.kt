/*
 * Drives an admin screen that lists server features, filters them and switches them on or off.
 * Four flows feed uiState: the fetch result, the selected filter types, the names of features with
 * a toggle in flight, and a debounced search query. combine rebuilds the model whenever any of
 * them emits. Loading starts in init and runs again on Refresh. A toggle calls the repository,
 * forces a session refresh and then refetches the list. Failures go through coroutine exception
 * handlers that either set an error state or show a dialog.
 */
package com.pelratra.android.admin.features.server.ui

import app.network2.NetworkInfoProvider

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.pelratra.android.admin.features.client.ui.ClientPropertiesState
import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import com.pelratra.android.admin.features.common.ui.FeatureValue
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.ShowUnexpectedDialogAction
import com.pelratra.android.core.features.server.ServerFeature
import com.pelratra.android.core.features.server.ServerFeaturesRepository
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.errors.ShowNoInternetDialogAction
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException

import featurefilter.AdminFeatureFilter
import featurefilter.FeatureFilterType
import com.pelratra.android.admin.features.server.ui.ScreenState as ServerFeaturesResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

class AdminServerFeaturesViewModel(
    application: Application,
    private val networkStateManager: NetworkInfoProvider,
    private val repository: ServerFeaturesRepository,
    private val sessionManager: SessionManager2,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val dispatchers: CoroutineDispatchers,
    private val adminFeatureFilter: AdminFeatureFilter,
) : ComposeViewModel(application), NavigationViewModelDelegate by navigationViewModelDelegate {

    private val searchQuery = MutableStateFlow<String?>(null)
    /**
     * Waits 50 ms after the last query change and drops repeated values, so typing "ab" quickly
     * gives one filter pass rather than two.
     */
    private val updateSearchQuery: SharedFlow<String?> =
        searchQuery
            .debounce(50L)
            .distinctUntilChanged()
            .defaultShareIn()

    /**
     * Starts as LoadingState, so the first built model shows Loading until refreshServerFeatures
     * assigns a result.
     */
    private val featuresResult = MutableStateFlow<ServerFeaturesResult>(ServerFeaturesResult.LoadingState)

    /**
     * Begins with every FeatureFilterType selected, and resetFilters restores this same set.
     */
    private val filterTypes = MutableStateFlow(FeatureFilterType.entries.toSet())

    /**
     * Holds the names of features whose toggle request is still running; items with a name in this
     * set are marked isTriggered.
     */
    private val triggeredServerFeatures = MutableStateFlow(emptySet<String>())

    /**
     * combine emits only after each source has emitted once, and updateSearchQuery's initial null
     * must first pass the debounce. Until then, the default AccountTripsActivityModel is exposed.
     */
    val uiState = combine(featuresResult, filterTypes, triggeredServerFeatures, updateSearchQuery, ::buildUiState).defaultStateIn(
        AccountTripsActivityModel(),
    )

    init {
        refreshServerFeatures()
    }

    private suspend fun buildUiState(
        featuresResult: ServerFeaturesResult,
        filterTypes: Set<FeatureFilterType>,
        triggeredServerFeatures: Set<String>,
        searchQuery: String?,
    ): AccountTripsActivityModel {
        // Runs on the default dispatcher because filtering may walk the whole list.
        return withContext(dispatchers.default) {
            val viewState = when (featuresResult) {
                ServerFeaturesResult.ErrorState -> {
                    ClientPropertiesState.Error
                }
                ServerFeaturesResult.LoadingState -> {
                    ClientPropertiesState.Loading
                }
                ServerFeaturesResult.OfflineState -> {
                    ClientPropertiesState.Offline
                }
                is ServerFeaturesResult.SuccessState -> {
                    val filteredItems = featuresResult.items
                        .filterFeatureItems(filterTypes, searchQuery, triggeredServerFeatures)
                    // A successful fetch that leaves nothing after filtering maps to Empty, not to
                    // Loaded with an empty list.
                    if (filteredItems.isEmpty()) ClientPropertiesState.Empty else ClientPropertiesState.Loaded(filteredItems)
                }
            }
            // Reports whether ACTIVE and INACTIVE are selected, so the view knows which type
            // filters are on.
            AccountTripsActivityModel(
                hasActiveFilter = FeatureFilterType.ACTIVE in filterTypes,
                hasInactiveFilter = FeatureFilterType.INACTIVE in filterTypes,
                state = viewState,
            )
        }
    }

    private suspend fun fetchServerFeatures(): ServerFeaturesResult {
        // Sorted by name, so the list order stays the same across refetches.
        val items = repository.fetchServerFeatures().map { it.toUiItem() }.sortedBy { it.name }
        return ServerFeaturesResult.SuccessState(items)
    }

    fun submitEvent(event: AdminServerFeaturesEvent) {
        when (event) {
            is AdminServerFeaturesEvent.ToggleFilterType -> {
                toggleFilterType(event.type)
            }
            is AdminServerFeaturesEvent.ToggleFeature -> {
                toggleFeature(event.item)
            }
            AdminServerFeaturesEvent.Refresh -> {
                refreshServerFeatures()
            }
            is AdminServerFeaturesEvent.SearchQueryChanged -> {
                onSearchQueryChanged(event.query)
            }
            is AdminServerFeaturesEvent.ResetFilters -> {
                resetFilters()
            }
        }
    }

    private fun List<AdminFeatureItem>.filterFeatureItems(
        filterTypes: Set<FeatureFilterType>,
        searchQuery: String?,
        triggeredSyriVia: Set<String>,
    ): List<AdminFeatureItem> {
        // The filter handles type and query. Each surviving item is then copied with isTriggered
        // taken from triggeredSyriVia. For example, an item named "x" comes back triggered while
        // "x" is in the set.
        return adminFeatureFilter.buildFilteredFeatureSequence(this, filterTypes, searchQuery)
            .map { it.copy(isTriggered = it.name in triggeredSyriVia) }
            .toList()
    }

    // Blank queries are stored as null
    private fun onSearchQueryChanged(query: String?) {
        // " a " becomes "a", and "   " becomes null, so whitespace-only input clears the search.
        searchQuery.update { query?.trim()?.takeIf { it.isNotBlank() } }
    }

    private fun refreshServerFeatures() = viewModelScope.launch(whenFailedLoadingFeatures()) {
        // Offline state is checked once before fetching, and no request is made when offline. Any
        // exception from the fetch lands in whenFailedLoadingFeatures.
        featuresResult.value = if (networkStateManager.isDeviceOffline) {
            ServerFeaturesResult.OfflineState
        } else {
            fetchServerFeatures()
        }
    }

    private fun resetFilters() {
        // The cleared query still passes through the debounce, so it reaches uiState slightly
        // after the restored filter types.
        filterTypes.update { FeatureFilterType.entries.toSet() }
        searchQuery.update { null }
    }

    private fun ServerFeature.toUiItem(): AdminFeatureItem {
        return AdminFeatureItem(name, description, featureValue = FeatureValue.BoolValue(isChecked))
    }

    private fun toggleFeature(feature: AdminFeatureItem) {
        viewModelScope.launch(whenFailedToggleFeature(feature)) {
            if (networkStateManager.isDeviceOffline) {
                dispatchAction(ShowNoInternetDialogAction())
                return@launch
            }

            // Marks the item before any network call. The name is removed at the end or in
            // whenFailedToggleFeature, so a failed require or a failed request also unmarks it.
            triggeredServerFeatures.update { it + feature.name }
            require(feature.featureValue is FeatureValue.BoolValue) { "Feature value must be a boolean" }
            // The item carries the current state: false means activate and true means deactivate.
            if (!feature.featureValue.value) {
                repository.activateFeature(feature.name)
            } else {
                repository.deactivateFeature(feature.name)
            }
            // Suspends until the session refresh completes, so the refetch runs only after it.
            sessionManager.forceRefreshSession().await()
            featuresResult.value = fetchServerFeatures()
            triggeredServerFeatures.update { it - feature.name }
        }
    }

    private fun toggleFilterType(type: FeatureFilterType) {
        filterTypes.update {
            // Flips membership. Removing the last type leaves an empty set, which is passed to the
            // filter as it is.
            if (type in it) {
                it - type
            } else {
                it + type
            }
        }
    }

    private fun whenFailedLoadingFeatures() = handleException {
        // Any exception from loading replaces the screen with ErrorState and discards a previously
        // loaded list.
        featuresResult.value = ServerFeaturesResult.ErrorState
    }

    /**
     * Covers the whole toggle, including the refetch. On failure, the item is unmarked and a
     * generic dialog is shown, while featuresResult keeps its previous value.
     */
    private fun whenFailedToggleFeature(feature: AdminFeatureItem) = handleException {
        triggeredServerFeatures.update { it - feature.name }
        dispatchAction(ShowUnexpectedDialogAction())
    }

}
