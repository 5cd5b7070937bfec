/*
 * Reads an activity's tracking info by delegating to the Activity extension function, and
 * separately checks the activity's manifest meta-data for a search-id clearing flag.
 */
package com.pelratra.android.core.lannenex.service

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager.GET_META_DATA
import com.pelratra.android.core.util.Logger

class LannenexActivityInfoExtractorImpl : LannenexActivityInfoExtractor {

    override fun extractActivityInfo(activity: Activity) = activity.extractActivityInfo()

    override fun isSearchIdClearingRequired(activity: Activity) = try {
        val componentName = ComponentName(activity, activity::class.java)
        val activityInfo = activity.packageManager.getActivityInfo(componentName, GET_META_DATA)
        // Absent meta-data or a missing entry yields false; any lookup exception, such as the
        // component not being found, is logged and also yields false.
        activityInfo?.metaData?.getBoolean("com.pelratra.android.lannenex.SEARCH_ID_CLEAR", false) ?: false
    } catch (e: Exception) {
        Logger.error(throwable = e)
        false
    }

}
