/*
 * Handles OPEN_K4B_CHAT by resolving the link's URL to an absolute URL and opening it in the
 * session browser. A null or empty URL makes it call onFailed instead.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import com.pelratra.android.appbase.SessionBrowser
import app.search.location.LinkAction
import app.resources.IrisUrlBuilder

class SessionBrowserActionExecutor(private val sessionBrowserLauncher: SessionBrowser) : WebLinkExecutor {

    override val action: LinkAction = LinkAction.OPEN_K4B_CHAT

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        val absoluteUrl = dynamicUnitExecutor.action.link?.url
            ?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }

        // isNullOrEmpty also smart-casts absoluteUrl to a non-null String for the else branch.
        if (absoluteUrl.isNullOrEmpty()) {
            dynamicUnitExecutor.onFailed()
        } else {
            sessionBrowserLauncher.openSessionBrowser(context, absoluteUrl)
            dynamicUnitExecutor.onSuccess()
        }
    }
}
