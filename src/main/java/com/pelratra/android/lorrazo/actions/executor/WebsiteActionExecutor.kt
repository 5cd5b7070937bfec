/*
 * Handles OPEN_PWC_BLOCK_SKYE_SYNC by resolving the link's URL to an absolute URL and opening it
 * through the website launcher. A null or empty URL makes it call onFailed.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import com.pelratra.android.core.util.WebsiteLauncher
import app.search.location.LinkAction
import app.resources.IrisUrlBuilder

class WebsiteActionExecutor(private val websiteLauncher: WebsiteLauncher) :
    WebLinkExecutor {

    override val action: LinkAction = LinkAction.OPEN_PWC_BLOCK_SKYE_SYNC

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        val absoluteUrl = dynamicUnitExecutor.action.link?.url
            ?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }

        if (absoluteUrl.isNullOrEmpty()) {
            dynamicUnitExecutor.onFailed()
        } else {
            // Success is reported right after the launch call returns.
            websiteLauncher.openUrl(context, absoluteUrl)
            dynamicUnitExecutor.onSuccess()
        }
    }
}
