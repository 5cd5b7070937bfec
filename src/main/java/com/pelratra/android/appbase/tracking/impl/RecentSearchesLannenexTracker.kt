package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import explore.search.RecentSearchesTracker
import tracking.lannenex.LannenexTracker

/**
 * Bound as RecentSearchesTracker by the tracking module, on the one event pipeline; no screen in the tree
 * calls it yet, so it has no events.
 */
class RecentSearchesLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : RecentSearchesTracker
