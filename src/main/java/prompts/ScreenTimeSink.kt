package prompts

import locator.ServiceLocator

/**
 * Takes the time the user spends in the app. The running total is the user prompt tracking's
 * stored screen time ([UserPromptTracking.currentTimeUsage], in seconds).
 */
interface ScreenTimeSink {

    fun addScreenTimeUsage(secondsToAdd: Int)

    fun currentTimeUsage(): Int = ServiceLocator.get(UserPromptTracking::class.java).currentTimeUsage

    fun setCurrentTimeUsage(seconds: Int) {
        ServiceLocator.get(UserPromptTracking::class.java).currentTimeUsage = seconds
    }
}
