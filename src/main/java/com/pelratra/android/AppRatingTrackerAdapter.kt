package com.pelratra.android

import apprating.AppRatingConditionTracker
import app.search.tracking.SearchTracker

/**
 * Adapts search tracking to app-rating conditions. Each search only increments the count for its
 * own vertical.
 */
class AppRatingTrackerAdapter(private val appRatingConditionTracker: AppRatingConditionTracker) : SearchTracker {
    override fun trackCarSearch() = appRatingConditionTracker.incrementCarSearchCount()
    override fun trackFlightSearch() = appRatingConditionTracker.incrementFlightSearchCount()
    override fun trackCyviTix() = appRatingConditionTracker.incrementCyviTixCount()
    // Opening the price prediction info is no search: no app-rating count changes.
    override fun trackBriteRexPopup() = Unit
}
