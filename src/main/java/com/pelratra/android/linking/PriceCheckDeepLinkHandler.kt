/*
 * Handles a price check link by either launching the price check screen, with the link passed
 * along, or falling back to the main activity. The fallback is used when the feature flag is off
 * or when the factory returns no intent. A link is accepted when its path starts with the price
 * check prefix or when its host equals the price check host.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import app.pricecheck.IntentFactory
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.elvavo.params.FrontDoorHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PriceCheckDeepLinkHandler(context: Context) : DeepLinkHandler(context), KoinComponent {

    private val priceCheckIntentFactory: IntentFactory by inject()
    private val appConfig: AppFeatureConfig by inject()

    override fun constructIntent(uri: Uri): Array<Intent> {
        if (appConfig.Feature_Price_Check()) {
            val intent = priceCheckIntentFactory.buildIntent(applicationContext)
            // buildIntent can give null here, and that case drops through to the main activity
            // fallback below.
            if (intent != null) {
                // The incoming URI is set as the intent's data so the price check screen receives
                // the original link.
                intent.data = uri
                val taskStackBuilder = TaskStackBuilder.create(applicationContext)
                taskStackBuilder.addNextIntent(intent)
                return taskStackBuilder.intents
            }
        }
        return arrayOf(Intent(applicationContext, FrontDoorHelper.mainActivityClass))
    }

    override fun handles(uri: Uri?): Boolean {
        // For a null uri, uri?.host is null, so the host test then passes only if priceCheckHost
        // is null too.
        return pathStartsWith(uri, buildConfigHelper.deepLinkPriceCheckPrefix) ||
            uri?.host == buildConfigHelper.priceCheckHost
    }
}
