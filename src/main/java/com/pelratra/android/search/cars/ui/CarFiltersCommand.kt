package com.pelratra.android.search.cars.ui

/**
 * One-shot commands of the car filters screen: the search's progress, the count of results the filters leave, and
 * closing the screen.
 */
sealed interface CarFiltersCommand {
    data object SearchNotStarted : CarFiltersCommand
    data object Searching : CarFiltersCommand
    data object Stopped : CarFiltersCommand
    data class Error(val cause: Throwable?) : CarFiltersCommand
    /** Null when the count could not be had. */
    data class ResultsCount(val count: Int?) : CarFiltersCommand
    data object Close : CarFiltersCommand
}
