package search.results2

/**
 * One entry of a search's result list as the service orders it: a result or an ad placed among
 * the results (stays, cars and flights poll responses carry them as serverDrivenResults).
 */
interface ServerDrivenResult {
    val resultId: String?

    val isAd: Boolean get() = false

    /** An ad placed among the results. */
    interface SearchResult : ServerDrivenResult {
        override val isAd: Boolean get() = true
    }

    /** A result that says itself whether it is an ad. */
    interface ResultItem : ServerDrivenResult
}
