/*
 * Maps the id of a selected stop option, given as a string, to a title string resource id.
 */
package flight.filter

interface StopFilterTypeHelper {
    fun getStopFilterTypeResId(value: String): Int
}
