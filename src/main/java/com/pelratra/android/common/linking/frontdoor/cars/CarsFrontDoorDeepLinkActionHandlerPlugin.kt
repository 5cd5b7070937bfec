/*
 * Turns a cars front-door deep link action into a launched screen. It resolves the action's raw
 * filter tags into SEM filters and builds the cars front-door search intent from those filters and
 * the action's search parameters. It then starts that intent and reports that an intent was
 * launched.
 */
package com.pelratra.android.common.linking.frontdoor.cars

import android.content.Context
import androidx.core.app.TaskStackBuilder
import app.linking.frontdoor.FrontDoorSearchIntents
import com.pelratra.android.common.linking.sem.SemFilterTagsHelper
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult

class CarsFrontDoorDeepLinkActionHandlerPlugin(
    private val intentsFactory: FrontDoorSearchIntents,
    private val semFilterTagsHelper: SemFilterTagsHelper,
) : DeepLinkActionPlugin<CarsFrontDoorDeepLinkAction> {

    override val actionClass = CarsFrontDoorDeepLinkAction::class.java

    override suspend fun handleAction(action: CarsFrontDoorDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        val semFilters = semFilterTagsHelper.resolveSemFilterTags(action.filterTags)
        val intent = intentsFactory.newIntentToCarsFDWithSearchParameters(activityContext, action.parameters, semFilters)
        // The task stack holds only this one intent. Activities start before IntentLaunched is
        // returned, so the result always means a launch was already requested.
        TaskStackBuilder.create(activityContext).addNextIntent(intent).startActivities()
        return DeepLinkActionResult.IntentLaunched
    }
}
