/*
 * Backs an admin screen that lists experiments as boolean flags, lets the user filter and search
 * them, and sends flag changes to the repository. A refresh writes the loaded list into
 * `featuresResult`. `uiState` then combines that list with the filter types, the names with
 * requests in flight and the debounced query, and rebuilds the screen state on the default
 * dispatcher. Toggles and assignments run one at a time under a mutex. Each one sends the full set
 * of names that should stay active and replaces the list with what the repository returns.
 * "Unassign all" clears the assignments, waits for a session refresh, then reloads.
 */
package com.pelratra.android.admin.features.experiment.ui

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.network2.NetworkInfoProvider
import com.pelratra.android.admin.features.client.ui.ClientPropertiesState
import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import com.pelratra.android.admin.features.common.ui.FeatureValue
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.ShowUnexpectedDialogAction
import com.pelratra.android.core.experiments.Experiment
import com.pelratra.android.core.experiments.ExperimentsRepository2
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.util.Logger
import com.pelratra.android.errors.ShowNoInternetDialogAction
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import featurefilter.AdminFeatureFilter
import featurefilter.FeatureFilterType
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

class AdminExperimentsViewModel(
    application: Application,
    private val repository: ExperimentsRepository2,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val sessionManager: SessionManager2,
    private val dispatchers: CoroutineDispatchers,
    private val adminFeatureFilter: AdminFeatureFilter,
    private val networkStateManager: NetworkInfoProvider,
) : ComposeViewModel(application), NavigationViewModelDelegate by navigationViewModelDelegate{

    private val searchQuery = MutableStateFlow<String?>(null)
    /**
     * Waits 50 ms after the last keystroke and drops repeats, so typing quickly rebuilds the list
     * only once.
     */
    private val updateSearchQuery = searchQuery.debounce(50).distinctUntilChanged().defaultShareIn()

    /**
     * Starts as Loading, so the screen shows loading until the refresh launched from init
     * finishes.
     */
    private val featuresResult = MutableStateFlow<ExperimentsResult>(ExperimentsResult.Loading)
    /**
     * All filter types are on by default, and resetFilters restores this set.
     */
    private val filterTypes = MutableStateFlow(FeatureFilterType.entries.toSet())
    /**
     * Holds the names whose assignment request is in flight. They are shown as triggered and are
     * removed when the request succeeds, fails or cannot run.
     */
    private val triggeredServerFeatures = MutableStateFlow(emptySet<String>())

    /**
     * Makes each assignment build on the list left by the previous one, because every request
     * sends the whole active set.
     */
    private val mutex = Mutex()

    /**
     * A change in any of the four flows rebuilds the state. Until the first rebuild, collectors
     * see a default AdminExperimentsUiState.
     */
    val uiState = combine(
        featuresResult,
        filterTypes,
        triggeredServerFeatures,
        updateSearchQuery,
        transform = ::buildUiState
    ).defaultStateIn(AdminExperimentsUiState())

    init {
        launchRefreshExperiments()
    }

    private suspend fun buildUiState(
        experimentsResult: ExperimentsResult,
        filterTypes: Set<FeatureFilterType>,
        triggeredServerFeatures: Set<String>,
        searchQuery: String?,
    ): AdminExperimentsUiState = withContext(dispatchers.default) {
        // A Loaded list that filters down to nothing becomes Empty rather than Loaded with an
        // empty list.
        val propsState = when (experimentsResult) {
            is ExperimentsResult.Error -> ClientPropertiesState.Error
            is ExperimentsResult.Loading -> ClientPropertiesState.Loading
            is ExperimentsResult.Offline -> ClientPropertiesState.Offline
            is ExperimentsResult.Loaded -> {
                val filtered = filterFeatureItems(
                    items = experimentsResult.items,
                    filterTypes = filterTypes,
                    searchQuery = searchQuery,
                    triggeredSyriVia = triggeredServerFeatures
                )
                if (filtered.isEmpty()) ClientPropertiesState.Empty else ClientPropertiesState.Loaded(filtered)
            }
        }
        AdminExperimentsUiState(
            isFeatureActivelyToggled = filterTypes.contains(FeatureFilterType.ACTIVE),
            isFeatureInactivelyToggled = filterTypes.contains(FeatureFilterType.INACTIVE),
            isFeatureBrokenToggled = filterTypes.contains(FeatureFilterType.BROKEN),
            state = propsState,
        )
    }

    /**
     * The adminFeatureFilter does the filtering. Each remaining item is copied with isTriggered
     * set when its name is in the in-flight set.
     */
    private fun filterFeatureItems(
        items: List<AdminFeatureItem>,
        filterTypes: Set<FeatureFilterType>,
        searchQuery: String?,
        triggeredSyriVia: Set<String>,
    ): List<AdminFeatureItem> = adminFeatureFilter.buildFilteredFeatureSequence(
        originalItems = items,
        filterTypes = filterTypes,
        searchQuery = searchQuery
    ).map { featureItem ->
        featureItem.copy(isTriggered = triggeredSyriVia.contains(featureItem.name))
    }.toList()

    fun submitEvent(event: AdminExperimentsEvent) {
        when (event) {
            is AdminExperimentsEvent.Reset -> resetFilters()
            is AdminExperimentsEvent.SearchQueryChanged -> onSearchQueryChanged(event.query)
            is AdminExperimentsEvent.ToggleFeature -> toggleFeature(event.item)
            is AdminExperimentsEvent.ToggleFilterType -> toggleFilterType(event.type)
            is AdminExperimentsEvent.Refresh -> launchRefreshExperiments()
            is AdminExperimentsEvent.UnassignAll -> unassignAllXps()
            is AdminExperimentsEvent.AssignFeature -> assignXps(event.name, assign = true)
        }
    }

    /**
     * Checks for offline before fetching. Any exception during the fetch turns the state into
     * Error through whenFailedLoadingFeatures.
     */
    private fun launchRefreshExperiments() = viewModelScope.launch(whenFailedLoadingFeatures()) {
        if (networkStateManager.isDeviceOffline) {
            featuresResult.value = ExperimentsResult.Offline
            return@launch
        }
        featuresResult.value = repository.fetchExperiments()
            .map { experiment -> toUiItem(experiment) }
            .sortedBy { feature -> feature.name }
            .let(ExperimentsResult::Loaded)
    }

    private fun onSearchQueryChanged(query: String?) {
        // Trims the query and stores null when it is blank. For example, "  abc " becomes "abc",
        // and "   " becomes null, which means no search.
        searchQuery.update { query?.trim()?.takeIf { it.isNotBlank() } }
    }

    private fun resetFilters() {
        filterTypes.update { FeatureFilterType.entries.toSet() }
        searchQuery.update { null }
    }

    /**
     * Every experiment becomes a BoolValue item, which the cast in assignXps depends on.
     */
    private fun toUiItem(experiment: Experiment) = AdminFeatureItem(
        name = experiment.name,
        description = experiment.description,
        isBroken = experiment.isBroken,
        featureValue = FeatureValue.BoolValue(tryBoolean(experiment.value))
    )

    private fun toggleFeature(feature: AdminFeatureItem) {
        // Throws IllegalArgumentException on the calling thread, before any coroutine is launched.
        require(feature.featureValue is FeatureValue.BoolValue) {
            "Feature value must be a boolean"
        }
        assignXps(feature.name)
    }

    private fun toggleFilterType(
        filterType: FeatureFilterType,
    ) {
        // Adds the type if it is absent and removes it if it is present. For example, {ACTIVE,
        // INACTIVE, BROKEN} toggled with BROKEN becomes {ACTIVE, INACTIVE}.
        filterTypes.update { types ->
            if (types.contains(filterType))
                types - filterType
            else
                types + filterType
        }
    }

    private fun tryBoolean(value: Any?): Boolean = try {
        // Only a value whose string form equals "true", ignoring case, gives true. Null becomes
        // "null", which gives false.
        value.toString().toBoolean()
    } catch (e: Exception) {
        Logger.error(message = "Failed to parse boolean value", throwable = e)
        false
    }

    private fun whenFailedLoadingFeatures() = handleException { exception ->
        featuresResult.value = ExperimentsResult.Error
    }

    /**
     * Removes the name from the in-flight set so the item does not stay marked as triggered, then
     * shows the unexpected-error dialog.
     */
    private fun whenFailedToggleFeature(name: String) = handleException { exception ->
        triggeredServerFeatures.update { it - name }
        dispatchAction(ShowUnexpectedDialogAction())
    }

    /**
     * With the default assign = false, the call flips the item's current value. AssignFeature
     * passes true, which forces the item to active.
     */
    private fun assignXps(name: String, assign: Boolean = false) = viewModelScope.launch(whenFailedToggleFeature(name)) {
        if (networkStateManager.isDeviceOffline) {
            dispatchAction(ShowNoInternetDialogAction())
            return@launch
        }
        mutex.withLock {
            // The name is added before the list is read, so the mapping below treats this item as
            // toggled.
            triggeredServerFeatures.update { it + name }
            val propsResult = featuresResult.value
            if (propsResult !is ExperimentsResult.Loaded) {
                triggeredServerFeatures.update { it - name }
                return@withLock
            }
            // Only a Loaded list reaches this point, so its items are the current flags.
            val items = (propsResult as? ExperimentsResult.Loaded)?.items.orEmpty()
            // Features currently being toggled are sent with their value flipped; an assigned name
            // is sent as active, whether or not the list holds it.
            val keepActiveFlags = items.mapNotNull { item ->
                val isToggled = triggeredServerFeatures.value.contains(item.name)
                // Values are read as BoolValue, which holds for every item built by toUiItem.
                val originalValue = (item.featureValue as FeatureValue.BoolValue).value
                // For example, a toggled item that is currently true gives false when assign is
                // false, so it is dropped from the set. With assign true it stays active. Items
                // that are not toggled keep their current value.
                val toggledValue = if (isToggled) assign || !originalValue else originalValue
                item.name.takeIf { toggledValue }
            }.let { flags -> if (assign && name !in flags) flags + name else flags }
            // The repository receives every name that should remain active and returns the updated
            // experiments, which replace the list sorted by name.
            val experiments = repository.assignAllAndGet(keepActiveFlags)
                .map { experiment -> toUiItem(experiment) }
                .sortedBy { feature -> feature.name }
            featuresResult.value = ExperimentsResult.Loaded(experiments)
            triggeredServerFeatures.update { it - name }
        }
    }

    /**
     * Clears the assignments, waits for the forced session refresh to complete, then reloads the
     * list. The default handleException handles any failure.
     */
    private fun unassignAllXps() = viewModelScope.launch(handleException()) {
        repository.unassignAllXps()
        sessionManager.forceRefreshSession().await()
        launchRefreshExperiments()
    }
}
