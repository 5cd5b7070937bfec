package com.pelratra.android.core.deeplink.action

import android.content.Context
import com.pelratra.android.core.deeplink.DeepLinkAction

/**
 * This interface should be used to filter out actions that should not be processed.
 */
interface DeepLinkFilter : DeepLinkActionFilter {
    /**
     * Returning null makes the handler finish with ProcessingDone, not Error.
     */
    override suspend fun preProcessAction(action: DeepLinkAction, activityContext: Context): DeepLinkAction?
}
