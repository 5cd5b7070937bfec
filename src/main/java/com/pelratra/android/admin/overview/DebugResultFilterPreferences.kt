/*
 * Exposes the name shown as the secondary text of the DebugResultsFilter option row.
 */
package com.pelratra.android.admin.overview

interface DebugResultFilterPreferences {
    val debugResultsFilterName: String
}
