package explore.search

/**
 * The SavedStays tracker the tracking module binds; no screen in the tree calls it yet.
 */
interface SavedStaysTracker
