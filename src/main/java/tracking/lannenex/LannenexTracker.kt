/*
 * Sends Lannenex events and creates the client block that callers put in each event's context.
 */
package tracking.lannenex

import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient

interface LannenexTracker {
    fun createContextClient(): LannenexEventContextClient

    fun trackEvent(event: LannenexEvent)
}
