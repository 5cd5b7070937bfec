package com.pelratra.android.core.deeplink.action

import android.content.Context
import com.pelratra.android.core.deeplink.DeepLinkAction

/**
 * Plugins that work with the [DeepLinkActionHandler]. Plugins take only one deep link action type and defines how
 * a view should respond to the action.
 */
interface DeepLinkActionPlugin<T : DeepLinkAction> {
    /**
     *  The [DeepLinkAction] type that this plugin handles.
     */
    val actionClass: Class<T>

    /**
     * Determines how a view should respond to an action. After determining the correct result, the [DeepLinkActionResult]
     * should be returned by this method.
     */
    suspend fun handleAction(action: T, activityContext: Context): DeepLinkActionResult
}
