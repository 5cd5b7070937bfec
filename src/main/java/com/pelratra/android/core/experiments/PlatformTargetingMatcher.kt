/*
 * Matches the targeting string's "platform" list against whether the device counts as a tablet,
 * which is true when the portrait_only resource is false.
 */
package com.pelratra.android.core.experiments

import android.content.Context
import com.pelratra.android.R

open class PlatformTargetingMatcher(
        private val context: Context
) : TargetingMatcher() {

    /**
     * Open so that tests can replace the tablet check.
     */
    protected open fun isTablet() = !context.resources.getBoolean(R.bool.portrait_only)

    override fun matches(xpName: String, targetingString: String): Boolean {
        val rawValue = getTargetingValue(PLATFORM, targetingString) ?: return true
        val platformValue = rawValue.filterNot { it.isWhitespace() }
        val values = platformValue.split(",").map { it.lowercase() }
        // "all" anywhere in the list matches every device.
        if (values.contains(ALL) || values.isEmpty()) {
            return true
        }

        // A platform needs its code present and its "-" form absent, so "platform(ma,-ma)" matches
        // no phone.
        val addMobileApp = values.contains(MA) && !values.contains("-$MA")
        val addTabletApp = values.contains(TA) && !values.contains("-$TA")
        val tablet = isTablet()
        // For example, "platform(ta)" matches tablets only, and "platform(ma,ta)" matches both
        // kinds of device.
        return tablet && addTabletApp || !tablet && addMobileApp
    }

    companion object {
        private const val PLATFORM = "platform"
        private const val ALL = "all"
        private const val MA = "ma"
        private const val TA = "ta"

    }
}
