/*
 * Handles an account deep link action by starting a two-screen back stack: the screen from
 * profileIntentFactory at the bottom, with the account screen on top. It starts the activities
 * itself and reports IntentLaunched instead of returning intents to the caller.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import app.pricecheck.ContextIntentBuilder
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.profile.account.AccountActivity

/**
 * Handles the specific redirect deep link to the account section in the app.
 */
class AccountDeepLinkActionHandler(private val profileIntentFactory: ContextIntentBuilder) :
    DeepLinkActionPlugin<AccountDeepLinkAction> {
    override val actionClass = AccountDeepLinkAction::class.java
    override suspend fun handleAction(action: AccountDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        // The first intent added becomes the root of the stack, so this order decides what Back
        // from the account screen shows.
        val taskStackBuilder = TaskStackBuilder.create(activityContext)
            .addNextIntent(profileIntentFactory.buildIntent(activityContext))
            .addNextIntent(Intent(activityContext, AccountActivity::class.java))
        taskStackBuilder.startActivities()

        return DeepLinkActionResult.IntentLaunched
    }
}
