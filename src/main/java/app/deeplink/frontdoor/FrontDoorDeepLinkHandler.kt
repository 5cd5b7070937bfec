/*
 * Opens the front-door screen for a recognized front-door link by building a task stack that holds
 * one intent and starting it, then reports that an intent was launched.
 */
package app.deeplink.frontdoor

import android.content.Context

import androidx.core.app.TaskStackBuilder

import app.linking.frontdoor.FrontDoorIntentFactory

import com.pelratra.android.common.linking.frontdoor.FrontDoorDeepLinkAction
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult

class FrontDoorDeepLinkHandler(private val commonDeepLinkIntentsFactory: FrontDoorIntentFactory) :
    DeepLinkActionPlugin<FrontDoorDeepLinkAction> {

    override val actionClass = FrontDoorDeepLinkAction::class.java

    override suspend fun handleAction(
        action: FrontDoorDeepLinkAction,
        activityContext: Context
    ): DeepLinkActionResult {
        TaskStackBuilder.create(activityContext)
            .addNextIntent(commonDeepLinkIntentsFactory.newIntentToFrontDoor(activityContext))
            .startActivities()
        return DeepLinkActionResult.IntentLaunched
    }
}
