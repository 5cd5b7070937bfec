/*
 * Opens hotel details from the URL nested in the action's link and reports the outcome through the
 * executor data's success or failure callbacks.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import android.net.Uri
import search.api.HotelDetailsNavigator
import app.search.location.LinkAction

class HotelDetailsActionExecutor(private val hotelDetailsLauncher: HotelDetailsNavigator) : WebLinkExecutor {

    override val action: LinkAction = LinkAction.SHOW_DETAILS

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        // A null at any step of this chain, such as a missing link or URL, skips the launch and
        // falls through to onFailed.
        dynamicUnitExecutor.action.link
            ?.url
            ?.url
            ?.let { hotelDetailsLauncher.openHotelDetailsFromUri(context, Uri.parse(it)) }
            ?.also { dynamicUnitExecutor.onSuccess() } ?: dynamicUnitExecutor.onFailed()
    }
}
