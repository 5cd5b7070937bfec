package tracking

/**
 * What the main navigation reports: each destination's name when shown, and bottom bar taps by
 * item id.
 */
class TrackingCallbacks(
    val fragmentViewTracker: (String) -> Unit,
    val bottomNavigationTracker: (Int) -> Unit,
)
