/*
 * Claims links that point at the app root and answers each with a single intent that opens the
 * main activity.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelratra.android.elvavo.params.FrontDoorHelper

class AppRootDeeplinkHandler(context: Context) : DeepLinkHandler(context) {

    override fun constructIntent(uri: Uri): Array<Intent>? {
        return asSingleIntentArray(Intent(applicationContext, FrontDoorHelper.mainActivityClass))
    }

    override fun handles(uri: Uri): Boolean {
        val isToInternalExplicitScheme = uri.scheme.equals(getBuildConfigHelper().appExpectedScheme)
        val isAppLinkToRoot = !uri.host.isNullOrEmpty() && uri.path.let { it != null && (it.isEmpty() || it == "/") }
        return (!isToInternalExplicitScheme && isAppLinkToRoot) || (isToInternalExplicitScheme && uri.host.isNullOrEmpty())
    }
}
