package explore.search

/**
 * The DurationFilter tracker the tracking module binds; no screen in the tree calls it yet.
 */
interface DurationFilterTracker
