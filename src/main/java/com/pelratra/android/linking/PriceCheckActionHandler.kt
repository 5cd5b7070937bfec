/*
 * Acts on a parsed PriceCheckDeepLinkAction by checking the price check feature flag on every
 * call. If the flag is on, it starts the price check screen and returns IntentLaunched; if it is
 * off, nothing is started and ProcessingDone is returned. The actionClass value ties this plugin
 * to that action type.
 */
package com.pelratra.android.linking

import android.content.Context
import androidx.core.app.TaskStackBuilder
import app.pricecheck.IntentFactory
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult

class PriceCheckActionHandler(
    private val priceCheckIntentFactory: IntentFactory,
    private val appConfig: AppFeatureConfig,
) : DeepLinkActionPlugin<PriceCheckDeepLinkAction> {
    override val actionClass = PriceCheckDeepLinkAction::class.java

    override suspend fun handleAction(action: PriceCheckDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        if (appConfig.Feature_Price_Check()) {
            // The stack holds one intent and is started from the activity context passed in, not
            // from an application context.
            TaskStackBuilder.create(activityContext)
                .addNextIntent(priceCheckIntentFactory.buildIntent(activityContext))
                .startActivities()

            return DeepLinkActionResult.IntentLaunched
        } else {
            // A fresh ProcessingDone is created on each call, so with the flag off the link is
            // finished without any screen being opened.
            return DeepLinkActionResult.ProcessingDone()
        }
    }
}
