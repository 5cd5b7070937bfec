/*
 * Handles links whose path starts with the configured assistant prefix by opening the assistant
 * screen. Nothing else in the URI is read.
 */
package app.linking.askkayak

import android.content.Context
import android.content.Intent
import android.net.Uri
import assistant.AssistantDeepLinkIntentsFactory
import com.pelratra.android.linking.DeepLinkHandler

class AskKayakDeepLinkAction(context: Context, private val askKayakDeepLinkIntentsFactory: AssistantDeepLinkIntentsFactory) : DeepLinkHandler(context) {

    override fun constructIntent(uri: Uri?): Array<Intent> {
        return asSingleIntentArray(askKayakDeepLinkIntentsFactory.newIntentToAskKayak(applicationContext))
    }

    override fun handles(uri: Uri?): Boolean {
        return pathStartsWith(uri, buildConfigHelper.deepLinkAskKayakPrefix)
    }
}
