package com.pelratra.android.appbase

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.app.TaskStackBuilder

/**
 * Turns a deep link into the stack of screens that opens it.
 */
interface DeepLinkManager {

    fun buildIntent(
        context: Context,
        uri: Uri,
        extras: Bundle?,
        bypassFilterActivity: Boolean,
        bypassInterstitials: Boolean,
        bypassLogin: Set<String>?,
        isResolvedUri: Boolean = false,
    ): TaskStackBuilder

    /**
     * Whether a stack built for a link opened from a web view leads somewhere other than the bare
     * front door.
     */
    fun isStackValidForWebViews(stackBuilder: TaskStackBuilder): Boolean
}
