/*
 * Turns a URI whose path equals the account prefix into a three-level back stack: front door, then
 * the profileIntentFactory screen, then the account screen. The intents are returned for the
 * caller to start.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import app.pricecheck.ContextIntentBuilder
import com.pelratra.android.frontdoor.FrontDoorIntentBuilder2
import com.pelratra.android.profile.account.AccountActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountPrefixDeepLinkHandler(val context: Context) : DeepLinkHandler(context), KoinComponent {

    private val profileIntentFactory: ContextIntentBuilder by inject()
    private val frontDoorIntentFactory: FrontDoorIntentBuilder2 by inject()

    override fun constructIntent(uri: Uri?): Array<Intent> {
        val stackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(frontDoorIntentFactory.buildIntent(context))
            .addNextIntent(profileIntentFactory.buildIntent(applicationContext))
            .addNextIntent(Intent(applicationContext, AccountActivity::class.java))
        // The array is ordered root first, so the account screen is the one shown.
        return stackBuilder.intents
    }

    override fun handles(uri: Uri?): Boolean {
        // The match is exact, so a path with extra segments or a trailing slash is not handled,
        // and a null URI yields false.
        return uri?.path == buildConfigHelper.deepLinkAccountPrefix
    }
}
