package com.pelratra.android.core.lannenex.service

import tracking.lannenex.LannenexTracker

/**
 * A tracker that knows the id of the search the user is on, so the events it passes on belong to
 * that search.
 */
interface LannenexSearchIdHolder : LannenexTracker {

    /**
     * Starts a new search: events from now on belong to [searchId]; null when no search is on.
     */
    fun newSearchId(searchId: String?)
}
