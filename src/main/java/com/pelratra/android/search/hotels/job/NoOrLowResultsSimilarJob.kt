/*
 * Builds a request for recommended similar results from a search id and a list of hotel ids, then
 * passes it to newState when the job runs. The job can be rebuilt from a JobBundle:
 * storeAttributes writes the same two keys that the bundle constructor reads, so a stored job
 * restores to the same search id and hotel ids.
 */
package com.pelratra.android.search.hotels.job

import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.u1.h.m.k2
import kotlin.m0.p0

/**
 * This job loads "similar" results.
 */
class NoOrLowResultsSimilarJob : AbsSearchBackgroundJob {
    private val searchId: String
    private val hotelIds: List<String?>

    constructor(bundle: JobBundle) : super(JOB_ID) {
        // The non-null assertion throws if the bundle has no search id, so any bundle passed here
        // must have been filled by storeAttributes.
        searchId = bundle.getString(KEY_SEARCH_ID)!!
        // A missing array becomes an empty list. The entries are copied into a new ArrayList, and
        // null entries are kept.
        hotelIds = ArrayList((bundle.getStringArray(KEY_HOTEL_IDS) ?: arrayOf<String?>()).toList())
    }

    constructor(searchId: String, hotelIds: List<String?>) : super(JOB_ID) {
        this.searchId = searchId
        this.hotelIds = hotelIds
    }

    override fun handleJob(searchRetrofitService: k2) {
        val hotelsConfiguration: com.pelratra.android.core.t.a
        hotelsConfiguration = k.b.f.a.c(com.pelratra.android.core.t.a::class.java)
        // The last argument is the recommended count read from the configuration object resolved
        // just above.
        val request = v(
            searchId,
            hotelIds,
            true,
            hotelsConfiguration.noOrLowResultsRecommendedCount
        )
        newState(request)
    }

    override fun storeAttributes(bundle: JobBundle) {
        super.storeAttributes(bundle)
        bundle.putString(KEY_SEARCH_ID, searchId)
        // The list is written back as an array under the key the bundle constructor reads, so null
        // entries survive the round trip.
        bundle.putStringArray(KEY_HOTEL_IDS, hotelIds.toTypedArray())
    }

    companion object {
        private const val JOB_ID = 8801
        private const val KEY_SEARCH_ID = "NoOrLowResultsSimilarJob.searchId"
        private const val KEY_HOTEL_IDS = "NoOrLowResultsSimilarJob.hotelIds"
    }
}
