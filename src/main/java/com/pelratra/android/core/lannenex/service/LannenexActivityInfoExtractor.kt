package com.pelratra.android.core.lannenex.service

import android.app.Activity

/**
 * Reads the tracking details an activity declares in its manifest meta-data.
 */
interface LannenexActivityInfoExtractor {

    fun extractActivityInfo(activity: Activity): LannenexActivityInfo

    /**
     * True when opening the activity starts a new search, so the tracked search id is cleared.
     */
    fun isSearchIdClearingRequired(activity: Activity): Boolean
}
