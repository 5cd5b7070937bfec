package com.pelratra.android

import appcore.trackingcontext.TrackingContext

/**
 * Holds the screen the user is on, set as screens come to the front.
 */
class TrackingContextProvider : TrackingContext {
    @Volatile
    override var screenName: String? = null
        private set

    fun onScreenShown(name: String) {
        screenName = name
    }
}
