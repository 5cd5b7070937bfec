/*
 * Opens an email app addressed to the action's link and reports the result through the executor
 * data's callbacks. It builds a SENDTO intent and checks that some installed activity can handle
 * it. Only then does it start the intent and call onSuccess; otherwise it calls onFailed.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.search.location.LinkType as IrisLinkUrlType

/**
 *  This class opens an email client with the address from the provided action
 */
class EmailIntentExecutor : EmailExecutor {

    override val url: IrisLinkUrlType = IrisLinkUrlType.EMAIL

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(MAIL_PREFIX)
            // Strips the mailto: prefix so the extra carries the bare address, while a URL without
            // the prefix passes through unchanged.
            val email = dynamicUnitExecutor.action.link?.url?.url?.removePrefix(MAIL_PREFIX)
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        }
        // If no activity matches, startActivity is skipped, since it would throw
        // ActivityNotFoundException.
        val emailApps = context.packageManager.queryIntentActivities(emailIntent, 0)

        if (emailApps.isNotEmpty()) {
            context.startActivity(emailIntent)
            dynamicUnitExecutor.onSuccess.invoke()
        } else {
            dynamicUnitExecutor.onFailed.invoke()
        }
    }

    companion object {
        private const val MAIL_PREFIX = "mailto:"
    }
}
