package explore.search

/**
 * The trips tracker's view that a background refresh of the trips reports, though no screen is
 * shown; [TripsTracker] extends it, and the tracking module binds the trips tracker under it.
 */
interface BaseViewHolder {
    fun trackBackgroundFakeView()
}
