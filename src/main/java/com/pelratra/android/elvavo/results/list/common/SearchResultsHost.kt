package com.pelratra.android.elvavo.results.list.common

/**
 * A results screen that the result cards ask to request a trip approval for one of its results
 * (search, result and provider booking ids); the screen opens the approver picker.
 */
interface SearchResultsHost {
    fun requestTripApproval(searchId: String, resultId: String, elvaVoProvider: String)
}
