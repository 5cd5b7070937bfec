/*
 * Supplies trip header data, or null when no header applies.
 */
package trip.header

interface TripHeaderProvider {
    fun getTripHeaderData(): TripHeaderData?
}
