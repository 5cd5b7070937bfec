/*
 * Keeps one connection to the browser's custom tabs service, launches tabs through it and reports
 * tab state to ProviderSiteStateProvider. bindCustomTabsService makes the connection only once.
 * When the service connects, the client is stored and warmed up, and a session is created through
 * the session getter, which registers this object as its callback. launchCustomTab marks the state
 * in flight, and onNavigationEvent marks it returned when the tab is hidden.
 * unbindCustomTabsService clears the client, the session and the connection, so a later bind
 * starts fresh.
 */
package com.pelratra.android.core.toolkit.web

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.pelratra.android.core.util.Logger

class CustomTabsManager(private val customTabsHelper : CustomTabsHelper,
                        private val providerSiteStateProvider : ProviderSiteStateProvider) : CustomTabsCallback(), CustomTabsLauncher {

    companion object {
        private const val TAG = "CCT"
    }
    /**
     * Set when the service connects and cleared on disconnect or unbind; the session getter needs
     * it to make a session.
     */
    private var mClient: CustomTabsClient? = null

    /**
     * Cached session, made by the getter and reused. A disconnect does not clear it, but the
     * getter drops it once mClient is null.
     */
    private var mCustomTabsSession: CustomTabsSession? = null

    /**
     * Assigned before binding, even if the bind call then throws. While it is non-null, further
     * binds are skipped and unbind has something to release.
     */
    private var mConnection: CustomTabsServiceConnection? = null

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        // TAB_HIDDEN is inherited from CustomTabsCallback, and only that event is handled.
        if (navigationEvent == TAB_HIDDEN) {
            providerSiteStateProvider.setReturned()
        }
    }

    override fun bindCustomTabsService(context: Context) {
        if (mConnection != null) return

        // With no usable package, nothing is bound and mConnection stays null, so a later call can
        // try again.
        val packageName = customTabsHelper.packageNameToUse ?: return

        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName,
                                                      client: CustomTabsClient) {
                mClient = client

                //Warm up the browser process and initialize a session as soon as possible.
                try {
                    client.warmup(0)
                } catch (e:IllegalStateException) {
                    Logger.warn(TAG, "Error warming up custom tabs client", e)
                } catch (e: SecurityException ) {
                    Logger.warn(TAG, "Security exception error warming up custom tabs client", e)
                }
                try {
                    // Reading the property creates the session as a side effect.
                    session
                } catch (e:IllegalStateException) {
                    Logger.warn(TAG, "Error warming up custom tabs client", e)
                } catch (e: SecurityException ) {
                    Logger.warn(TAG, "Security exception error warming up custom tabs client", e)
                }

            }

            override fun onServiceDisconnected(name: ComponentName) {
                mClient = null
            }
        }
        mConnection = connection

        try {
            CustomTabsClient.bindCustomTabsService(context, packageName, connection)
        } catch (e: DeadObjectException) {
            Logger.debug(TAG, "Ignoring dead object exception", e)
        }

    }


    override val session: CustomTabsSession?
        get() {
            when {
                mClient == null -> mCustomTabsSession = null
                // The first read with a client creates a session with this manager as callback, so
                // onNavigationEvent receives its events.
                mCustomTabsSession == null -> mCustomTabsSession = mClient!!.newSession(this)
                else -> { }
            }
            return mCustomTabsSession
        }


    override fun launchCustomTab(context: Context, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: (() -> Unit)?) {
        val packageName = customTabsHelper.packageNameToUse

        // With no package, only the fallback runs and nothing is marked in flight.
        if (packageName == null) {
            fallback?.invoke()
            return
        }

        customTabsHelper.addKeepAliveExtra(customTabsIntent.intent)

        // Marked in flight before the launch; setReturned follows when the tab is hidden.
        providerSiteStateProvider.confirmInFlight()

        // Pinning the package opens the intent in the chosen browser; if no activity handles it,
        // the catch runs the fallback.
        customTabsIntent.intent.setPackage(packageName)
        try {
            customTabsIntent.launchUrl(context, uri)
        } catch (e: ActivityNotFoundException) {
            Logger.error(TAG, "Custom tabs intent could not be handled", e)
            fallback?.invoke()
        }

    }




    override fun unbindCustomTabsService(context: Context) {
        if (mConnection == null) return
        try {
            // unbindService throws IllegalArgumentException for a connection that isn't bound;
            // that case ends up here and is logged.
            context.unbindService(mConnection!!)
        } catch (e: IllegalArgumentException) {
            Logger.error(TAG, "Error unbinding custom tab service", e)
        }
        // Cleared even when unbinding threw, so the next bind creates a new connection and
        // session.
        mClient = null
        mCustomTabsSession = null
        mConnection = null
    }
}
