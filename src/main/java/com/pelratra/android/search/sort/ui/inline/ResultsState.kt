/*
 * Buckets a result count into the inline sort display states, which decide whether a message about
 * few or no matches is shown.
 */
package com.pelratra.android.search.sort.ui.inline

enum class ResultsState {

    NoResults,
    FewResults,
    Idle;

    companion object {

        private const val NO_RESULTS = 0
        private const val FEW_RESULTS = 5

        /**
         * Checks run in order: 0 gives NoResults, 3 gives FewResults and 6 gives Idle; any
         * negative count also lands in FewResults.
         */
        fun of(numberOfResults: Int): ResultsState {
            return when {
                numberOfResults == NO_RESULTS -> NoResults
                numberOfResults <= FEW_RESULTS -> FewResults
                else -> Idle
            }
        }
    }

}
