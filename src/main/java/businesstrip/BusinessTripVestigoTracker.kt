package businesstrip

import app.settings.ApplicationSettings
import tracking.lannenex.LannenexTracker

/**
 * The business trip tracker the tracking module creates on the one event pipeline; no screen in
 * the tree calls it yet, so it has no events.
 */
class BusinessTripVestigoTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
)
