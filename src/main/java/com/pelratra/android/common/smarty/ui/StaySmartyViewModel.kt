/*
 * Turns a submitted sheet context and typed query text into search results for the stay sheet.
 * Query text is debounced and deduplicated, then combined with the current context to request
 * items from the repository on the io dispatcher. Those results, the popular hotels flow and the
 * context are merged into uiState. submitContext has to be called before any results are
 * requested, because a null context yields an empty list.
 */
package com.pelratra.android.common.smarty.ui

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.common.smarty.data.PopularHotelsProvider
import com.pelratra.android.common.smarty.data.SmartyRepository
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import smarty.api.SmartyApiRequestData
import smartyitem.SmartyItem

@Suppress("LongParameterList")
class StaySmartyViewModel(
    application: Application,
    private val smartyRepository: SmartyRepository,
    private val smartyPopularStaysRepository: PopularHotelsProvider,
    private val dispatchers: CoroutineDispatchers,
) : ComposeViewModel(application) {

    /**
     * Null until submitContext runs; while it is null, no repository request is made and the title
     * and placeholder are empty.
     */
    private val smartyContext = MutableStateFlow<SmartySheetContext?>(null)

    private val searchQuery = MutableStateFlow<String?>(null)
    /**
     * Waits 50 ms after the last change and drops repeats, so rapid typing triggers a single
     * request for the settled value.
     */
    private val updateSearchQuery = searchQuery
        .debounce(SEARCH_QUERY_DEBOUNCE)
        .distinctUntilChanged()
        .defaultShareIn()

    /**
     * Re-runs the request whenever the context or the settled query changes, running on the io
     * dispatcher; the list starts empty.
     */
    private val resultItems = combine(smartyContext, updateSearchQuery, ::fetchSmartyResults)
        .flowOn(dispatchers.io)
        .defaultStateIn(initialValue = emptyList())

    private val popularHotels = smartyPopularStaysRepository
        .popularHotels
        .defaultStateIn(initialValue = emptyList())

    /**
     * Starts from an all-empty state built from default arguments; distinctUntilChanged skips
     * emitting states that are equal as data classes.
     */
    val uiState = combine(smartyContext, resultItems, popularHotels, ::buildSmartyState)
        .distinctUntilChanged()
        .defaultStateIn(initialValue = buildSmartyState())

    private fun buildSmartyState(
        smartyContext: SmartySheetContext? = null,
        smartyItems: List<SmartyItem> = emptyList(),
        popularHotels: List<SmartyItem> = emptyList()
    ): StaySmartyUiState = StaySmartyUiState(
        title = smartyContext?.title.orEmpty(),
        placeholder = smartyContext?.placeholder.orEmpty(),
        smartyItems = smartyItems,
        popularItems = popularHotels,
    )

    @VisibleForTesting
    internal suspend fun fetchSmartyResults(smartyContext: SmartySheetContext?, query: String?): List<SmartyItem> {
        if (smartyContext == null) {
            return emptyList()
        }

        // A null query is sent as empty text, so a freshly submitted context still requests items
        // before anything is typed.
        return smartyRepository
            .request(
                SmartyApiRequestData(
                    query = query.orEmpty(),
                    cityIds = smartyContext.cityIds,
                    isK4B = false,
                    smartyType = smartyContext.smartyType
                )
            )
    }

    private fun onSearchQueryChanged(query: String?) {
        searchQuery.update {
            // Blank text such as "  " is stored as null, so a cleared field looks the same
            // downstream as the initial state.
            query.takeUnless { it.isNullOrBlank() }
        }
    }

    fun submitContext(context: SmartySheetContext) {
        // Clears the query before switching context, so the previous sheet's text is not carried
        // into the new sheet's request.
        searchQuery.update { null }
        smartyContext.update { context }
    }

    fun submitEvent(event: SmartyEvent) {
        when (event) {
            is SmartyEvent.Query -> onSearchQueryChanged(event.query)
            is SmartyEvent.SubmitSmartyResult -> {
                dispatchCommand(SmartyUiCommand.SubmitResult(event.smartyItem))
                // Resets the query after the result command is dispatched, so the next search
                // starts without the old text.
                searchQuery.update { null }
            }
        }
    }

    companion object {
        /**
         * Milliseconds, as passed to debounce.
         */
        const val SEARCH_QUERY_DEBOUNCE = 50L
    }
}
