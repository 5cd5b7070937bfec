/*
 * Sends filter selections to a FilterSelectionService obtained through Koin and reduces the
 * returned list of responses to a count of failures.
 */
package com.pelratra.android.elvavo.filterselection

import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.koin.java.KoinJavaComponent

class RemoteFilterSelectionRepository : FilterSelectionRepository {

    override fun registerFilterSelections(filterSelections: List<FilterSelection>): Single<Int> {
        // map turns the response list into a single Int, the shape the repository contract
        // expects.
        return service.registerFilterSelections(filterSelections).map(FailedResponseCounter)
    }

    // Maps the service responses to the number of unsuccessful ones
    private object FailedResponseCounter : Function<List<FilterSelectionResponse>, Int> {

        /**
         * Counts the responses whose isSuccess is false: for example, [success, failure, failure]
         * gives 2, and an empty list gives 0.
         */
        override fun apply(responses: List<FilterSelectionResponse>): Int {
            var failedCount = 0
            if (responses.isNotEmpty()) {
                responses.forEach { if (!it.isSuccess) failedCount++ }
            }
            return failedCount
        }
    }

    /**
     * Because this is a getter, Koin is asked for the service on every access rather than once at
     * construction.
     */
    private val service: FilterSelectionService get() = KoinJavaComponent.get(FilterSelectionService::class.java)
}
