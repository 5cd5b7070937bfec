/*
 * Handles a stays front-door action. It resolves the raw filter tags through SemFilterTagsHelper,
 * builds an intent to the stays front door with the search parameters, and starts it through a
 * TaskStackBuilder. It then reports that an intent was launched.
 */
package com.pelratra.android.common.linking.frontdoor.stays

import android.content.Context
import androidx.core.app.TaskStackBuilder
import app.linking.frontdoor.FrontDoorSearchIntents
import com.pelratra.android.common.linking.sem.SemFilterTagsHelper
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult

internal class StaysFrontDoorDeepLinkActionHandlerPlugin(
    private val intentsFactory: FrontDoorSearchIntents,
    private val semFilterTagsHelper: SemFilterTagsHelper,
) : DeepLinkActionPlugin<StaysFrontDoorDeepLinkAction> {
    /**
     * Tells the deep link dispatch which action type this plugin accepts.
     */
    override val actionClass = StaysFrontDoorDeepLinkAction::class.java

    override suspend fun handleAction(action: StaysFrontDoorDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        val semFilterTags = semFilterTagsHelper.resolveSemFilterTags(action.filterTags)
        val intent = intentsFactory.newIntentToStaysFDWithSearchParameters(activityContext, action.parameters, semFilterTags)
        // Starting through a TaskStackBuilder with a single intent opens the stays screen as the
        // root of a new task, not on top of the current back stack.
        TaskStackBuilder.create(activityContext)
            .addNextIntent(intent)
            .startActivities()
        // Returned unconditionally once startActivities has been called.
        return DeepLinkActionResult.IntentLaunched
    }
}
