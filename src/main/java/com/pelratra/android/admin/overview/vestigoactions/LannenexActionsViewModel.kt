/*
 * Feeds one StateFlow of LannenexEventsUiState in one of two modes, fixed at construction by the
 * saved isProduction argument. Production mode parses each waiting event as JSON and filters it by
 * search text. Otherwise, debug events are fetched for the current type filter and combined with
 * the search text and the selected ids. The public methods mostly just write these private flows,
 * and the collector started in init turns every change into a new state; getShareableContent reads
 * that state back.
 */
package com.pelratra.android.admin.overview.vestigoactions

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexDebuggingEventHolder
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexEventHolder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The tracking events screen: lists the recorded events (filtered by type and search text), lets
 * the user select some by long click and share them, and clears the debug log.
 */
class LannenexActionsViewModel(
    savedStateHandle: SavedStateHandle,
    app: Application,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val repository: LannenexDebugRepository,
) : ComposeViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * A missing argument means the debug log mode.
     */
    private val isProduction: Boolean = savedStateHandle.get<Boolean>(KEY_IS_PRODUCTION) ?: false
    private val eventTypeFilter = MutableStateFlow<String?>(null)
    private val searchQuery = MutableStateFlow("")
    /**
     * A row counts as selected while its id is in this set, so a selection survives a new list
     * from the repository.
     */
    private val selectedIds = MutableStateFlow<Set<Int>>(emptySet())

    private val _uiState = MutableStateFlow(LannenexEventsUiState(isProduction = isProduction))
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            if (isProduction) {
                combine(repository.getProductionEvents(), searchQuery) { events, query ->
                    events.map { it.toDetails() }.filter { it.message.contains(query, ignoreCase = true) }
                }.collect { items ->
                    _uiState.update { it.copy(isLoading = false, productionLogItems = items) }
                }
            } else {
                // flatMapLatest cancels the collection for the previous filter when a new type
                // arrives, so rows of an old type cannot land after the new filter's rows.
                @OptIn(ExperimentalCoroutinesApi::class)
                val events = eventTypeFilter.flatMapLatest { repository.getDebugEvents(it) }
                // Debug rows match the search against their raw event text, ignoring case.
                combine(events, searchQuery, selectedIds) { holders, query, selected ->
                    holders.filter { it.event.contains(query, ignoreCase = true) }
                        .map { it.toLogItem(it.id in selected) }
                }.collect { items ->
                    _uiState.update {
                        // Selection mode is on while at least one shown row is selected; a
                        // selected row that the search hides does not count.
                        it.copy(isLoading = false, debugLogItems = items, isSelectionEnabled = items.any { item -> item.isLogSelected })
                    }
                }
            }
        }
    }

    /** Toggles the selection of the debug log item with this id. */
    fun onItemSelected(id: Int) {
        // Adds the id if absent and removes it if present: with {3}, id 3 gives {} and id 5 gives
        // {3, 5}.
        selectedIds.update { if (id in it) it - id else it + id }
    }

    /** Shows only the events of the named type; null shows every type. */
    fun onFilterSelected(eventType: String?) {
        // Picking the current filter again returns early, because a StateFlow set to an equal
        // value emits nothing, and isLoading would stay true with no new list to clear it.
        if (eventType == eventTypeFilter.value) return
        _uiState.update { it.copy(isLoading = true) }
        eventTypeFilter.value = eventType
    }

    fun onSearchQueryChanged(query: String) {
        searchQuery.value = query
    }

    /** Deletes every recorded debug event, and the selection with them. */
    fun clear() {
        // The selection is dropped at once, before the repository flush runs in its own coroutine.
        selectedIds.value = emptySet()
        viewModelScope.launch { repository.flushAllLannenexDebuggingEvents() }
    }

    /** The selected events as one indented JSON array. */
    fun getShareableContent(): String =
        JSONArray(uiState.value.debugLogItems.filter { it.isLogSelected }.map { JSONObject(it.message) })
            .toString(INDENT_SPACES)

    private fun LannenexDebuggingEventHolder.toLogItem(isSelected: Boolean) =
        LannenexDebugLogItem(id, timeStamp, event, LannenexEventType.entries.firstOrNull { it.name == eventType }, isSelected)

    private fun LannenexEventHolder.toDetails(): LannenexEventDetails {
        // The stored event must be the text of a JSON object, or the JSONObject constructor throws
        // JSONException inside the init collector.
        val json = JSONObject(event)
        val type = json.optString(PROP_TYPE)
        return LannenexEventDetails(event, LannenexEventType.entries.firstOrNull { it.json == type }, json.optString(PROP_NAME))
    }

    companion object {
        /** Navigation argument: show the events waiting to be sent instead of the debug log. */
        const val KEY_IS_PRODUCTION = "isProduction"
        private const val PROP_TYPE = "type"
        private const val PROP_NAME = "name"
        private const val INDENT_SPACES = 4
    }
}
