/*
 * Drives an admin screen that lists client feature values. It loads features from the repository,
 * turns them into display items, and filters them by the chosen filter types and a debounced
 * search query. Four flows are combined into one UI state built on the default dispatcher: the
 * load result, the filter set, the names being updated, and the debounced query. Events arrive
 * through submitEvent and either change those flows or launch repository calls that end by
 * reloading the list.
 */
package com.pelratra.android.admin.features.client.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import com.pelratra.android.admin.features.server.ui.ScreenState as SyriViaResult
import com.pelratra.android.admin.features.common.ui.FeatureValue
import com.pelratra.android.admin.features.common.ui.valueType
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.ShowUnexpectedDialogAction
import com.pelratra.android.core.features.ClientFeatureDataItem
import com.pelratra.android.core.features.SyriViaRepository
import com.pelratra.android.core.features.FeatureValueType
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import featurefilter.AdminFeatureFilter
import featurefilter.FeatureFilterType
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(FlowPreview::class)
class AdminClientPropertiesViewModel(
    application: Application,
    private val repository: SyriViaRepository,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val dispatchers: CoroutineDispatchers,
    private val adminFeatureFilter: AdminFeatureFilter,
) : ComposeViewModel(application), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Null means no search. onSearchQueryChanged stores only trimmed, non-blank text, so "  "
     * becomes null and " ab " becomes "ab".
     */
    private val searchQuery = MutableStateFlow<String?>(null)

    /**
     * Only the last query typed within 50 ms passes through. A trimmed repeat such as "ab" after
     * "ab " is dropped, so the list is not rebuilt for it.
     */
    private val updateSearchQuery = searchQuery
        .debounce(DEBOUNCE_QUERY)
        .distinctUntilChanged()
        .defaultShareIn()

    private val featuresResult =
        MutableStateFlow<SyriViaResult>(SyriViaResult.LoadingState)

    /**
     * Every filter type starts enabled, so the type filter lets all items through until one is
     * turned off.
     */
    private val filterTypes = MutableStateFlow(FeatureFilterType.entries.toSet())

    // Names of the features whose value update is still in progress
    private val triggeredSyriVia = MutableStateFlow(setOf<String>())

    /**
     * Any change to one of the four inputs rebuilds the whole state. Until each input has produced
     * a value, the default AdminClientPropertiesUiState is shown.
     */
    val uiState: StateFlow<AdminClientPropertiesUiState> =
        combine(
            featuresResult,
            filterTypes,
            triggeredSyriVia,
            updateSearchQuery,
            ::buildUiState,
        ).defaultStateIn(AdminClientPropertiesUiState())

    init {
        // Starts the first load on creation, so featuresResult leaves LoadingState once the fetch
        // succeeds or fails.
        refreshSyriVia()
    }

    private fun onSearchQueryChanged(query: String?) {
        searchQuery.update { query?.trim()?.takeIf(String::isNotBlank) }
    }

    /**
     * Only a successful load is filtered. If the features loaded but none pass the filters, the
     * result is Empty rather than Loaded, e.g. ten items with a query that matches none.
     */
    private suspend fun buildUiState(
        featuresResult: SyriViaResult,
        filterTypes: Set<FeatureFilterType>,
        triggeredSyriVia: Set<String>,
        searchQuery: String?,
    ): AdminClientPropertiesUiState =
        withContext(dispatchers.default) {
            val clientPropertiesState =
                when (featuresResult) {
                    SyriViaResult.ErrorState -> ClientPropertiesState.Error
                    SyriViaResult.LoadingState -> ClientPropertiesState.Loading
                    SyriViaResult.OfflineState -> ClientPropertiesState.Offline
                    is SyriViaResult.SuccessState -> {
                        val filteredItems =
                            filterFeatureItems(
                                items = featuresResult.items,
                                filterTypes = filterTypes,
                                searchQuery = searchQuery,
                                triggeredSyriVia = triggeredSyriVia,
                            )

                        if (filteredItems.isEmpty()) {
                            ClientPropertiesState.Empty
                        } else {
                            ClientPropertiesState.Loaded(filteredItems)
                        }
                    }
                }

            // Each flag is just membership in the filter set, so toggleFilterType adding or
            // removing a type is reflected here directly.
            AdminClientPropertiesUiState(
                isFilterActiveEnabled = FeatureFilterType.ACTIVE in filterTypes,
                isFilterInactiveEnabled = FeatureFilterType.INACTIVE in filterTypes,
                isFilterBrokenEnabled = FeatureFilterType.BROKEN in filterTypes,
                itemsState = clientPropertiesState,
            )
        }

    /**
     * Matching is left to adminFeatureFilter. Each surviving item is then copied with isLoading
     * set when its name is in the in-progress set, so that row shows a pending update.
     */
    private fun filterFeatureItems(
        items: List<AdminFeatureItem>,
        filterTypes: Set<FeatureFilterType>,
        searchQuery: String?,
        triggeredSyriVia: Set<String>,
    ): List<AdminFeatureItem> =
        adminFeatureFilter.buildFilteredFeatureSequence(items, filterTypes, searchQuery)
            .map { adminFeatureItem ->
                adminFeatureItem.copy(isLoading = triggeredSyriVia.contains(adminFeatureItem.name))
            }
            .toList()

    /**
     * Items are sorted by name. LoadingState is not set again here, so a refresh keeps the
     * previous list visible until the new one arrives. A failure goes to the handler, which sets
     * ErrorState.
     */
    private fun refreshSyriVia() = viewModelScope.launch(whenFailedLoadingFeatures()) {
        val syriVia =
            repository.fetchSyriVia()
                .map { it.toUiItem() }
                .sortedBy { it.name }

        featuresResult.value = SyriViaResult.SuccessState(syriVia)
    }

    /**
     * Restores exactly the initial filter state: all types enabled and no query.
     */
    private fun resetFilters() {
        filterTypes.update { FeatureFilterType.entries.toSet() }
        searchQuery.update { null }
    }

    /**
     * The list is reloaded after the reset so it shows the reset values. If resetToClient throws,
     * the reload is skipped and ErrorState is set.
     */
    private fun resetToClientDefaults() = viewModelScope.launch(whenFailedLoadingFeatures()) {
        repository.resetToClient()
        refreshSyriVia()
    }

    private fun resetToSessionDefaults() = viewModelScope.launch(whenFailedLoadingFeatures()) {
        repository.resetToSession()
        refreshSyriVia()
    }

    /**
     * Values are cast safely, so a runtime type that does not match gives null for STRING or INT
     * and false for BOOL. For example, INT with the value "5" becomes IntValue(null).
     */
    private fun ClientFeatureDataItem.toUiItem(): AdminFeatureItem {
        val featureValue =
            when (valueType) {
                FeatureValueType.STRING -> FeatureValue.StringValue(value as? String)
                FeatureValueType.INT -> FeatureValue.IntValue(value as? Int)
                FeatureValueType.BOOL -> FeatureValue.BoolValue(value as? Boolean ?: false)
            }

        return AdminFeatureItem(
            name = name,
            description = description,
            isLoading = false,
            defaultValue = defaultValue?.toString(),
            isBroken = isBroken,
            hasPropMatching = matchedSessionProperty != null,
            featureValue = featureValue,
        )
    }

    /**
     * Single entry point for screen events. Each branch either changes a flow or launches work in
     * viewModelScope.
     */
    fun submitEvent(event: ClientAction) {
        when (event) {
            is ClientAction.OnToggleFeature -> {
                toggleFeature(event.item)
            }

            is ClientAction.ToggleFilterType -> {
                toggleFilterType(event.type)
            }

            is ClientAction.SearchQueryChanged -> onSearchQueryChanged(event.query)

            is ClientAction.ClearFilters -> {
                resetFilters()
            }

            ClientAction.RefreshFetching -> {
                refreshSyriVia()
            }

            is ClientAction.SubmitNewProperty -> {
                submitNewProperty(event.item, event.value)
            }

            ClientAction.ResetToClientDefaults -> {
                resetToClientDefaults()
            }

            ClientAction.ResetToSessionDefaults -> {
                resetToSessionDefaults()
            }
        }
    }

    /**
     * Only boolean features can be toggled. Any other kind throws IllegalArgumentException in the
     * caller before a coroutine starts. The negated value is sent, so true becomes false.
     */
    private fun toggleFeature(feature: AdminFeatureItem) {
        val featureValue = feature.featureValue
        require(featureValue is FeatureValue.BoolValue) { "Feature value must be a boolean" }

        submitNewProperty(feature, !featureValue.value)
    }

    private fun submitNewProperty(feature: AdminFeatureItem, value: Any?) {
        // Marks are kept by feature name, so two updates to the same feature share one mark, and
        // the first to finish removes it.
        viewModelScope.launch(whenFailedFeatureUpdate(feature)) {
            // Mark the feature as being updated
            triggeredSyriVia.update { it.plus(feature.name) }

            repository.setFeatureValue(
                featureName = feature.name,
                valueType = feature.featureValue.valueType,
                value = value,
            )

            // Refresh local state
            refreshSyriVia().join()

            // The update is done, so the feature is no longer marked
            triggeredSyriVia.update { it.minus(feature.name) }
        }
    }

    /**
     * Flips membership of the given type, e.g. {ACTIVE, BROKEN} toggled with ACTIVE becomes
     * {BROKEN}.
     */
    private fun toggleFilterType(type: FeatureFilterType) {
        filterTypes.update { previousFilterTypes ->
            if (type in previousFilterTypes) {
                previousFilterTypes.minus(type)
            } else {
                previousFilterTypes.plus(type)
            }
        }
    }

    /**
     * Without removing the name here, a failed update would leave that row showing as loading
     * indefinitely.
     */
    private fun whenFailedFeatureUpdate(feature: AdminFeatureItem) =
        handleException {
            // The update failed, so the feature is no longer marked
            triggeredSyriVia.update { it.minus(feature.name) }

            dispatchAction(ShowUnexpectedDialogAction())
        }

    /**
     * Any failure in load or reset work replaces the current list with the error state.
     */
    private fun whenFailedLoadingFeatures() = handleException {
        featuresResult.value = SyriViaResult.ErrorState
    }

    private companion object {
        /**
         * Debounce delay for the search query, in milliseconds.
         */
        const val DEBOUNCE_QUERY = 50L
    }
}
