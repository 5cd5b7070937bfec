package com.pelratra.android.elvavo.results

import com.pelratra.android.core.util.Logger

/** Reports result screens that run without the search request they were opened with. */
object StreamingResultsLogger {

    private const val TAG = "StreamingResults"

    /** The results screen has no current request, so what needs one (saving to a trip) is skipped. */
    fun logMissingRequest() {
        Logger.error(TAG, "Search request is missing on the results screen")
    }
}
