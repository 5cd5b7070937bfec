/*
 * Reports a click on one explore map region to analytics.
 */
package explore.tracking

import frontdoor.MapRegion

interface ExploreTracker {
    fun trackExploreClickedEvent(exploreItem: MapRegion)
}
