/*
 * Handles the price alerts deep link action by building a two-activity back stack, with the front
 * door beneath price alerts, and starting it from the caller's context. The action's contents are
 * not read. The class and startActivities are open, so the launch step can be overridden.
 */
package pricealerts

import android.content.Context
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.pricealerts.deeplink.PriceAlertsDeepLinkAction
import app.linking.frontdoor.FrontDoorIntentFactory

open class PriceAlertsDeepLinkHandler(
    private val commonDeepLinkIntentsFactory: FrontDoorIntentFactory,
    private val priceAlertsDeepLinkIntentsFactory: PriceAlertsIntentFactory,
) : DeepLinkActionPlugin<PriceAlertsDeepLinkAction> {

    override val actionClass: Class<PriceAlertsDeepLinkAction> = PriceAlertsDeepLinkAction::class.java

    override suspend fun handleAction(action: PriceAlertsDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        startActivities(activityContext)
        return DeepLinkActionResult.IntentLaunched
    }

    /**
     * The front door intent is added first so it sits under price alerts, and Back returns to it.
     */
    internal open fun startActivities(activityContext: Context) {
        TaskStackBuilder.create(activityContext)
            .addNextIntent(commonDeepLinkIntentsFactory.newIntentToFrontDoor(activityContext))
            .addNextIntent(priceAlertsDeepLinkIntentsFactory.newIntentToPriceAlerts(activityContext))
            .startActivities()
    }
}
