/*
 * Builds the flight price-check list: each new search state goes through onNewSearchState to
 * updateListData, which runs extractItems on the IO dispatcher and publishes the result as a new
 * ui state. extractItems calls the add helpers in a fixed order, appending to one shared list:
 * header, hint, top result, subtitle or loading label, up to three alternatives, then closing
 * items once the search completes. The order of the add calls is the order of the rows on screen.
 * A flag in the saved state handle makes the hint's tracking event fire at most once. The last
 * emitted search state is kept so the list can be rebuilt without a new one.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.app.Application
import android.content.Context
import android.text.SpannableString
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.pricecheck.PriceCheckTracker
import app.pricecheck2.PriceCheckDividerItem
import app.pricecheck2.PriceCheckPriceAlertItem
import app.pricecheck2.PriceCheckSeeAllFlightsItem
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.core.toolkit.text.StyledTextParser
import com.pelratra.android.core.toolkit.text.withSpan
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.search.flight.pricecheck.header.PriceCheckHeaderItem
import com.pelratra.android.search.flight.pricecheck.inline.PriceCheckInlineItem
import com.pelratra.android.search.flight.briterex.BriteRexFlights
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.results.list.flight.adapter.delegates.PriceCheckNoResultsItem
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.elvavo.service.flight.iris.IrisFlightSearchResults
import com.pelratra.android.elvavo.service.flight.iris.PriceCheckResults
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import flight.priceprediction.icon.BriteRexTracker
import styling.TextStyles as HeaderSpans
import prediction.PredictionType
import search.results2.SearchResultItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PriceCheckFlightsViewModel(
    app: Application,
    private val savedStateHandle: SavedStateHandle,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val styledTextService: StyledTextParser,
    private val priceCheckTracker: PriceCheckTracker,
    private val briteRexTracker: BriteRexTracker,
) : BaseViewModel(app) {

    /**
     * Starts as an empty default state; each later value replaces the whole list.
     */
    private val _uiState = MutableStateFlow(FlightPriceCheckUiState())
    val uiState: StateFlow<FlightPriceCheckUiState> = _uiState.asStateFlow()

    /**
     * Adds nothing when there is no hint or its prediction is UNDECIDED. A hint that passes is
     * handed to tracking before it is added, and trackBriteRex only records it once the search is
     * complete.
     */
    private fun addFlightBriteRexHint(
        list: MutableList<SearchResultItem?>,
        searchState: FlightSearchState,
    ) {
        val hint = searchState.getBriteRex()
            .takeUnless { it?.prediction == PredictionType.UNDECIDED }
            ?.also { trackBriteRex(searchState, it) }
        hint?.let { list.add(it) }
    }

    /**
     * Fills the alternatives so that at most ALTERNATIVE_RESULTS_ON_SCREEN distinct, non-duplicate
     * ids follow the top result. When isBestExactMatchResult is true, the best result already sits
     * at the top, so alternative is offered in its slot instead.
     */
    @VisibleForTesting
    internal fun addOtherPriceCheckResults(
        list: MutableList<SearchResultItem?>,
        responseAdapter: IrisFlightSearchResults,
        priceCheckData: PriceCheckResults,
        isBestExactMatchResult: Boolean,
    ) {
        // Tracks ids already added so cheapest, best or alternative, and fastest never show the
        // same result twice.
        val addedResultIds: MutableSet<String> = HashSet()
        // Id of the result shown at the top: the exact match, or the best result used in its place.
        val shownResultId = if (isBestExactMatchResult) priceCheckData.best?.resultId else priceCheckData.exactMatch?.resultId

        // Cheapest
        priceCheckData.cheapest
            .takeUnless { it?.resultId == shownResultId || addedResultIds.contains(it?.resultId) }
            ?.let {
                list.add(it)
                addedResultIds.add(it.resultId)
            }

        // Best
        if (!isBestExactMatchResult) {
            priceCheckData.best
                .takeUnless { it?.resultId == priceCheckData.exactMatch?.resultId || addedResultIds.contains(it?.resultId) }
                ?.let {
                    list.add(it)
                    addedResultIds.add(it.resultId)
                }
        } else {
            priceCheckData.alternative
                .takeUnless { it?.resultId == shownResultId || addedResultIds.contains(it?.resultId) }
                ?.let {
                    list.add(it)
                    addedResultIds.add(it.resultId)
                }
        }

        // Fastest
        priceCheckData.fastest
            .takeUnless { it?.resultId == shownResultId || addedResultIds.contains(it?.resultId) }
            ?.let {
                list.add(it)
                addedResultIds.add(it.resultId)
            }

        // If required, get some more results
        val requiredAdditionalResults = ALTERNATIVE_RESULTS_ON_SCREEN - addedResultIds.size
        // Example: cheapest and fastest share an id, so only two ids are added, and one more
        // result is taken from the recommended list.
        if (requiredAdditionalResults > 0) {
            // Six recommended results are fetched so there are spares after filtering. Sponsored
            // results, the result shown at the top and ids already shown are dropped, and if fewer than needed
            // survive, fewer are added.
            val results = responseAdapter.getDefaultFilteredResults(SortType.RECOMMENDED, OVERFLOW_RESULT_COUNT)
                .asSequence()
                .filterNot {
                    // Sponsored results are skipped, so fewer results than required can be added.
                    it.isSponsored || it.resultId == shownResultId || addedResultIds.contains(
                        it.resultId
                    )
                }
                .toList()
            // take caps the additions at the shortfall. If fewer results survive the filter, the
            // list ends up shorter than ALTERNATIVE_RESULTS_ON_SCREEN.
            list.addAll(results.take(requiredAdditionalResults))
        }
    }

    /**
     * Adds one header item carrying the parsed header and subheader, or nothing when both messages
     * are missing or blank.
     */
    @VisibleForTesting
    internal fun addPriceCheckHeader(
        list: MutableList<SearchResultItem?>,
        context: Context,
        searchState: FlightSearchState,
    ) {
        // Messages are looked up by id, and a missing message list counts as empty. The first
        // message with a matching id wins.
        val headerText = searchState.getPriceCheckMessages().orEmpty()
            .firstOrNull { it.id == ID_PRICE_CHECK_HEADER }
            ?.text
            ?.takeUnless { it.isNullOrBlank() }

        val subHeaderText = searchState.getPriceCheckMessages().orEmpty()
            .firstOrNull { it.id == ID_PRICE_CHECK_SUB_HEADER }
            ?.text
            ?.takeUnless { it.isNullOrBlank() }

        if (headerText != null || subHeaderText != null) {
            // Only present texts are parsed, so the header item can hold a null header or a null
            // subheader, but never both.
            val headerTextSpanned = headerText?.let {
                styledTextService.parseKayakStyledText(context, it)
            }
            val subHeaderTextSpanned = subHeaderText?.let {
                styledTextService.parseKayakStyledText(context, it)
            }

            list.add(PriceCheckHeaderItem(headerTextSpanned, subHeaderTextSpanned))
        }
    }

    /**
     * While the search is still running, the exact-price shimmer is turned on for the added
     * result.
     */
    private fun MutableList<SearchResultItem?>.addWithShimmerVisibility(
        searchState: FlightSearchState,
        result: MergedFlightSearchResult,
    ) {
        // This writes into the result object itself, so the flag stays set on the instance held by
        // the price-check data.
        result.setIsPriceCheckExactPriceShimmerVisible(!searchState.isSearchComplete)
        add(result)
    }

    /**
     * Adds the exact match, or the best result when there is no exact match, and adds nothing when
     * both are missing. Returns true only in the best-result case, and the caller uses that flag
     * to choose which alternatives follow.
     */
    @VisibleForTesting
    internal fun addPriceCheckResult(
        list: MutableList<SearchResultItem?>,
        searchState: FlightSearchState,
        priceCheckData: PriceCheckResults,
    ): Boolean {
        val exactResult = priceCheckData.exactMatch
        val bestResult = priceCheckData.best

        var bestResultAddedToList = false

        if (exactResult != null) {
            list.addWithShimmerVisibility(searchState, exactResult)
        } else if (bestResult != null) {
            list.addWithShimmerVisibility(searchState, bestResult)
            bestResultAddedToList = true
        }

        return bestResultAddedToList
    }

    /**
     * Shows the loading label while the search is running and alternatives are loading, and the
     * server subtitle only once the search is complete. A search that is still running without
     * loading alternatives gets neither.
     */
    @VisibleForTesting
    internal fun addPriceCheckSubtitle(
        list: MutableList<SearchResultItem?>,
        context: Context,
        searchState: FlightSearchState,
        isAIHintVisible: Boolean,
    ) {
        val subtitle = searchState.getPriceCheckMessages().orEmpty()
            .firstOrNull { it.id == ID_PRICE_CHECK_SUBTITLE }
            ?.text
            ?.takeUnless { it.isNullOrBlank() }

        val priceCheckResults = searchState.responseAdapter.priceCheckResults

        // If the search in still in progress and the alternatives are loading
        if (!searchState.isSearchComplete && priceCheckResults.isAlternativesLoading()) {
            // A loading label is displayed
            val loadingText = context.getString(AppResources.StringResources.PRICE_CHECK_SKELETON_MESSAGE)
            // The loading label comes from local string resources with a small header style, not
            // from the server messages.
            val spannedText = SpannableString.valueOf(loadingText).withSpan(HeaderSpans.headerSmall(context))
            list.add(PriceCheckInlineItem(spannedText, isAIHintVisible))
        } else if (searchState.isSearchComplete && subtitle != null) {
            // Else is the search is complete and the subtitle is available, it's displayed
            list.add(PriceCheckInlineItem(styledTextService.parseKayakStyledText(context, subtitle), isAIHintVisible))
        }
    }

    @VisibleForTesting
    internal fun addBriteRexHint(
        list: MutableList<SearchResultItem?>,
        searchState: FlightSearchState,
    ) {
        addFlightBriteRexHint(list, searchState)
    }

    /**
     * Runs on the IO dispatcher and returns the assembled list, which may hold nulls. Each helper
     * appends to the list, so the call order here fixes the row order.
     */
    @VisibleForTesting
    internal suspend fun extractItems(context: Context, searchState: FlightSearchState) = withContext(coroutineDispatchers.io) {
        val adapter = searchState.responseAdapter
        val priceCheckData = adapter.priceCheckResults
        // An empty airport code is passed on when the request or its origin or destination is
        // missing.
        val originCode = searchState.request?.origin?.airportCode ?: ""
        val destinationCode = searchState.request?.destination?.airportCode ?: ""

        val list = mutableListOf<SearchResultItem?>()

        // Header
        addPriceCheckHeader(list, context, searchState)

        addBriteRexHint(list, searchState)

        // Exact match or in progress best match
        val bestResultAddedToList = addPriceCheckResult(list, searchState, priceCheckData)

        // Loading or alternative subtitle depending on search state
        addPriceCheckSubtitle(list, context, searchState, (priceCheckData.exactMatch != null || bestResultAddedToList))

        // Alternative results (not loading)
        if (searchState.isSearchComplete || !priceCheckData.isAlternativesLoading()) {
            // Skipped while a running search still has alternatives loading, because the loading
            // label stands in for them.
            addOtherPriceCheckResults(list, adapter, priceCheckData, bestResultAddedToList)
        }

        // Separator if the search is finished
        if (searchState.isSearchComplete && !adapter.hasResults) {
            // A completed search with no results ends with a no-results row and a divider instead
            // of the see-all and price alert rows.
            list.add(PriceCheckNoResultsItem)
            list.add(PriceCheckDividerItem)
        } else if (searchState.isSearchComplete) {
            list.add(getPriceCheckSeeAllFlightsItem())
            list.add(PriceCheckPriceAlertItem(originCode, destinationCode, PlacementType.INLINE))
            list.add(PriceCheckDividerItem)
        }

        list

    }

    @VisibleForTesting
    internal fun getPriceCheckSeeAllFlightsItem(): SearchResultItem {
        return PriceCheckSeeAllFlightsItem(context.getString(AppResources.StringResources.FLIGHTS_PRICE_CHECK_SEE_ALL_RESULTS))
    }

    private fun isBriteRexTracked() = savedStateHandle.get<Boolean?>(KEY_PRICE_PREDICTION_TRACKED) == true

    private fun setBriteRexTracked(value: Boolean) {
        savedStateHandle.set(KEY_PRICE_PREDICTION_TRACKED, value)
    }

    /**
     * Does nothing until the search is complete, so hints shown during polling are not tracked.
     */
    private fun trackBriteRex(searchState: FlightSearchState, briteRex: BriteRexFlights) {
        if (searchState.isSearchComplete) {
            // Tracked only once; the flag is kept in the saved state handle
            try {
                val alreadyTracked = isBriteRexTracked()
                // The flag is set before the tracker call, so if trackBriteRexShown throws, the
                // event is not retried on later states.
                setBriteRexTracked(true)

                if (!alreadyTracked) {
                    briteRexTracker.trackBriteRexShown(briteRex)
                }
            } catch (t: Exception) {
                // Tracking failures are logged and swallowed, so the list is still built.
                Logger.error(message = "Failed to track price prediction", throwable = t)
            }
        }
    }

    /**
     * A fatal or polling error closes the screen. A state without a request is ignored and leaves
     * the current list unchanged.
     */
    fun onNewSearchState(context: Context, searchState: FlightSearchState) {
        if (searchState.isFatalOrPollError) {
            finishActivityCommand.call()
        } else if (searchState.request != null) {
            updateListData(context, searchState)
        }
    }

    fun trackPriceCheckPollingComplete() {
        priceCheckTracker.trackPriceCheckPollingComplete()
    }

    /**
     * With no state passed, the last emitted search state is reused, which rebuilds the list from
     * it, for example with a new context.
     */
    fun updateListData(context: Context, searchState: FlightSearchState = _uiState.value.searchState) {
        viewModelScope.launch {
            suspendRunCatching {
                val priceCheckData = searchState.responseAdapter.priceCheckResults
                val items = extractItems(context, searchState)

                // tryEmit on a MutableStateFlow always succeeds. Nulls are dropped here, so the ui
                // only ever receives non-null items.
                _uiState.tryEmit(
                    FlightPriceCheckUiState(
                        searchState = searchState,
                        isPriceCheckExactLoading = priceCheckData.isExactLoading(),
                        isPriceCheckAlternativeLoading = priceCheckData.isAlternativesLoading(),
                        items = items.filterNotNull(),
                    )
                )
            }.onFailure {
                // On any failure the previous ui state stays in place and an error dialog is
                // requested.
                Logger.error(message = "PriceCheck data could not be updated", throwable = it)
                showUnexpectedErrorDialogCommand.call()
            }
        }
    }

    companion object {
        /**
         * Maximum number of alternative results on screen: all of them if they are available, full whenever possible
         */
        private const val ALTERNATIVE_RESULTS_ON_SCREEN = 3

        /**
         * Number of result if some are missing
         */
        private const val OVERFLOW_RESULT_COUNT = 6

        /**
         * These ids must match the message ids in the search response. A mismatch silently hides
         * the header, subheader or subtitle.
         */
        private const val ID_PRICE_CHECK_HEADER = "PRICE_CHECK_HEADER"
        private const val ID_PRICE_CHECK_SUB_HEADER = "PRICE_CHECK_SUBHEADER"
        private const val ID_PRICE_CHECK_SUBTITLE = "PRICE_CHECK_SUBTITLE"

        /**
         * Stored in the saved state handle, so the tracked flag survives state restoration for
         * this view model.
         */
        private const val KEY_PRICE_PREDICTION_TRACKED = "PriceCheckFlightsViewModel.KEY_PRICE_PREDICTION_TRACKED"
    }
}
