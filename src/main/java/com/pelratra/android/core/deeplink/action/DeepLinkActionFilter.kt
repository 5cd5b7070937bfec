package com.pelratra.android.core.deeplink.action

import android.content.Context
import com.pelratra.android.core.deeplink.DeepLinkAction

/**
 * Pre-processes deep link actions before they reach a plugin. Returning null stops further processing.
 */
interface DeepLinkActionFilter {
    /**
     * Filters run in list order, each receiving the previous filter's result.
     */
    suspend fun preProcessAction(action: DeepLinkAction, activityContext: Context): DeepLinkAction?
}
