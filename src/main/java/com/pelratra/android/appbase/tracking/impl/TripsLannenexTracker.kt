package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import explore.search.TripsTracker
import tracking.lannenex.LannenexTracker

/**
 * Bound as TripsTracker by the tracking module, on the one event pipeline; no screen in the tree
 * calls it yet, so it has no events.
 */
class TripsLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : TripsTracker
