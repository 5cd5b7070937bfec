/*
 * Runs the follow-up work after the selected server changes, as one sequential Completable chain
 * that onServerChanged returns. The steps run strictly in order through andThen: an optional
 * session refresh, then the server config download, pre-bundled test cookies and server features,
 * core settings, the analytics country, the HTTP client reset, the login flow and the remote log
 * keys. The config download stores the last refresh time only when it completes, because
 * doOnComplete sits before the error handler. Most steps end in onErrorComplete with a handler
 * that logs and returns true, so their failures are swallowed and the chain moves on.
 */
package com.pelratra.android.core.server.business.impl

import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.core.cookie.model.CookieName
import com.pelratra.android.core.features.server.ServerFeaturesRepository
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.core.server.model.business.ServerChangeEvent
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.BasePreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Predicate
import java.time.LocalDateTime
import app.cookie.CookieRepository
import prebundled.PreBundledFeaturesDataSource
import kotlinx.coroutines.rx3.rxCompletable
import schedulers.SchedulersProvider
import server.ServerChangeListener
import server2.ServerConfigManager

/**
 * Every dependency except the schedulers and the pre-bundled source is wrapped in Lazy, so each
 * one is resolved only when a step first reads its value.
 */
@Suppress("LongParameterList")
class ServerChangeListenerImpl(
    private val schedulersProvider: SchedulersProvider,
    private val preBundledFeaturesDataSource: PreBundledFeaturesDataSource,
    private val serverFeaturesRepository: Lazy<ServerFeaturesRepository>,
    private val sessionManager: Lazy<SessionManager2>,
    private val loginController: Lazy<LoginController>,
    private val okHttpClientProvider: Lazy<NetworkConfig>,
    private val coreSettingsRepository: Lazy<BasePreferences>,
    private val serverConfigRepository: Lazy<ServerConfigManager>,
    private val firebaseAnalyticsTracker: Lazy<FirebaseAnalyticsTracker>,
    private val cookieRepository: Lazy<CookieRepository>,
) : ServerChangeListener {

    /**
     * These are the custom key names under which kayakLogWork attaches the new server's country
     * code and host domain to remote logs.
     */
    companion object {
        private const val REMOTE_LOGGING_COUNTRY_KEY = "kapi_server_country"
        private const val REMOTE_LOGGING_SERVER_KEY = "kapi_server"
    }

    /**
     * Four helpers return an existing Completable: session, server config, core settings and
     * login. They call into their Lazy dependency right here, while the chain is being assembled.
     * The fromAction and rxCompletable steps do their work only when the returned chain is
     * subscribed.
     */
    override fun onServerChanged(event: ServerChangeEvent): Completable {
        // When the event asks for it, the session refresh finishes before the config download
        // starts. A failed refresh is logged by SessionWorkErrorHandler, and the download still
        // runs.
        return if (event.isSessionInfoUpdateRequired) {
            sessionWork().andThen(serverConfigWork(event))
        } else {
            serverConfigWork(event)
        }
            .andThen(testingCookiesWork())
            .andThen(testingServerFeaturesWork())
            .andThen(coreSettingsWork(event.server.countryCode))
            .andThen(firebaseAnalyticsWork(event.server.countryCode))
            .andThen(retrofitWork())
            .andThen(loginWork())
            .andThen(kayakLogWork(event))
    }

    /**
     * Cleanup of OkHTTP caches
     */
    private fun retrofitWork() =
        Completable.fromAction { okHttpClientProvider.value.clearClient() }
            .subscribeOn(schedulersProvider.io())
            .onErrorComplete(OkHttpCacheWorkErrorHandler)

    /**
     * Update a few custom keys for remote logging
     */
    private fun kayakLogWork(event: ServerChangeEvent) =
        Completable.fromAction {
            // Both keys are set inside one action, so an error from the first call skips the
            // second; the handler then logs it and completes.
            Logger.setRemoteCustomKey(REMOTE_LOGGING_COUNTRY_KEY, event.server.countryCode)
            Logger.setRemoteCustomKey(REMOTE_LOGGING_SERVER_KEY, event.server.host.domain)
        }
            .subscribeOn(schedulersProvider.io())
            .onErrorComplete(KayakLogWorkErrorHandler)

    /** Update Firebase Analytics */
    private fun firebaseAnalyticsWork(countryCode: String) =
        Completable.fromAction { firebaseAnalyticsTracker.value.updateCountryCode(countryCode) }

    /** Notify the core settings about the newly selected server */
    private fun coreSettingsWork(countryCode: String) =
        coreSettingsRepository.value.onNewServerSelected(countryCode)
            .onErrorComplete(CoreSettingsWorkErrorHandler)

    /** Refresh test cookies */
    private fun testingCookiesWork() = rxCompletable {
        // A pre-bundled cookie whose key equals the cookieName of a CookieName entry is stored
        // with setKayakCookie for that entry; any other key is stored as a raw debug cookie. For
        // example, two cookies where only the first key matches give one setKayakCookie call and
        // one setCookieForDebug call. An exception from either call stops the loop, and the
        // cookies set before it stay set.
        preBundledFeaturesDataSource.getPreBundledCookies().forEach { (key, value) ->
            val cookieName = CookieName.entries.find { it.cookieName == key }
            if (cookieName != null) {
                cookieRepository.value.setKayakCookie(cookieName, value)
            } else {
                cookieRepository.value.setCookieForDebug(key, value)
            }
        }
    }.onErrorComplete(TestingCookiesWorkErrorHandler)

    /** Activate the pre-bundled server features that are not checked yet */
    private fun testingServerFeaturesWork() = rxCompletable {
        val serverFeatures = preBundledFeaturesDataSource.getPreBundledServerFeatures()
        // With no pre-bundled features, the repository is never queried.
        if (serverFeatures.isEmpty()) {
            return@rxCompletable
        }
        // Only the feature names are used here; the values in the pre-bundled map are not read.
        val featureNames = serverFeatures.keys
        val currentFeaturesSnapshot = serverFeaturesRepository.value.fetchServerFeatures()
        currentFeaturesSnapshot.forEach {
            // A feature is activated only if its name is among the pre-bundled keys and in the
            // fetched snapshot, and it is currently unchecked. Pre-bundled names absent from the
            // snapshot are ignored.
            if (featureNames.contains(it.name) && !it.isChecked) {
                serverFeaturesRepository.value.activateFeature(it.name)
            }
        }
    }.onErrorComplete(TestingServerFeaturesWorkErrorHandler)

    /**
     * Errors from the login controller's server-change flow are logged and swallowed, so the
     * remote log keys are still updated afterwards.
     */
    private fun loginWork(): Completable =
        loginController.value.onServerChangeFlow().onErrorComplete(LoginWorkErrorHandler)

    /** Refresh session info */
    private fun sessionWork(): Completable =
        sessionManager.value.refreshSessionInfo().onErrorComplete(SessionWorkErrorHandler)

    /** Fetch new server config */
    private fun serverConfigWork(event: ServerChangeEvent) =
        serverConfigRepository.value.downloadServerConfig(event)
            .doOnComplete { coreSettingsRepository.value.setLastServerConfigRefreshTime(LocalDateTime.now()) }
            .onErrorComplete(ServerConfigWorkErrorHandler)

    /**
     * Each handler below logs the throwable and returns true. onErrorComplete then turns the
     * failure into a normal completion, so the later andThen steps still run.
     */
    private object OkHttpCacheWorkErrorHandler : Predicate<Throwable> {
        override fun test(t: Throwable): Boolean {
            Logger.error(message = "Cleanup of OkHTTP caches error", throwable = t)
            return true // Do not propagate the error to subscriber
        }
    }

    private object CoreSettingsWorkErrorHandler : Predicate<Throwable> {
        override fun test(t: Throwable): Boolean {
            Logger.error(message = "Core settings work error", throwable = t)
            return true // Do not propagate the error to subscriber
        }
    }

    private object SessionWorkErrorHandler : Predicate<Throwable> {
        override fun test(t: Throwable): Boolean {
            Logger.error(message = "Session refresh error", throwable = t)
            return true // We do not care if we didn't manage to refresh the session
        }
    }

    private object KayakLogWorkErrorHandler : Predicate<Throwable> {
        override fun test(t: Throwable): Boolean {
            Logger.error(message = "KayakLog domain update error", throwable = t)
            return true // Do not propagate the error to subscriber
        }
    }

    private object LoginWorkErrorHandler : Predicate<Throwable> {
        override fun test(t: Throwable): Boolean {
            Logger.error(message = "Login error", throwable = t)
            return true // Do not propagate the error to subscriber
        }
    }

    private object ServerConfigWorkErrorHandler : Predicate<Throwable> {
        override fun test(t: Throwable): Boolean {
            Logger.error(message = "Server config download error", throwable = t)
            return true // We do not care if the server config wasn't refreshed on new server
        }
    }

    private object TestingCookiesWorkErrorHandler : Predicate<Throwable> {
        override fun test(t: Throwable): Boolean {
            Logger.error(message = "Setting testing cookies error", throwable = t)
            return true // Do not propagate the error to subscriber
        }
    }

    private object TestingServerFeaturesWorkErrorHandler : Predicate<Throwable> {
        override fun test(t: Throwable): Boolean {
            Logger.error(message = "Setting testing server features error", throwable = t)
            return true // Do not propagate the error to subscriber
        }
    }
}
