package explore.search

/**
 * The stays results rows' featured amenities events: the "more amenities" button tapped.
 */
interface DurationFilterAccessor {

    fun trackMoreAmenitiesClicked(stayId: String)
}
