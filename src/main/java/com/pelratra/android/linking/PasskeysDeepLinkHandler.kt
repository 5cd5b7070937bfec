/*
 * Handles a passkeys deep-link action by starting a synthetic back stack: the profile intent, then
 * AccountActivity, then the main activity on its passkeys destination. With TaskStackBuilder, the
 * last intent is what the user sees and earlier ones form the back stack.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.ActionDirections
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.profile.account.AccountActivity
import app.pricecheck.ContextIntentBuilder

class PasskeysDeepLinkHandler(
    private val profileIntentFactory: ContextIntentBuilder,
    private val mainActivityIntentBuilder: MainActivityIntentBuilder,
) : DeepLinkActionPlugin<PasskeysDeepLinkAction> {
    /**
     * The plugin's action type is declared here.
     */
    override val actionClass: Class<PasskeysDeepLinkAction> = PasskeysDeepLinkAction::class.java

    override suspend fun handleAction(action: PasskeysDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        TaskStackBuilder.create(activityContext)
            .addNextIntent(profileIntentFactory.buildIntent(activityContext))
            .addNextIntent(Intent(activityContext, AccountActivity::class.java))
            .addNextIntent(mainActivityIntentBuilder.buildMainActivityIntent(activityContext, ActionDirections.actionPasskeys()))
            .startActivities()
        // The result is always IntentLaunched once startActivities returns.
        return DeepLinkActionResult.IntentLaunched
    }
}
