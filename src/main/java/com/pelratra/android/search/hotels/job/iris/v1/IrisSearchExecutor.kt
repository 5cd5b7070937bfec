package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.core.executor.Job
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.SearchState
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.elvavo.service.FatalType
import com.pelratra.android.elvavo.service.ElvaVoProgress
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import search.filters.evaluation.RefreshType
import java.util.Optional

/**
 * Iris-specific implementation of the [Job] interface that prepares the hotel search data
 * for a new search, a refresh or a repoll of the current search.
 */
class IrisSearchExecutor(
    private val newRequest: IrisHotelRequestAdapter?,
    private val preFiltering: StaysFilterSelections?,
    private val refreshMode: RefreshType,
    private val applicationSettingsRepository: MutablePreferences,
) :
    Job<HotelSearchData, JobContext> {

    /**
     * Emits JobOutcome(subject) with no poll only when neither newRequest nor the subject's request
     * is an IrisHotelRequestAdapter; every other path asks for a poll through SearchPollJob.
     */
    override fun generate(
        context: JobContext,
        subject: HotelSearchData?,
    ): Single<JobOutcome<HotelSearchData, JobContext>> {
        // A subject whose request is not an IrisHotelRequestAdapter gives null here, which turns
        // reuse off and leaves newRequest as the only source.
        val adapter = subject?.request as? IrisHotelRequestAdapter
        // newRequest takes precedence over the subject's current request.
        val baseData = Optional.ofNullable(newRequest ?: adapter)

        return Maybe.fromOptional(baseData)
            .flatMap { unmodifiedRequest ->
                Maybe.fromCallable {
                    // The current data is reused when the request is unchanged and the search did not fail unexpectedly
                    val reuseSearchData = adapter != null &&
                        (newRequest == null || newRequest == adapter) &&
                        subject != null &&
                        subject.fatal != FatalType.UNEXPECTED
                    // Reset request attributes depending on the refresh mode
                    var request = when (refreshMode) {
                        // A repoll keeps filters and sort and only clears the search id.
                        RefreshType.REPOLL -> {
                            unmodifiedRequest.withAttributes(
                                searchId = null
                            )
                        }

                        else -> {
                            // Other modes clear the filter reference location; when the data is
                            // reusable, the subject's active filter is merged back in later.
                            unmodifiedRequest.withAttributes(
                                filterReferenceLocation = null
                            )
                        }
                    }

                    val isRefresh = refreshMode == RefreshType.REGULAR_REFRESH || refreshMode == RefreshType.REPOLL
                    var data: HotelSearchData? = subject

                    // A refresh with a null subject, or a regular refresh on a state that does not
                    // allow it, falls to the last branch. That branch returns the subject
                    // untouched, possibly null, and a poll is still requested.
                    data = if (isRefresh && data != null && (refreshMode == RefreshType.REPOLL || data.status.isStateThatAllowsRefresh)) {
                        // Refresh on a state that allows refreshing, or repoll
                        generateDataForRefresh(context, reuseSearchData, request, data)
                    } else if (!isRefresh) {
                        // Request search for the given request
                        generateDataForRegularSearch(context, reuseSearchData, request, data)
                    } else {
                        data
                    }

                    JobOutcome(
                        data = data,
                        purgeBeforeNext = true,
                        next = SearchPollJob(
                            false,
                            refreshMode,
                            applicationSettingsRepository
                        )
                    )
                }
            }
            .defaultIfEmpty(JobOutcome(subject))
    }

    /**
     * Compute the [HotelSearchData] for the refresh of an existing request
     *
     * @param context a [JobContext] containing various required classes from the caller
     * @param isCurrentSearchDataReusable true if [subject] should be reused directly, false otherwise
     * @param request the [IrisHotelRequestAdapter] to refresh
     * @param subject the [HotelSearchData] to base the new search data off of
     * @return a new [HotelSearchData] for the existing request
     */
    private fun generateDataForRefresh(
        context: JobContext,
        isCurrentSearchDataReusable: Boolean,
        request: IrisHotelRequestAdapter,
        subject: HotelSearchData,
    ): HotelSearchData {
        // Only REGULAR_REFRESH counts as manual, so a repoll is never flagged as a refresh update.
        val isManualRefresh = refreshMode == RefreshType.REGULAR_REFRESH
        val baseBuilder = HotelSearchState.HotelSearchStateBuilder()
        val updatedRequest: IrisHotelRequestAdapter
        // Reusable data keeps the subject's state and merges its active filter into the request.
        // Otherwise the state starts empty with the evaluator's default sort.
        val builder = if (isCurrentSearchDataReusable) {
            // Include merged filter data if it exists
            updatedRequest = context.dataMapping.mergeFilterDataIntoRequest(request, subject.activeFilter)

            baseBuilder.withSearchData(subject)
        } else {
            updatedRequest = request
            // compute default sort
            val defaultSort = context.filterAndSortingEvaluator.getDefaultSorting(request)
            baseBuilder.withRequest(request)
                .withSort(context.dataMapping.toHotelSort(defaultSort))
        }

        // A repoll leaves the timing fields unchanged, copied from the subject when reused. Any
        // other refresh restarts timing from now.
        if (refreshMode != RefreshType.REPOLL) {
            // Clear the timing data for iris
            builder.withStartNanos(System.nanoTime())
                .withFinishNanos(null)
                .withFirstPhaseFinishNanos(null)
        }

        // Iris result details survive only a repoll of reusable HotelSearchState data; in every
        // other case they are cleared.
        val irisResultDetails = if (refreshMode == RefreshType.REPOLL && isCurrentSearchDataReusable && subject is HotelSearchState) {
            subject.irisResultDetails
        } else {
            null
        }

        // Both refresh kinds end in REPOLL_REQUESTED with any earlier fatal error and explanation
        // cleared.
        return builder.withRequest(updatedRequest)
            .withStatus(SearchState.REPOLL_REQUESTED)
            .withFatal(null)
            .withFailureExplanation(null)
            .withIsRefreshUpdate(isManualRefresh)
            .withIrisResultDetails(irisResultDetails)
            .build()
    }

    /**
     * Compute the [HotelSearchData] for the search of a new request
     *
     * @param context a [JobContext] containing various required classes from the caller
     * @param isCurrentSearchDataReusable true if [subject] should be reused directly, false otherwise
     * @param request the [IrisHotelRequestAdapter] to search for
     * @param subject the [HotelSearchData] to base the new search data off of
     * @return a new [HotelSearchData] for the new request
     */
    private fun generateDataForRegularSearch(
        context: JobContext,
        isCurrentSearchDataReusable: Boolean,
        request: IrisHotelRequestAdapter,
        subject: HotelSearchData?,
    ): HotelSearchData {
        // Include merged filter data if it exists
        val updatedRequest = if (isCurrentSearchDataReusable) {
            context.dataMapping.mergeFilterDataIntoRequest(
                request, subject?.activeFilter
            )
        } else {
            // Use the provided request as is
            request
        }

        // A new search starts from an empty state, so sort, timing and result details never carry
        // over; only preFiltering and a new running progress are attached.
        return HotelSearchState.HotelSearchStateBuilder()
            .withRequest(updatedRequest)
            .withPreFiltering(this@IrisSearchExecutor.preFiltering)
            .withStatus(SearchState.SEARCH_REQUESTED)
            .withPollProgress(ElvaVoProgress())
            .build()
    }

}
