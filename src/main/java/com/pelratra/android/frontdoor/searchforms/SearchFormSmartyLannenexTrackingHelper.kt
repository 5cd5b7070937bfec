package com.pelratra.android.frontdoor.searchforms

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.extractActivityInfo

/**
 * Tracking help shared by the search forms' place pickers.
 */
class SearchFormSmartyLannenexTrackingHelper {

    /**
     * The tracking info of the activity the form is shown in; null when the context belongs to
     * no activity.
     */
    fun generateActivityInfo(context: Context): LannenexActivityInfo? {
        var current: Context? = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        return (current as? Activity)?.extractActivityInfo()
    }
}
