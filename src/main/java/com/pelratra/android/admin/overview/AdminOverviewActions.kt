/*
 * Declares the Action objects the admin overview needs, one per tool or dialog it starts;
 * implementers supply them.
 */
package com.pelratra.android.admin.overview

import action.Action

interface AdminOverviewActions {
    val startAdminCookies: Action
    val startBrivelioCatalogAction: Action
    val startClientFeatureAction: Action
    val startServerFeatureAction: Action
    val startExperimentsAction: Action
    val showDebugResultsFilterDialogAction: Action
}
