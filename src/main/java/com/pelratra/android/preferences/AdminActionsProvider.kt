package com.pelratra.android.preferences

import action.Action
import com.pelratra.android.admin.overview.AdminOverviewActions
import com.pelratra.android.navigation.MainActivityIntentBuilder

/**
 * Each getter builds a new action on every call; all of them share the one intent builder.
 */
class AdminActionsProvider(private val builder: MainActivityIntentBuilder) : AdminOverviewActions {
    override fun getShowDebugResultsFilterDialogAction(): Action {
        return ShowDebugResultsFilterDialogAction(builder)
    }

    override fun getStartAdminCookies(): Action {
        return StartAdminCookiesAction(builder)
    }

    override fun getStartClientFeatureAction(): Action {
        return StartClientFeatureAction(builder)
    }

    override fun getStartServerFeatureAction(): Action {
        return StartServerFeatureAction(builder)
    }

    override fun getStartExperimentsAction(): Action {
        return StartExperimentsAction(builder)
    }

    override fun getStartBrivelioCatalogAction(): Action {
        return StartBrivelioCatalogAction(builder)
    }
}
