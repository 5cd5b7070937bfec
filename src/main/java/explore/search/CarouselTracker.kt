package explore.search

/**
 * The Carousel tracker the tracking module binds; no screen in the tree calls it yet.
 */
interface CarouselTracker
