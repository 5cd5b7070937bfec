package com.pelratra.android.common.view

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.util.Logger

/**
 * Action to open a URL within the host activity
 *
 */
data class OpenUrlAction(private val params: BaseChromeTabsActivity.WebViewParams) : Action {

    /**
     * Opens the URL described by [params] in the host activity.
     * @param activity The hosting activity. It must be a [BaseChromeTabsActivity]
     * @param fragment optional, irrelevant for this specific action
     */
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // Only a BaseChromeTabsActivity can open the URL; any other host just logs an error, and
        // the URL is never opened.
        if (activity !is BaseChromeTabsActivity) {
            Logger.error(message = "Can't show the WebView because of the wrong Activity type.")
            return
        }

        activity.openUrl(params)
    }
}
