package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import explore.search.SavedSearchTracker
import tracking.lannenex.LannenexTracker

/**
 * Bound as SavedSearchTracker by the tracking module, on the one event pipeline; no screen in the tree
 * calls it yet, so it has no events.
 */
class SavedSearchLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) : SavedSearchTracker
