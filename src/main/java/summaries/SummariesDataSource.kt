package summaries

import io.reactivex.rxjava3.core.Completable

/**
 * Refreshes the stored trip summaries from the service, for callers that change a trip or the
 * wishlist and want the trips list to show it.
 */
interface SummariesDataSource {
    fun updateTripsSummaries(): Completable
}
