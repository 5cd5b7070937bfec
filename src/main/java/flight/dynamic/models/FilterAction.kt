package flight.dynamic.models

import kotlinx.serialization.Serializable

/**
 * Possible types of action to take when selecting something in our Dynamic result filters.
 */
@Serializable
enum class FilterAction {
    /** Chip/Button/etc is selected. */
    SELECTED,

    /** Chip/Button/etc is unselected. */
    UNSELECTED,

    /** Chip/Button/etc is selected and all of the others need to be deselected, if they are currently selected. */
    SELECT_ONLY,

    /** The filter is being used from a slider, the first location of one or two within this change. */
    CHANGE_MIN,

    /** The filter is being used from a slider, the second location of one or two within this change. */
    CHANGE_MAX,
}
