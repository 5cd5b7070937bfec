package carousel

/**
 * A carousel item as the feed sends it; toMutable turns it into the item the app shows.
 */
interface CarouselItem : UnitItem
