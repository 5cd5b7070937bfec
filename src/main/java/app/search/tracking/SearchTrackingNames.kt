package app.search.tracking

/**
 * Values sent in Lannenex search events. Changing one changes the event that gets reported.
 */
object SearchTrackingNames {

    object SearchEventNames {
        const val SEARCH_STARTED = "search_started"
        const val SEARCH_COMPLETE = "search_complete"
        const val SEARCH_PAGINATED_SEARCH = "paginated_search"
    }

    object ComparisonNames {
        const val VS = "vs"
    }

    object PaginationNames {
        const val SEARCH_MORE_RESULTS = "more_results"
    }
}
