/*
 * Connects the app's deep-link manager contract to the intent builder, and decides whether a built
 * task stack may be opened from a web view. The building itself is left entirely to
 * DeepLinkIntentBuilder. The check only looks at how many intents the stack holds and at the
 * target of a single intent.
 */
package com.pelratra.android.linking

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.appbase.DeepLinkManager
import com.pelratra.android.navigation.MainActivity
import intents.hasNavigationExtras

class DeepLinkHandlerImpl : DeepLinkManager {
    override fun buildIntent(
            context: Context,
            data: Uri,
            extras: Bundle?,
            forWebView: Boolean,
            isLoggingEnabled: Boolean,
            hosts: Set<String>?,
            isResolvedUri: Boolean
    ): TaskStackBuilder {
        // Every argument is passed through unchanged, so the stack's contents come only from
        // DeepLinkIntentBuilder.
        return DeepLinkIntentBuilder.buildIntent(context, data, extras, forWebView, isLoggingEnabled, hosts, isResolvedUri)
    }

    override fun isStackValidForWebViews(stackBuilder: TaskStackBuilder): Boolean {

        // A stack of several intents is valid; a single intent is valid unless it opens MainActivity
        // without navigation extras; an empty stack is not.
        return if (stackBuilder.intents.size <= 1) {
            if (stackBuilder.intents.size == 1) {
                val intent = stackBuilder.first()
                // An intent with no component gives a null class name, which never equals the
                // MainActivity name, so it also counts as valid.
                if (intent.component?.className != MainActivity::class.qualifiedName) return true
                hasNavigationExtras(
                        intent,
                        "MainActivity.EXTRA_ACTION_ID",
                        "MainActivity.EXTRA_DEEP_LINK"
                )
            } else false
        } else true

    }
}
