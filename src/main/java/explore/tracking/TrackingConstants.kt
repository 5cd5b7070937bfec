/*
 * Fixed strings for explore click tracking: one flexible-search label for each map region, plus
 * the click event name and the select value.
 */
package explore.tracking

object TrackingConstants {
    object TrackingEvents {
        object FlexibleSearchValues {
            const val EUROPE = "flexible-search-europe"

            const val NORTH_AMERICA = "flexible-search-northamerica"

            const val SOUTH_AMERICA = "flexible-search-southamerica"

            const val CARIBBEAN = "flexible-search-caribbean"

            const val ANYWHERE = "flexible-search-anywhere"
        }

        const val EVENT_NAME_CLICK = "click"
        const val EVENT_VALUE_SELECT = "select"
    }
}
