/*
 * Receives one callback for each bottom navigation tab the user selects.
 */
package tracking.lannenex2

interface BottomNavigationTracker {

    fun trackFrontDoorSelected()

    fun trackExploreSelected()

    fun trackTripsSelected()

    fun trackProfileSelected()

}
