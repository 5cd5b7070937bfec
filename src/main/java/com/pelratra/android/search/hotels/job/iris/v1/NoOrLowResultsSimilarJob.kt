/*
 * Stores the similar-results list on the search data through the context's data mapping, then
 * passes control to the optional next job; a null subject produces an empty outcome.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.core.executor.Job
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.NoOrLowResultsStatus
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption
import io.reactivex.rxjava3.core.Single

/**
 * Loads the similar results shown for searches with no or low results, picked from [HotelSearchState.getAllResults].
 */
class NoOrLowResultsSimilarJob(private val next: Job<HotelSearchData, JobContext>? = null) : Job<HotelSearchData, JobContext> {

    override fun generate(context: JobContext, subject: HotelSearchData?): Single<JobOutcome<HotelSearchData, JobContext>> {
        subject ?: return Single.just(JobOutcome())
        return Single.just(subject)
            .flatMap { searchData ->
                loadNoOrLowResultsSimilarResults(context, searchData)
                    .map { results -> context.dataMapping.setNoOrLowSimilarResults(searchData, results) }
            }
            .map { JobOutcome(it, false, next) }
    }

    private fun loadNoOrLowResultsSimilarResults(
        context: JobContext,
        currentSearchData: HotelSearchData
    ): Single<List<HotelSearchResult2>> {
        // Any other data type, or a hidden no-or-low-results section, gets an empty list, which is
        // still written through the data mapping.
        if (currentSearchData !is HotelSearchState || currentSearchData.noOrLowResultsStatus == NoOrLowResultsStatus.NOT_VISIBLE) {
            return Single.just(mutableListOf())
        }

        val allResults = currentSearchData.allResults
        // Keyed by hotelId, so a duplicate id keeps its last result; this lookup is built when the
        // method is called, while the sorting runs only on subscription.
        val map = allResults.associateBy { it.hotelId }
        return Single.fromSupplier {
            val filterAndSortingEvaluator = context.filterAndSortingEvaluator
            // Example: ids [a, b, c] sorted to [c, a, b], with b absent from allResults and a
            // count of 1, give [c]; a null id list yields nothing.
            filterAndSortingEvaluator.applySorting(currentSearchData.hotelIdList ?: listOf(), currentSearchData.sortMap, HotelSortOption.FEATURED_DESCENDING)
                .mapNotNull { map[it] }
                .take(context.applicationSettings.getNoOrLowResultsRecommendedCount())
        }
    }
}
