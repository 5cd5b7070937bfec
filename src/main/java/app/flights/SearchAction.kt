/*
 * Sealed set of search screen actions, so a when over SearchAction can be exhaustive without an
 * else branch.
 */
package app.flights

sealed interface SearchAction {
    data class TabClicked(val index: Int) : SearchAction {
        companion object {
            /** Tab indices of the flight search mode tabs. */
            const val TAB_ROUND_TRIP = 0
            const val TAB_ONE_WAY = 1
            const val TAB_MULTI_CITY = 2
        }
    }

    data object PtcParamClicked : SearchAction

    /**
     * Index defaults to null, so callers may omit it; the same holds for the three actions below.
     */
    data class OriginClicked(val index: Int? = null) : SearchAction

    data class DestinationClicked(val index: Int? = null) : SearchAction

    data class SwapClicked(val index: Int? = null) : SearchAction

    data class DepartureDateClicked(val index: Int? = null) : SearchAction

    data class AddLegClicked(val lastIndex: Int) : SearchAction

    data class RemoveLegClicked(val index: Int) : SearchAction
}
