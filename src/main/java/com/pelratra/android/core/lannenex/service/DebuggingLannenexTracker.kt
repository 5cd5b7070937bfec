/*
 * Implements the tracker contract by logging each event as indented JSON instead of sending it
 * anywhere. Context clients come from the shared factory, fed with the dark-mode holder given at
 * construction.
 */
package com.pelratra.android.core.lannenex.service

import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import tracking.lannenex.LannenexTracker

class DebuggingLannenexTracker(
    private val darkModeStateHolder: AppDarkModeStateHolder,
) : LannenexTracker {

    /**
     * Uses the same factory as NaiveLannenexTracker, so both trackers build identical context
     * clients.
     */
    override fun createContextClient(): LannenexEventContextClient =
        LannenexEventContextClientFactory.createLannenexEventContextClient(darkModeStateHolder)

    override fun trackEvent(event: LannenexEvent) {
        // Logs at info level under the class tag with no throwable; toString(4) indents each
        // nesting level by four spaces.
        Logger.info(TRACKER_TAG, event.toJson().toString(INDENT_SPACES), null)
    }

    companion object {
        const val TRACKER_TAG = "DebuggingLannenexTracker"

        const val INDENT_SPACES = 4
    }

}
