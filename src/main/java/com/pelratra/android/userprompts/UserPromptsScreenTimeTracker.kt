/*
 * Takes screen time through ScreenTimeSink, adds secondsToAdd to currentTimeUsage(), and passes
 * the sum to setCurrentTimeUsage.
 */
package com.pelratra.android.userprompts

import prompts.ScreenTimeSink

class UserPromptsScreenTimeTracker : ScreenTimeSink {
    override fun addScreenTimeUsage(secondsToAdd: Int) {
        setCurrentTimeUsage(currentTimeUsage() + secondsToAdd)
    }
}
