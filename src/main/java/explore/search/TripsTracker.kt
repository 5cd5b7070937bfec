package explore.search

/**
 * The Trips tracker the tracking module binds; no screen in the tree calls it yet.
 */
interface TripsTracker
