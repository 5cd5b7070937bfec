package explore.search

/**
 * The Trips tracker the tracking module binds; the background trips refresh reports its view
 * through it.
 */
interface TripsTracker : BaseViewHolder
