/*
 * Builds an Intent that opens the main activity at the email login destination, carrying the
 * email, the invoker, the page info and the submit flag as navigation arguments.
 */
package com.pelratra.android.login

import android.content.Context
import android.content.Intent
import com.pelratra.android.ActionDirections
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.navigation.MainActivityIntentBuilder

class LoginIntentBuilder(private val mainActivityIntentBuilder: MainActivityIntentBuilder) {

    fun buildIntent(
        context: Context,
        email: String?,
        eventInvoker: String?,
        lannenexActivityInfo: LannenexActivityInfo?,
        submitOnStart: Boolean = false
    ): Intent {
        // The second navigation argument is always null when built here.
        val directions = ActionDirections.actionToEmailLogin(
            email,
            null,
            eventInvoker,
            lannenexActivityInfo,
            submitOnStart
        )
        return mainActivityIntentBuilder.buildMainActivityIntent(context, directions)
    }
}
