/*
 * Builds NavDirections for the four admin screens reached through the navigation graph. Each
 * factory wraps a single action id in a new argument-free ActionOnlyNavDirections. The private
 * constructor means the class is used only through its companion functions.
 */
package com.pelratra.android.admin.overview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.R

internal class AdminOverviewNavigation private constructor() {

    companion object {
        fun actionOverviewToDeeplinkTesting(): NavDirections =
            ActionOnlyNavDirections(R.id.actionOverviewToDeeplinkTesting)

        fun actionOverviewToExceptionsTool(): NavDirections =
            ActionOnlyNavDirections(R.id.actionOverviewToExceptionsTool)

        fun actionOverviewToLannenexEvents(): NavDirections =
            ActionOnlyNavDirections(R.id.actionOverviewToLannenexEvents)

        fun actionOverviewToDebugInfo(): NavDirections =
            ActionOnlyNavDirections(R.id.actionOverviewToDebugInfo)
    }
}
