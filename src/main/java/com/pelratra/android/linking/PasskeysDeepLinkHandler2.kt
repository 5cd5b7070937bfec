/*
 * Builds the back stack opened by a passkeys deep link. The stack holds four screens: the front
 * door, the user profile, the account screen, and on top the main activity already navigated to
 * the passkeys destination. Pressing Back from passkeys therefore goes through account, profile
 * and front door in that order. The handles method decides whether a link belongs here by its path
 * prefix, and constructIntent then returns the stack as an intent array.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import app.pricecheck.ContextIntentBuilder
import com.pelratra.android.ActionDirections
import com.pelratra.android.frontdoor.FrontDoorIntentBuilder2
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.profile.account.AccountActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PasskeysDeepLinkHandler2(val context: Context) : DeepLinkHandler(context), KoinComponent {

    private val profileIntentFactory: ContextIntentBuilder by inject()
    private val mainActivityIntentBuilder: MainActivityIntentBuilder by inject()
    private val frontDoorIntentFactory: FrontDoorIntentBuilder2 by inject()

    /**
     * The uri is never read, so every link that passes handles gets the same stack.
     */
    override fun constructIntent(uri: Uri?): Array<Intent> {
        val taskStackBuilder = TaskStackBuilder.create(context)
        val frontDoorIntent = frontDoorIntentFactory.buildIntent(context)
        val userProfileIntent = profileIntentFactory.buildIntent(applicationContext)
        val accountIntent = Intent(applicationContext, AccountActivity::class.java)
        // The passkeys destination is passed as navDirections with no deep link and
        // shouldClearNavStack false, so the main activity itself opens on passkeys.
        val mainIntent = mainActivityIntentBuilder.buildMainActivityIntent(
            context = context,
            navDirections = ActionDirections.actionPasskeys(),
            deepLink = null,
            shouldClearNavStack = false,
        )
        // The order of these calls fixes the stack order, and the last intent added ends up on
        // top; swapping lines changes which screen the user sees first and what Back returns to.
        taskStackBuilder.addNextIntent(frontDoorIntent)
        taskStackBuilder.addNextIntent(userProfileIntent)
        taskStackBuilder.addNextIntent(accountIntent)
        taskStackBuilder.addNextIntent(mainIntent)
        return taskStackBuilder.intents
    }

    override fun handles(uri: Uri?): Boolean {
        return pathStartsWith(uri, buildConfigHelper.deepLinkPasskeysPrefix)
    }
}
