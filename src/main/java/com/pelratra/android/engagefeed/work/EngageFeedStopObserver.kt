/*
 * Adds itself as an observer of the given lifecycle, by default the whole process, when
 * constructed. Each time that owner stops, as when the app goes to background, it asks the trigger
 * for a full one-off feed run if the feature flag is on.
 */
package com.pelratra.android.engagefeed.work

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.util.Logger
import com.pelratra.android.engagefeed.repository.EngageFeedTrigger

class EngageFeedStopObserver(
    lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get(),
    private val repository: EngageFeedTrigger,
    private val buildConfigHelper: AppConfiguration,
) : DefaultLifecycleObserver {

    /**
     * Registering in init means constructing the object is enough to start observing; no separate
     * setup call exists.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        if (buildConfigHelper.isEngageFeedEnabled) {
            Logger.debug(message = "Launching one-off Engage feed as the app goes into background")
            repository.triggerEngageFeed()
        }
    }
}
