/*
 * Shared base for deep link handlers that resolve a server URL. Subclasses extract the URL, call
 * constructIntentWithUrl and supply the experiment value through getHermesXP. The URL is resolved
 * through applicationSettings and routed via DeepLinkManager. If that yields no stack, a main
 * activity plus web view stack showing the original URI is used instead. When a non-empty stack
 * results, the original link is requested in the background with its authority replaced, and any
 * experiment value is passed to the session before the intents are returned.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.R
import com.pelratra.android.appbase.DeepLinkManager
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.elvavo.params.FrontDoorHelper
import com.pelratra.android.web.WebViewActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider
import java.io.IOException

abstract class BaseDeepLinkHandler(context: Context) : DeepLinkHandler(context), KoinComponent {

    companion object {
        /**
         * Query parameter name that subclasses read when looking up the experiment value.
         */
        const val HERMES_XP_QUERY_PARAM = "xp"
    }

    /**
     * Koin's inject() resolves lazily, so these are looked up on first use and not at
     * construction.
     */
    private val sessionManager: SessionManager2 by inject()
    private val schedulersProvider: SchedulersProvider by inject()
    private val okHttpClientProvider: NetworkConfig by inject()
    private val deepLinkManager: DeepLinkManager by inject()

    @VisibleForTesting
    abstract fun getHermesXP(originalUri: Uri): String?

    protected fun constructIntentWithUrl(originalUri: Uri, url: String?, tag: String): Array<Intent>? {
        // A null url makes the whole method return null without tracking.
        val serverUrlString = url?.let { applicationSettings.getServerUrl(it) }
        val parsedFallbackUri = serverUrlString?.let { Uri.parse(it) }

        parsedFallbackUri?.let {
            // Falls back to a web view when no screen handles the URL
            val stackBuilder = deepLinkManager.buildIntent(applicationContext, parsedFallbackUri, null, false, false, null, true)
                    ?: getWebViewTaskStackBuilder(originalUri)

            // An empty stack from DeepLinkManager counts as unhandled: nothing is tracked and null
            // is returned, with no web view fallback.
            if (stackBuilder.intentCount > 0) {
                // Scheme, path and query of the original link are kept, and only the authority is
                // replaced by the configured one.
                val authorityUri = originalUri.buildUpon().encodedAuthority(applicationSettings.authority).toString()
                trackDeeplinkClicked(authorityUri, tag)
                getHermesXP(originalUri)?.let {
                    // The session update runs on the io scheduler, and its errors are only logged,
                    // so it never delays or fails the navigation.
                    sessionManager.updateSessionForEmailXp(it)
                            .subscribeOn(schedulersProvider.io())
                            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
                }
                return stackBuilder.intents
            }
        }
        return null
    }

    private fun getWebViewTaskStackBuilder(originalUri: Uri): TaskStackBuilder {
        val webViewIntent = WebViewActivity.getIntent(applicationContext, applicationContext.getString(R.string.BRAND_NAME), originalUri.toString(), false, false, false, null, false, true)
        val mainIntent = Intent(applicationContext, FrontDoorHelper.mainActivityClass)
        val stackBuilder = TaskStackBuilder.create(applicationContext)
        // The main activity sits below the web view, so Back from the page lands in the app.
        stackBuilder.addNextIntent(mainIntent)
        stackBuilder.addNextIntent(webViewIntent)
        return stackBuilder
    }

    private fun trackDeeplinkClicked(authorityUri: String, tag: String) {
        val request = Request.Builder().url(authorityUri).build()
        // A client is requested from NetworkConfig on each tracked click.
        val okHttpClient = okHttpClientProvider.provideOkHttpClient(null, null, null,
                null, false)
        val call = okHttpClient.newCall(request)
        // enqueue runs asynchronously, so tracking never delays returning the intents, and its
        // outcome is only logged.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.crashlytics(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response; only its summary is logged under the subclass tag.
                response.use { Logger.debug(tag, it.toString(), null) }
            }
        })
    }

}
