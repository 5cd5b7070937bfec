package com.pelratra.android.core.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.webkit.URLUtil
import app.functions.VoidAction
import com.pelratra.android.preferences.ReadablePreferences
import io.reactivex.rxjava3.core.Single

/**
 * Opens web pages outside the app, in the user's browser. A path ("/hotels/...") is taken as a
 * page of the selected server, and an address without a scheme as an https one.
 */
class WebsiteLauncher(private val coreSettings: ReadablePreferences) : UrlResolver {

    /** Opens the page in the browser; when no app can open it, that is logged. */
    fun openUrl(context: Context, url: String?) {
        openUrl(url, context) { Logger.warn(TAG, "No app can open the page $url") }
    }

    /** Opens the page in the browser; [failureAction] runs when there is none or no page. */
    override fun openUrl(url: String?, context: Context, failureAction: VoidAction) {
        val link = gatherLink(url)
        if (link.isEmpty()) {
            failureAction.call()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            failureAction.call()
        }
    }

    /** The full address of the link: on the selected server for a path; "" for no link. */
    override fun gatherLink(link: String?): String {
        val trimmed = link?.trim().orEmpty()
        return when {
            trimmed.isEmpty() -> ""
            trimmed.startsWith("/") -> coreSettings.getServerUrl(trimmed)
            else -> urlWithScheme(trimmed)
        }
    }

    /** The full address of the link; fails when it is not a valid web address. */
    override fun generateCompleteURL(initialUrl: String): Single<String> =
        Single.fromCallable {
            val url = gatherLink(initialUrl)
            require(isValidUrl(url)) { "Not a valid web address: $initialUrl" }
            url
        }

    override fun isValidUrl(url: String?): Boolean =
        url != null && URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches()

    /** The address with "https://" in front when it has no scheme. */
    override fun urlWithScheme(original: String): String =
        if (Uri.parse(original).scheme == null) "$HTTPS_PREFIX$original" else original

    /** The host of the address without a leading "www.", e.g. "example.com"; the address itself if it has none. */
    override fun getDomain(url: String): String =
        Uri.parse(urlWithScheme(url.trim())).host?.removePrefix(WWW_PREFIX) ?: url

    private companion object {
        const val TAG = "WebsiteLauncher"
        const val HTTPS_PREFIX = "https://"
        const val WWW_PREFIX = "www."
    }
}
