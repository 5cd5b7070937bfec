/*
 * Wraps a LannenexTracker so every event still reaches the real tracker, while VIEW events also
 * push their vertical, page type and sub-page type into the Fullstory repository; context clients
 * come straight from the real tracker.
 */
package com.pelratra.android.fullstory.navigation

import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.fullstory.data.FullstoryRepository
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.lannenex.LannenexTracker

class FullstoryLannenexViewTrackerDecorator(
    private val realTracker: LannenexTracker,
    internal val fullstoryRepository: FullstoryRepository,
    private val externalScope: CoroutineScope,
) : LannenexTracker {
    override fun createContextClient(): LannenexEventContextClient = realTracker.createContextClient()

    override fun trackEvent(event: LannenexEvent) {
        // The repository update runs in a coroutine on the external scope, so trackEvent does not
        // wait for it and the real tracker may receive the event first.
        externalScope.launch(handleException()) {
            if (event.eventType == LannenexEventType.VIEW) {
                with(event.context.eventReference) {
                    fullstoryRepository.updateNavigation(vertical, pageType, subPageType)
                }
            }
        }

        realTracker.trackEvent(event)
    }
}
