/*
 * Builds a LannenexActivityInfo for an activity from its manifest meta-data, using the "unknown"
 * marker for each missing value. If either the vertical or the page type is known, the class-name
 * uri is dropped and an unknown subtype becomes null; otherwise the uri keeps the simple class
 * name. Any exception during lookup is logged and gives an all-unknown result flagged as
 * do-not-track.
 */
package com.pelratra.android.core.lannenex.service

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager.GET_META_DATA
import android.os.Bundle
import com.pelratra.android.core.util.Logger

private const val META_DATA_NAME_MANUAL_VIEW_TRACKING = "com.pelratra.android.lannenex.MANUAL_VIEW_TRACKING"

private const val META_DATA_NAME_VERTICAL = "com.pelratra.android.lannenex.VERTICAL"

private const val META_DATA_NAME_PAGE_TYPE = "com.pelratra.android.lannenex.PAGE_TYPE"

private const val META_DATA_NAME_PAGE_SUBTYPE = "com.pelratra.android.lannenex.PAGE_SUBTYPE"

private const val META_DATA_NAME_SEARCH_ID_CLEAR = "com.pelratra.android.lannenex.SEARCH_ID_CLEAR"

private const val META_DATA_VALUE_UNKNOWN = "unknown"

fun Activity.extractActivityInfo(): LannenexActivityInfo = try {
    val componentName = ComponentName(this, javaClass)
    val activityInfo = packageManager.getActivityInfo(componentName, GET_META_DATA)

    var uri: String? = javaClass.simpleName
    var isDoNotTrack = false

    val vertical: String
    val pageType: String
    var pageSubtype: String? = META_DATA_VALUE_UNKNOWN

    val activityMetaData: Bundle? = activityInfo.metaData
    if (activityMetaData != null) {
        // The manual-view-tracking entry is what marks the activity as do-not-track; it defaults
        // to false when absent.
        isDoNotTrack = activityMetaData.getBoolean(META_DATA_NAME_MANUAL_VIEW_TRACKING, false)
        vertical = activityMetaData.getString(META_DATA_NAME_VERTICAL, META_DATA_VALUE_UNKNOWN)
        pageType = activityMetaData.getString(META_DATA_NAME_PAGE_TYPE, META_DATA_VALUE_UNKNOWN)
        pageSubtype = activityMetaData.getString(META_DATA_NAME_PAGE_SUBTYPE, META_DATA_VALUE_UNKNOWN)
    } else {
        vertical = META_DATA_VALUE_UNKNOWN
        pageType = META_DATA_VALUE_UNKNOWN
    }
    // Example: meta-data with only VERTICAL set gives that vertical, pageType "unknown",
    // pageSubtype null and uri null. No meta-data at all gives "unknown" for both fields, subtype
    // "unknown" and uri equal to the class's simple name.
    if (vertical != META_DATA_VALUE_UNKNOWN || pageType != META_DATA_VALUE_UNKNOWN) {
        // we have at least a vertical or page type, we don't report the uri
        uri = null
        if (pageSubtype == META_DATA_VALUE_UNKNOWN) {
            pageSubtype = null
        }
    }
    UnsafeLannenexActivityInfo(
        verticalName = vertical,
        pageType = pageType,
        pageSubtype = pageSubtype,
        uri = uri,
        isDoNotTrackActivity = isDoNotTrack,
    )
} catch (e: Exception) {
    // The fallback sets do-not-track to true and leaves subtype and uri at their null defaults.
    Logger.error(throwable = e)
    UnsafeLannenexActivityInfo(
        verticalName = META_DATA_VALUE_UNKNOWN,
        pageType = META_DATA_VALUE_UNKNOWN,
        isDoNotTrackActivity = true,
    )
}
