/*
 * Runs one step of a streaming hotel search: it seeds a state builder from the current search
 * data, waits if a delay applies, polls Iris and turns any failure into a completed error
 * response. The response then updates the builder's request, drives reapplication of stored filter
 * selections, tracking and the saved price option. Results, details and, for user searches, saved
 * trip items are gathered into a DataCollection that builds the new HotelSearchData. The local
 * extraPollNeeded flag and the response status decide whether a delayed SearchPollJob follows, a
 * chain of post-search jobs starts, or nothing does.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import app.iris.dralevik.DistanceUnit
import app.iris.dralevik.HotelResult
import app.iris.dralevik.HotelResultDetail
import app.network2.NetworkInfoProvider
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.executor.Job
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.search.hotels.data.network.iris.IrisHotelPollApi
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.search.stays.common.PriceOption
import com.pelratra.android.search.stays.common.toPriceOptionHotel
import com.pelratra.android.elvavo.service.FatalType
import com.pelratra.android.elvavo.service.ElvaVoUtils
import com.pelratra.android.trips.model.ProductType
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.core.coroutines.suspendRunCatching
import core.status.FlowPhase
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.rxSingle
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import search.filters.evaluation.RefreshType

/**
 * Wrapper around generating and polling Iris for streaming Hotels search data.
 */
internal class SearchPollJob(
    private val isDelayAdded: Boolean = false,
    private val refreshMode: RefreshType,
    private val applicationSettingsRepository: MutablePreferences,
) : Job<HotelSearchData, JobContext>, KoinComponent {

    /**
     * Each step takes the builder/response pair from the step before, so the order matters: the
     * request must be updated before filters are reapplied and before results are collected from
     * the same builder.
     */
    override fun generate(
        context: JobContext,
        subject: HotelSearchData?,
    ): Single<JobOutcome<HotelSearchData, JobContext>> {
        if (subject == null) {
            // With no search data there is nothing to poll, so a default outcome is returned and
            // no request is made.
            return Single.just(JobOutcome())
        }

        // Shared by the lambdas below; the step at applyPreFilteringAndStoredFilters sets it and
        // prepareJobOutcome reads it, which relies on the steps running in chain order within one
        // subscription.
        var extraPollNeeded = false
        return generateInitialFlow(subject)
            .flatMap {
                poll(context, it)
            }
            .map {
                // Puts this response's searchId, revision and filter location into the builder's
                // request; the pair itself passes on as is.
                it.first.withRequest(updateRequestFromResponse(it.second, it.first.irisRequest))
                it
            }
            .map {
                /*
                Here we apply filter selection to the pre-filtering part of State builder only if the request is a search,
                i.e. not a repoll
                 */
                extraPollNeeded =
                    applyPreFilteringAndStoredFilters(
                        context = context,
                        builder = it.first,
                        response = it.second,
                        extraPollNeeded = extraPollNeeded
                    )
                it
            }
            .doOnSuccess {
                // Every poll response is tracked, not only the final one.
                context.tracker.trackSearch(it.second)
                // Always apply the price option returned by each poll
                it.second.supportedPriceModes?.currentMode.toPriceOptionHotel()
                    ?.let { option -> applicationSettingsRepository.setHotelsPriceOption(option.name) }
            }
            .map {
                // Builds the DataCollection from the builder and the latest response.
                collectResults(builder = it.first, response = it.second)
            }
            .flatMap {
                // finally save the result info along with trips info (if user target)
                findSavedResults(context, it)
            }
            .doOnSuccess {
                // For user searches, the searchId from this response becomes the current one in
                // the holder.
                it.recordLannenexSearchId(context)
            }
            .flatMap {
                // generate the search data and also return the status
                rxSingle {
                    // toSearchData suspends, so it runs inside rxSingle; the status goes along to
                    // decide the next job.
                    it.toSearchData(context) to it.response.status
                }
            }
            .map {
                prepareJobOutcome(context, it.first, it.second, extraPollNeeded)
            }
    }

    /**
     * Returns true when stored filter selections were applied to either the pre-filtering part or
     * the request, which forces another poll; otherwise returns the incoming flag. For REPOLL
     * refreshes nothing is applied and the flag passes through unchanged.
     */
    internal fun applyPreFilteringAndStoredFilters(
        context: JobContext,
        builder: HotelSearchStateBuilder,
        response: IrisHotelSearchResponse,
        extraPollNeeded: Boolean,
    ): Boolean {
        val irisRequest = builder.irisRequest
        return if (refreshMode != RefreshType.REPOLL) {
            val filterData = response.filterData
            val preFiltering = builder.preFiltering
            val filterSelectionsAppliedToPreFiltering =
                if (preFiltering != null && filterData != null) {
                    // isStored = false is passed only for the pre-filtering selections; both are
                    // needed, otherwise this step is skipped.
                    context.storeToReapplyController.applyStoredFilterSelections(
                        preFiltering,
                        filterData,
                        isStored = false,
                    )
                } else {
                    false
                }
            // Runs regardless of the pre-filtering result, so both kinds of selections can be
            // applied in the same poll.
            val filterSelectionsApplied = context.storeToReapplyController.applyStoredFilterSelectionsIfPossible(
                irisRequest,
                response,
            )

            if (filterSelectionsApplied || filterSelectionsAppliedToPreFiltering) {
                // The request is refreshed again so the forced extra poll carries the response's
                // searchId and revision.
                builder.withRequest(updateRequestFromResponse(response, irisRequest))
                // Returning true makes prepareJobOutcome schedule another poll even when the
                // status is Complete.
                true
            } else {
                extraPollNeeded
            }
        } else {
            extraPollNeeded
        }
    }

    /**
     * Collect data and prepare it for saved search
     */
    private fun collectResults(
        builder: HotelSearchStateBuilder,
        response: IrisHotelSearchResponse,
    ): DataCollection {
        // The constructor copies the builder's ids and details; resultMap starts empty.
        val dataCollection = DataCollection(builder, response)
        dataCollection.resultMap.clear()
        dataCollection.resultMap.putAll(
            response.results.orEmpty()
                .filter { !it.isOpaque && !it.isEmpty }
                .associateBy { it.hotelId!! }
        )
        // Details accumulate across polls: response entries replace those with the same hotelId.
        // Example: builder details for A and B plus response details for B and C give A, B (from
        // the response) and C.
        dataCollection.resultDetailMap.putAll(response.resultDetails.orEmpty().associateBy { it.hotelId })
        dataCollection.hotelIdList.clear()
        // Unlike resultMap, the id list keeps every result in response order, opaque or empty ones
        // included; with null results it stays empty.
        response.results?.forEach { dataCollection.hotelIdList.add(it.hotelId) }
        return dataCollection
    }

    private fun findHotelsThatHaveTripsEvent(
        context: JobContext,
        dates: HotelSearchRequestDates,
    ): Maybe<GetSavedResponse> {
        // Saved items are looked up only for signed-in users or when freemium saving is on.
        return if (context.loginController.isUserSignedIn || context.appConfig.Feature_Freemium_Saving()) {
            context.saveForLaterSearchRepository
                .getSavedItemsForProduct(ProductType.HOTEL, dates.checkIn, dates.checkOut)
                .toMaybe()
                .onErrorResumeNext { t: Throwable ->
                    Logger.error(throwable = t)
                    // A failed lookup is logged and turned into no saved data, so the search
                    // itself does not fail.
                    Maybe.empty<GetSavedResponse>()
                }
        } else {
            Maybe.empty()
        }
    }

    private fun findSavedResults(
        context: JobContext,
        dataCollection: DataCollection,
    ): Single<DataCollection> {
        val irisRequest = dataCollection.builder.irisRequest
        return if (irisRequest.target == SearchTarget.USER) {
            // When the Maybe is empty (not signed in, lookup failed), defaultIfEmpty keeps the
            // collection unchanged.
            findHotelsThatHaveTripsEvent(context, irisRequest.dates)
                .map { dataCollection.copy(getSavedResponse = it) }
                .defaultIfEmpty(dataCollection)
        } else {
            // Non-user targets never look up saved items.
            Single.just(dataCollection)
        }
    }

    /**
     * Generate the initial flow: a [HotelSearchStateBuilder] seeded with [subject], delayed by the poll delay if there is one.
     */
    private fun generateInitialFlow(subject: HotelSearchData): Single<HotelSearchStateBuilder> {
        // The first poll of a chain uses a default of 0. Follow-up polls use 1000 ms unless
        // ElvaVoUtils supplies another delay. The delay runs before the poll.
        val delay = elvaVoUtils.getPollDelayOrDefault(if (isDelayAdded) DELAY_MILLIS else 0)
        var flow = Single.just(
            HotelSearchStateBuilder()
                .withSearchData(subject)
        )
        // A delay of zero or less skips the delay operator, so the first poll starts at once.
        if (delay > 0) {
            flow = flow.delay(delay, TimeUnit.MILLISECONDS)
        }
        return flow
    }

    private val elvaVoUtils: ElvaVoUtils
        get() {
            // Resolved from Koin on every access.
            return get<ElvaVoUtils>()
        }

    /**
     * Builds a completed error response so the chain continues instead of failing; for user
     * searches the holder gets the request's searchId, or null if it is blank or missing.
     */
    internal fun handleSearchErrors(
        context: JobContext,
        throwable: Throwable,
        request: IrisHotelRequestAdapter,
    ): IrisHotelSearchResponse {
        if (request.target == SearchTarget.USER) {
            context.lannenexSearchIdHolder.newSearchId(request.searchId.takeIf { it?.isNotBlank() == true })
        }

        // An explicit override wins; otherwise the stored option maps as follows: "NIGHTLY_BASE"
        // to PER_NIGHT, "NIGHTLY_TAXES" to PER_NIGHT_PLUS_TAXES_AND_FEES, anything else to TOTAL.
        val priceModeOverride = request.priceModeOverride ?: when (context.applicationSettings.selectedHotelsPriceOption) {
            "NIGHTLY_BASE" -> PriceOption.PER_NIGHT
            "NIGHTLY_TAXES" -> PriceOption.PER_NIGHT_PLUS_TAXES_AND_FEES
            else -> PriceOption.TOTAL
        }

        val currencyCode = context.currencyRepository.selectedCurrencyCode
        val revision = request.revision
        val distanceUnit = if (context.countryConfig.isImperialDistanceUnits) {
            DistanceUnit.MILES
        } else {
            DistanceUnit.KILOMETERS
        }

        val irisErrorParser = get<IrisErrorParser>()
        val parsedError = irisErrorParser.parse(throwable)

        val networkInfoProvider = get<NetworkInfoProvider>()
        // The fatal type combines the device's offline state with the throwable.
        val fatalType = FatalType.fromThrowable(
            networkInfoProvider.isDeviceOffline,
            throwable
        )

        // The throwable is only reported when it could not be parsed into an error
        val errorToFilterOut = when (throwable.takeIf { parsedError != null }) {
            // When parsing succeeds, the subject equals throwable and this branch gives null; when
            // it fails, takeIf gives null, which does not match, so the else branch keeps the
            // throwable.
            throwable -> null
            else -> throwable
        }
        Logger.errorWithExtras(message = "Iris Hotels search poll error", throwable = errorToFilterOut) {
            addExtra("parsedError", parsedError)
        }
        // The status is Complete, so prepareJobOutcome ends polling after an error unless an extra
        // poll was requested.
        return IrisHotelSearchResponse(
            searchId = request.searchId.orEmpty(),
            status = FlowPhase.Complete,
            priceModeOverride,
            currencyCode = currencyCode,
            revision = revision,
            shareUrl = "",
            distanceUnit = distanceUnit,
            error = parsedError,
            fatal = fatalType,
            fatalCause = errorToFilterOut?.let {
                // The stack trace text is kept only for errors the parser could not read.
                StringWriter().also { stringWriter ->
                    errorToFilterOut.printStackTrace(PrintWriter(stringWriter))
                }.toString()
            },
        )
    }

    private fun poll(
        context: JobContext,
        builder: HotelSearchStateBuilder,
    ): Single<Pair<HotelSearchStateBuilder, IrisHotelSearchResponse>> {
        return rxSingle {
            val irisRequest = builder.irisRequest
            if (context.appConfig.Feature_Snapshot_Tests_Verbose_Logs()) {
                Logger.info("Snapshots", "Running Stays poll with request $irisRequest")
            }
            // Building the request runs inside the catch too, so a conversion failure also becomes
            // an error response.
            val irisResponse = suspendRunCatching {
                get<IrisHotelPollApi>()
                    .poll(irisRequest.toIrisRequest(context.applicationSettings, context.buildConfigHelper, context.appConfig))
            }.getOrElse { throwable ->
                handleSearchErrors(context, throwable, irisRequest)
            }
            // The same builder is returned with the response so later steps keep working on it.
            builder to irisResponse
        }
    }

    /**
     * Posts the progress update to the main scheduler and picks the next job: a delayed poll while
     * the status is not Complete or an extra poll is needed, otherwise the follow-up chain for
     * user searches with a safe poll response, with the price-alerts status job in front when that
     * feature is on.
     */
    private fun prepareJobOutcome(
        context: JobContext,
        newSearchData: HotelSearchData,
        responseStatus: FlowPhase?,
        extraPollNeeded: Boolean,
    ): JobOutcome<HotelSearchData, JobContext> {
        val priceAlertsIrisV2Enabled = context.appConfig.Feature_Price_Alerts_Iris_V2()
        // The search's progress shows a failed poll, and ends once the first phase is complete, on
        // the main thread, where its animators run.
        newSearchData.pollProgress?.let { progress ->
            context.schedulersProvider.main().scheduleDirect { if (newSearchData.fatal != null) progress.error() else if (newSearchData.isFirstPhaseComplete) progress.end() }
        }
        return JobOutcome(
            data = newSearchData,
            purgeBeforeNext = false,
            next =
            if (responseStatus == FlowPhase.Complete && !extraPollNeeded) {
                if (newSearchData.request?.target == SearchTarget.USER && newSearchData.isSafePollResponseAvailable && priceAlertsIrisV2Enabled) {
                    // Iris Price Alerts V2 is enabled for this user search
                    SearchSavedStatusUpdateJob(
                        NoOrLowResultsSimilarJob(SearchRefreshAlertsJob(SearchExpirationJob())),
                        PriceAlertsSource.Lazy,
                        true,
                    )
                } else if (newSearchData.request?.target == SearchTarget.USER && newSearchData.isSafePollResponseAvailable) {
                    NoOrLowResultsSimilarJob(SearchRefreshAlertsJob(SearchExpirationJob()))
                } else {
                    // Non-user searches, or ones without a safe poll response, end here.
                    null
                }
            } else {
                // The refresh mode is passed on, so a repoll chain keeps skipping filter
                // reapplication.
                SearchPollJob(isDelayAdded = true, refreshMode = refreshMode, applicationSettingsRepository = applicationSettingsRepository)
            }
        )
    }

    /**
     * searchId and revision always come from the response; the filter location falls back to the
     * request's own when the response has no filter data.
     */
    private fun updateRequestFromResponse(response: IrisHotelSearchResponse, request: IrisHotelRequestAdapter): IrisHotelRequestAdapter {
        return request.withAttributes(
            filterReferenceLocation = response.filterData?.location ?: request.filterReferenceLocation,
            searchId = response.searchId,
            revision = response.revision
        )
    }

    private data class DataCollection(
        val hotelIdList: MutableList<String>,
        val resultMap: MutableMap<String, HotelResult>,
        val resultDetailMap: MutableMap<String, HotelResultDetail>,
        val getSavedResponse: GetSavedResponse?,
        val builder: HotelSearchStateBuilder,
        val response: IrisHotelSearchResponse,
    ) {
        /**
         * Seeds the collection from the builder's earlier state, so ids, details and saved data
         * from previous polls are the starting point.
         */
        constructor(builder: HotelSearchStateBuilder, response: IrisHotelSearchResponse) : this(
            hotelIdList = builder.hotelIdList.orEmpty().toMutableList(),
            resultMap = mutableMapOf(),
            resultDetailMap = builder.irisResultDetails.orEmpty().associateBy { it.hotelId }.toMutableMap(),
            getSavedResponse = builder.getSavedResponse,
            builder = builder,
            response = response,
        )

        fun recordLannenexSearchId(context: JobContext) {
            if (builder.irisRequest.target == SearchTarget.USER) {
                context.lannenexSearchIdHolder.newSearchId(response.searchId)
            }
        }

        suspend fun toSearchData(context: JobContext): HotelSearchData {
            // The maps and list are handed to the mapper together with the builder; build() then
            // produces the new search data.
            context.dataMapping.generateSearchData(response, resultMap, resultDetailMap, hotelIdList, getSavedResponse, builder)
            return builder.build()
        }
    }

    companion object {
        /**
         * Used as the default delay only for follow-up polls; ElvaVoUtils may replace it.
         */
        private const val DELAY_MILLIS = 1000L
    }
}
