/*
 * Turns Stays search actions into jobs queued on two executors, one for the user's own search and
 * one for cross-sell searches, and routes each executor's results to its own holder: user results
 * go to cyviTixStateRepository and cross-sell results to crossSellResultsRepository. A failed job
 * is fed back into the same executor as a ThrowableSearchJob. The init block connects outside
 * signals. Currency and server-preference changes may refresh the user search, user changes may
 * repoll it, and price alert lists queue saved-status updates. The alert lists come either from
 * the live data or from the V2 repository, depending on Feature_Price_Alerts_Iris_V2. Watch and
 * stop-watch calls go to executiveService, most of them using the user executor's currentSubject,
 * and some also queue a saved-status update after a successful result.
 */
package com.pelratra.android.search.hotels.service

import com.pelratra.android.search.filters.StoreToReapplyFiltersRepository
import app.user2.CurrentUser
import app.user2.CurrentUserViewModel
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.executor.JobResult
import com.pelratra.android.core.server.model.business.ServerChangeSignal
import com.pelratra.android.core.server.model.business.SimpleServerChangeLiveData
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.pricealerts.PriceAlertListLiveData
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.hotels.HotelSearchLiveDataHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.HotelSearchStateHolder as CyviTixStateRepository
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.job.iris.v1.ApprovalDetailsJob
import com.pelratra.android.search.hotels.job.iris.v1.EmptySearchJob
import com.pelratra.android.search.hotels.job.iris.v1.ExpiredSearchJob
import com.pelratra.android.search.hotels.job.iris.v1.IrisSearchExecutor
import com.pelratra.android.search.hotels.job.iris.v1.PriceAlertsSource
import com.pelratra.android.search.hotels.job.iris.v1.SearchSavedStatusUpdateJob
import com.pelratra.android.search.hotels.job.iris.v1.SearchSetFiltersJob
import com.pelratra.android.search.hotels.job.iris.v1.SearchSetSortJob
import com.pelratra.android.search.hotels.job.iris.v1.SearchSetYourFiltersJob
import com.pelratra.android.search.hotels.job.iris.v1.ThrowableSearchJob
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import schedulers.SchedulersProvider
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import search.filters.evaluation.RefreshType
import search.filters.evaluation.SearchWatchService

/**
 * Iris implementation of [StaysSearchService].
 *
 * @property [cyviTixStateRepository] Gateway to post Stays search state.
 * @property [crossSellResultsRepository] Gateway to post Stays crosssell search data.
 * @property [applicationSettingsRepository] Gateway to store search filter state.
 * @property [storeToReapplyFiltersSearchExecutedRepository] Gateway to notify that a Stays user search
 *      has been executed.
 * @property [userStaysSearchExecutor] Executor for Stays user searches.
 * @property [crossSellStaysSearchExecutor]: Executor for Stays crosssell searches.
 * @property [executiveService] [SearchWatchService] instance.
 * @property [priceAlertsLiveData] [PriceAlertListLiveData] instance.
 * @constructor Creates a new [IrisHotelSearchController].
 */
internal class IrisHotelSearchController(
    private val executiveService: SearchWatchService,
    private val cyviTixStateRepository: CyviTixStateRepository,
    private val crossSellResultsRepository: HotelSearchLiveDataHolder,
    private val schedulersProvider: SchedulersProvider,
    private val priceAlertsLiveData: PriceAlertListLiveData,
    userLiveData: CurrentUserViewModel,
    private val storeToReapplyFiltersSearchExecutedRepository: StoreToReapplyFiltersRepository,
    private val userStaysSearchExecutor: StaysSearchJobExecutor,
    private val crossSellStaysSearchExecutor: StaysSearchJobExecutor,
    private val appConfig: AppFeatureConfig,
    simpleServerChangeLiveData: SimpleServerChangeLiveData,
    currencyRepository: CurrencyRepository,
    coroutineDispatchers: CoroutineDispatchers,
    serverPreferencesScope: CoroutineScope,
    private val applicationSettingsRepository: MutablePreferences,
    val priceAlertsV2Repository: IrisPriceAlertsRepository,
    private val loginController: LoginController,
) : StaysSearchService {

    /**
     * The initial built state is posted before any observer or executor subscription is set up, so
     * later reads of searchState find this state rather than whatever the holder held before.
     */
    init {
        // initialize the search state
        cyviTixStateRepository.postSearchValue(HotelSearchState.HotelSearchStateBuilder().build());
        // subscribe to currency changes, so that a new search execution can reload and evaluate the data
        serverPreferencesScope.launch(coroutineDispatchers.io) {
            // Collection lasts as long as serverPreferencesScope and runs serverPreferencesUpdated
            // on the io dispatcher for each currency event; a failure is logged for that event
            // inside the collect block instead of being thrown out of it.
            currencyRepository.currencyUpdateEventFlow.collect {
                suspendRunCatching {
                    serverPreferencesUpdated()
                }.onFailure { e ->
                    Logger.error(message = "Error processing currency update in Stays search", throwable = e)
                }
            }
        }
        // observe user, server preference and price alert changes
        Completable
            // only the subscribing actions need to be on the main thread
            .fromAction {
                // LiveData.observeForever must be called on the main thread, which is why only
                // this action is subscribed on the main scheduler; each callback then receives
                // every later value posted to its live data.
                userLiveData.observeForever(::onUserUpdated)
                simpleServerChangeLiveData.observeForever(::onServerPreferencesChanged)
                priceAlertsLiveData.observeForever(::onPriceAlertsChanged)
            }
            .subscribeOn(schedulersProvider.main())
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())

        // price alerts from the V2 repository are applied only while the V2 feature is enabled
        serverPreferencesScope.launch(coroutineDispatchers.io) {
            // The feature flag is checked on every emission rather than once at subscription, so a
            // flag change takes effect on the next list. onPriceAlertsChanged applies the opposite
            // check, so only one of the two alert sources drives updates for a given flag value.
            priceAlertsV2Repository.getPriceAlerts().collect {
                if (appConfig.Feature_Price_Alerts_Iris_V2()) {
                    handlePriceAlertsUpdate(it)
                }
            }
        }

        // Both result subscriptions are made at construction, so results of jobs enqueued by any
        // later call reach their holder through the lambdas given here.
        subscribeToSearchExecutor(userStaysSearchExecutor) { cyviTixStateRepository.postSearchValue(it) }
        subscribeToSearchExecutor(crossSellStaysSearchExecutor) { crossSellResultsRepository.setSearchData(it) }
    }

    /**
     * The current alert list is read from the live data at call time; before the live data has a
     * value, an empty list is passed.
     */
    override fun stopWatchingSearch(): Single<HotelSearchWatchResult> {
        return executiveService.stopWatchingSearch(
            userStaysSearchExecutor.currentSubject,
            priceAlertsLiveData.getValue() ?: emptyList()
        )
    }

    /**
     * Unlike stopWatchingSearch, the stay-level watch calls are wrapped by handleSaveStateUpdate,
     * so a successful result may also queue a saved-status job.
     */
    override fun stopWatchingStay(stayId: String): Single<HotelSearchWatchResult> {
        return handleSaveStateUpdate(
            executiveService.stopWatchingStay(
                userStaysSearchExecutor.currentSubject,
                stayId
            )
        )
    }

    override fun watchStay(stayId: String): Single<HotelSearchWatchResult> {
        return handleSaveStateUpdate(
            executiveService.watchStay(
                userStaysSearchExecutor.currentSubject,
                stayId
            )
        )
    }

    /**
     * Same as the single-argument watchStay, but also forwards the trip identifiers; encodedTripId
     * may be null and is passed on as given.
     */
    override fun watchStay(
        stayId: String,
        encodedTripId: String?,
        tripName: String
    ): Single<HotelSearchWatchResult> {
        return handleSaveStateUpdate(
            executiveService.watchStay(
                userStaysSearchExecutor.currentSubject,
                stayId,
                encodedTripId,
                tripName
            )
        )
    }

    /**
     * The caller supplies the alert list instead of it being read from priceAlertsLiveData; no
     * saved-status job is queued here.
     */
    override fun stopWatchingSearch(priceAlerts: List<PriceAlert2>): Single<HotelSearchWatchResult> {
        return executiveService.stopWatchingSearch(
            userStaysSearchExecutor.currentSubject,
            priceAlerts
        )
    }

    /**
     * Addresses the stay by an explicit searchId instead of the user executor's currentSubject.
     */
    override fun stopWatchingStay(
        searchId: String,
        stayId: String
    ): Single<HotelSearchWatchResult> {
        return handleSaveStateUpdate(executiveService.stopWatchingStay(searchId, stayId))
    }

    /**
     * Identifies the stay by trip and event instead of by search; the result still goes through
     * handleSaveStateUpdate.
     */
    override fun stopWatchingStay(
        encodedTripId: String,
        tripEventId: Int
    ): Single<HotelSearchWatchResult> {
        return handleSaveStateUpdate(executiveService.stopWatchingStay(encodedTripId, tripEventId))
    }

    /**
     * Not wrapped by handleSaveStateUpdate, so a successful watch queues no extra job here.
     */
    override fun watchSearch(hotelId: String?): Single<HotelSearchWatchResult> {
        return executiveService.watchSearch(hotelId, userStaysSearchExecutor.currentSubject)
    }

    /**
     * Repolls the search when the user changes.
     */
    private fun onUserUpdated(user: CurrentUser) {
        // The user value itself is ignored; whether to repoll is decided only from the stored
        // search state.
        userUpdated()
    }

    /**
     * Applies price alert changes from the live data while Iris V2 price alerts are disabled.
     */
    private fun onPriceAlertsChanged(priceAlerts: List<PriceAlert2>) {
        // Example: with the V2 flag off, every list posted to priceAlertsLiveData is applied; with
        // it on, these lists are dropped and only the V2 repository's lists are used.
        if (!appConfig.Feature_Price_Alerts_Iris_V2()) {
            handlePriceAlertsUpdate(priceAlerts)
        }
    }

    /**
     * Refreshes the search when the server preferences change.
     */
    private fun onServerPreferencesChanged(event: ServerChangeSignal) {
        serverPreferencesUpdated()
    }

    /**
     * @see [onPriceAlertsChanged]
     */
    private fun handlePriceAlertsUpdate(priceAlerts: List<PriceAlert2>) {
        // The list is wrapped as PriceAlertsSource.Fixed so the job receives exactly these alerts,
        // and the current V2 flag value is passed along with them.
        userStaysSearchExecutor.enqueue(
            SearchSavedStatusUpdateJob(
                priceAlerts = PriceAlertsSource.Fixed(priceAlerts),
                isPriceAlertV2 = appConfig.Feature_Price_Alerts_Iris_V2()
            )
        )
    }

    /**
     * doOnSuccess runs its check only when the watch call succeeds and passes the result through
     * unchanged; errors propagate with no job queued.
     */
    private fun handleSaveStateUpdate(
        watchResult: Single<HotelSearchWatchResult>
    ): Single<HotelSearchWatchResult> =
        watchResult.doOnSuccess {
            // Example: a SUCCESS result with both flags on and no signed-in user queues the job;
            // the same result for a signed-in user, or any non-SUCCESS type, queues nothing.
            if (it.type == WatchResultType.SUCCESS &&
                appConfig.Feature_Price_Alerts_Iris_V2() &&
                appConfig.Feature_Freemium_Saving() &&
                !loginController.isUserSignedIn
            ) {
                // Unlike handlePriceAlertsUpdate, this job uses PriceAlertsSource.Lazy and always
                // sets isPriceAlertV2 to true, since the V2 flag was just checked.
                userStaysSearchExecutor.enqueue(
                    SearchSavedStatusUpdateJob(
                        priceAlerts = PriceAlertsSource.Lazy,
                        isPriceAlertV2 = true
                    )
                )
            }
        }

    /**
     * Reached from the currency flow on the io dispatcher and from the server-change observer, and
     * returns early when the stored state has no request.
     */
    private fun serverPreferencesUpdated() {
        val searchState: CyviTixState = cyviTixStateRepository.searchState
        if (searchState.request == null) {
            // this state corresponds to an initial/empty search state
            // in which case we shouldn't refresh
            return
        }
        // Even with a request present, a refresh is enqueued only when the current status asks for
        // one.
        if (searchState.status.isStateThatRequiresRefreshOnServerPreferencesUpdate()) {
            refreshSearch()
        }
    }

    /**
     * Cross-sell searches always use NO_REFRESH with no pre-filtering, and unlike user searches
     * they do not notify storeToReapplyFiltersSearchExecutedRepository.
     */
    private fun startCrossSellSearch(request: IrisHotelRequestAdapter) {
        crossSellStaysSearchExecutor.enqueue(
            IrisSearchExecutor(
                newRequest = request,
                preFiltering = null,
                refreshMode = RefreshType.NO_REFRESH,
                applicationSettingsRepository = applicationSettingsRepository,
            )
        )
    }

    /**
     * The executed-search notification for the request's location is sent before the search job is
     * enqueued.
     */
    private fun startUserSearch(
        request: IrisHotelRequestAdapter,
        preFiltering: StaysFilterSelections?,
    ) {
        // sync storage for the filter/sorting settings
        storeToReapplyFiltersSearchExecutedRepository.staysSearchExecuted(request.location)
        // enqueue
        userStaysSearchExecutor.enqueue(
            IrisSearchExecutor(
                newRequest = request,
                preFiltering = preFiltering,
                refreshMode = RefreshType.NO_REFRESH,
                applicationSettingsRepository = applicationSettingsRepository,
            )
        )
    }

    private fun subscribeToSearchExecutor(
        jobExecutor: StaysSearchJobExecutor,
        onResult: (data: HotelSearchData) -> Unit,
    ) {
        // Results are observed on the main scheduler, so onResult, and with it the state holder
        // updates, runs on the main thread; each emission destructures into the result and the job
        // class used for logging.
        jobExecutor.jobResults
            .observeOn(schedulersProvider.main())
            .subscribe({ (jobResult, jobClass) ->
                when (jobResult) {
                    is JobResult.Success -> {
                        if (appConfig.Feature_Snapshot_Tests_Verbose_Logs()) {
                            // A missing data object or result list is logged as 0 results, and a
                            // missing status as the text "null".
                            val resultCount = jobResult.data?.allResults?.size ?: 0
                            val status = jobResult.data?.status ?: "null"
                            Logger.info(
                                "Snapshots",
                                "Got Stays job result from $jobClass: $resultCount results ($status)"
                            )
                        }
                        // A Success that carries null data delivers nothing to the holder.
                        jobResult.data?.let(onResult)
                    }

                    is JobResult.Failure -> {
                        // The failure is turned into a ThrowableSearchJob on the same executor, so
                        // its outcome comes back through this same subscription like any other job
                        // result.
                        jobExecutor.enqueue(ThrowableSearchJob(jobResult.t))
                    }

                    else -> Logger.errorWithExtras(message = "Unknown search result") {
                        addExtra("jobResult", jobResult)
                    }
                }
            }, RxErrorHandlers.rx3LogExceptions())
    }

    /**
     * A request that is already an IrisHotelRequestAdapter is used as is; any other request is
     * wrapped. startSearch then compares this adapter against the stored request.
     */
    private fun toIris(searchRequest: StaysSearchRequest) =
        if (searchRequest is IrisHotelRequestAdapter) {
            searchRequest
        } else {
            IrisHotelRequestAdapter(searchRequest)
        }

    /**
     * Mirrors serverPreferencesUpdated, but a matching status triggers a repoll instead of a
     * refresh.
     */
    private fun userUpdated() {
        val searchState: CyviTixState = cyviTixStateRepository.searchState
        if (searchState.request == null) {
            // this state corresponds to an initial/empty search state
            // in which case we shouldn't refresh
            return
        }
        if (searchState.status.isStateThatRequiresRepollOnUserUpdate()) {
            repoll()
        }
    }

    // ================== action api ================== //

    override fun clearFilters() {
        // Clearing filters is queued as a Reset action, so it runs after any jobs already waiting
        // on the user executor.
        userStaysSearchExecutor.enqueue(
            SearchSetFiltersJob(
                action = SearchSetFiltersJob.SearchSetFiltersAction.Reset,
                applicationSettingsRepository = applicationSettingsRepository,
            )
        )
    }

    /**
     * Enqueues an EmptySearchJob on the user executor.
     */
    override fun idleIfNotPerformingInstasearch() {
        userStaysSearchExecutor.enqueue(EmptySearchJob())
    }

    /**
     * No job is enqueued here; each holder's refreshSearch is called instead. startSearch takes
     * this path when a stored response can be reused.
     */
    override fun nop() {
        cyviTixStateRepository.refreshSearch()
        crossSellResultsRepository.refreshSearch()
    }

    /**
     * Enqueues an ExpiredSearchJob on the user executor.
     */
    override fun postponeExpiration() {
        userStaysSearchExecutor.enqueue(ExpiredSearchJob())
    }

    /**
     * Passes no new request and no pre-filtering; refreshSearch and repoll differ only in the
     * refresh mode, REGULAR_REFRESH here and REPOLL in repoll.
     */
    override fun refreshSearch() {
        userStaysSearchExecutor.enqueue(
            IrisSearchExecutor(
                newRequest = null,
                preFiltering = null,
                refreshMode = RefreshType.REGULAR_REFRESH,
                applicationSettingsRepository = applicationSettingsRepository,
            )
        )
    }

    override fun repoll() {
        userStaysSearchExecutor.enqueue(
            IrisSearchExecutor(
                newRequest = null,
                preFiltering = null,
                refreshMode = RefreshType.REPOLL,
                applicationSettingsRepository = applicationSettingsRepository,
            )
        )
    }

    override fun resetYourFilters() {
        userStaysSearchExecutor.enqueue(
            SearchSetYourFiltersJob(
                action = SearchSetYourFiltersJob.SearchSetYourFiltersAction.Reset,
                applicationSettingsRepository = applicationSettingsRepository,
            )
        )
    }

    /**
     * A null filter state is passed into ApplyFilters unchanged; resetting is done through
     * clearFilters instead.
     */
    override fun setFilter(newFilterState: HotelFilterData?) {
        userStaysSearchExecutor.enqueue(
            SearchSetFiltersJob(
                action = SearchSetFiltersJob.SearchSetFiltersAction.ApplyFilters(
                    newFilterState
                ),
                applicationSettingsRepository = applicationSettingsRepository,
            )
        )
    }

    /**
     * Enqueues a SearchSetSortJob with the chosen sort on the user executor.
     */
    override fun setSort(sort: SortType) {
        userStaysSearchExecutor.enqueue(SearchSetSortJob(sort))
    }

    /**
     * The whole selection map is handed to ApplyYourFilters, while toggleYourFilter changes a
     * single label.
     */
    override fun setYourFilterSelection(yourFilterSelection: Map<String, Boolean>) {
        userStaysSearchExecutor.enqueue(
            SearchSetYourFiltersJob(
                action = SearchSetYourFiltersJob.SearchSetYourFiltersAction.ApplyYourFilters(
                    yourFilterSelection
                ),
                applicationSettingsRepository = applicationSettingsRepository,
            )
        )
    }

    override fun startSearch(
        request: StaysSearchRequest,
        preFiltering: StaysFilterSelections?,
        shouldStartSearch: Boolean
    ) {
        // The request is converted first, so both the reuse check and the chosen executor work
        // with the adapter and its target.
        val irisRequest = toIris(request)
        // make sure this is a request that we haven't been working with
        val searchState = when (irisRequest.target) {
            SearchTarget.USER -> cyviTixStateRepository.searchState
            // The cross-sell holder's searchData can be null, and the null check in the next
            // condition covers that case.
            SearchTarget.CROSS_SELL -> crossSellResultsRepository.searchData
        }
        // Example: the same request as the stored one, a status that allows reuse, and
        // shouldStartSearch false lead to nop(). Setting shouldStartSearch to true, or changing
        // any part of the request, always starts a new search.
        if (searchState != null && searchState.request == irisRequest && searchState.status.isStateThatAllowsResponseReuse() && !shouldStartSearch) {
            nop()
            return
        }
        // The target chooses the executor: USER searches also get pre-filtering, while CROSS_SELL
        // searches ignore the preFiltering argument.
        when (irisRequest.target) {
            SearchTarget.USER -> startUserSearch(irisRequest, preFiltering)
            SearchTarget.CROSS_SELL -> startCrossSellSearch(irisRequest)
        }
    }

    /**
     * Only the named label is given to ToggleYourFilter; the other filter selections are not
     * passed.
     */
    override fun toggleYourFilter(label: String) {
        userStaysSearchExecutor.enqueue(
            SearchSetYourFiltersJob(
                action = SearchSetYourFiltersJob.SearchSetYourFiltersAction.ToggleYourFilter(
                    label = label
                ),
                applicationSettingsRepository = applicationSettingsRepository,
            )
        )
    }

    /**
     * The approval details may be null and are queued as given, together with the stay id, on the
     * user executor.
     */
    override fun updateApprovalState(stayId: String, approvalDetails: TripApprovalDetails?) {
        userStaysSearchExecutor.enqueue(ApprovalDetailsJob(stayId, approvalDetails))
    }
}
