/*
 * User actions from the car search form as a sealed set, so a `when` over them can be checked for
 * every case; only tab clicks carry data.
 */
package app.carsearch.ui

sealed interface CarSearchEvent {
    data object SwapLocationsClicked : CarSearchEvent

    data object PickupLocationClicked : CarSearchEvent

    data object DropoffLocationClicked : CarSearchEvent

    data object DateClicked : CarSearchEvent

    data object DriverAgeClicked : CarSearchEvent

    data class TabClicked(val tabIndex: Int) : CarSearchEvent {
        companion object {
            /**
             * `tabIndex` in `TabClicked` is expected to hold one of these two values.
             */
            const val TAB_SAME_DROP_OFF = 0
            const val TAB_DIFFERENT_DROP_OFF = 1
        }
    }
}
