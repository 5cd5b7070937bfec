/*
 * Builds the intent used for a shared Uri. It asks MainActivityIntentBuilder for a main-activity
 * intent that navigates to the price-check destination with that Uri and has no deep link.
 */
package com.pelratra.android.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.pricecheck.IntentFactory
import com.pelratra.android.ActionDirections
import com.pelratra.android.navigation.MainActivityIntentBuilder

class ProfileShareIntentBuilder(
    private val mainActivityIntentBuilder: MainActivityIntentBuilder
) : IntentFactory {

    override fun buildIntent(context: Context, sharedUri: Uri?): Intent {
        // A null sharedUri is handed to actionToPriceCheck unchanged, and the existing navigation
        // stack is kept.
        return mainActivityIntentBuilder.buildMainActivityIntent(context,
            navDirections = ActionDirections.actionToPriceCheck(sharedUri),
            deepLink = null,
            shouldClearNavStack = false,
            navStackClearInclusive = true
        )
    }
}
