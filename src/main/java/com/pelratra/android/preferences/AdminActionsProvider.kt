/*
 * Supplies the admin overview screen with its launch actions, each one built around the same
 * MainActivityIntentBuilder given at construction.
 */
package com.pelratra.android.preferences

import action.Action
import com.pelratra.android.admin.overview.AdminOverviewActions
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.preferences.StartAdminCookies as StartAdminCookiesAction

class AdminActionsProvider(private val builder: MainActivityIntentBuilder) : AdminOverviewActions {
    /**
     * Every property here has a custom getter, so each read builds a new action object instead of
     * handing back a cached instance.
     */
    override val showDebugResultsFilterDialogAction: Action get() {
        return ShowDebugResultsFilterDialogAction(builder)
    }

    override val startAdminCookies: Action get() {
        return StartAdminCookiesAction(builder)
    }

    override val startClientFeatureAction: Action get() {
        return ClientPropertiesLauncher(builder)
    }

    override val startServerFeatureAction: Action get() {
        return StartServerFeatureAction(builder)
    }

    override val startExperimentsAction: Action get() {
        return StartExperimentsAction(builder)
    }

    override val startBrivelioCatalogAction: Action get() {
        return StartBrivelioCatalogAction(builder)
    }
}
