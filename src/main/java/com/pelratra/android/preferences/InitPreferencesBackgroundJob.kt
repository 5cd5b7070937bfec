/*
 * Runs the app's startup refresh as a background job, driven by an optional launch URI that the
 * job keeps across a save and restore through its bundle. When run offline, it sets attribution
 * cookies where that applies and records a session tracking event. When online, it builds one
 * sequential Completable chain: session refresh, server list check, tracking, push registration,
 * placement, attestation, feature links, currency, server properties, follow-up jobs and image
 * preloading. The chain runs on the IO scheduler without blocking the caller. Each private step
 * wraps one concern as a Completable, and most steps read feature flags only when they execute.
 */
package com.pelratra.android.preferences

import android.content.Context
import android.net.Uri

import com.pelratra.android.account.AccountPreferencesBackgroundJob
import com.pelratra.android.account.AccountPreferencesService
import com.pelratra.android.appbase.ui.PlayServicesController
import com.pelratra.android.common.x.ChangeServerManager
import com.pelratra.android.common.z.ServersRepository
import com.pelratra.android.core.j.HcCookieStore
import com.pelratra.android.core.j.NetworkUtils
import com.pelratra.android.core.j.SessionStore
import com.pelratra.android.core.jobs.BackgroundJob
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.core.jobs.JobManager
import com.pelratra.android.core.r.q.ErrorUtils
import com.pelratra.android.core.s.SessionManager
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.w.RxErrorHandlers
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.guides.network.GuidesPermissionsBackgroundJob
import com.pelratra.android.h1.FeaturesManager
import com.pelratra.android.BuildConfigHelper
import com.pelratra.android.m1.FeatureLinkHandler
import com.pelratra.android.m1.HermesDecoder
import com.pelratra.android.n1.ServerLocaleManager
import com.pelratra.android.preferences.currency.network.CurrencyBackgroundJob
import com.pelratra.android.preferences.p2.CurrencyRepository
import com.pelratra.android.push.RegistrationIntentService
import com.pelratra.android.push.jobs.UpdatePushTokenBackgroundJob
import com.pelratra.android.security.SafetyNetBackgroundJob
import com.pelratra.android.elvavo.service.provider.ProviderStylingWorker
import com.pelratra.android.trips.n0.TripsRepository
import com.pelratra.android.trips.util.TripsUtils
import com.squareup.picasso.Picasso

import schedulers.SchedulersProvider

import g.b.m.b.Completable
import g.b.m.b.Maybe

import okhttp3.Cookie

import org.koin.java.KoinJavaComponent

/**
 * Initialize the app's preferences by refreshing the session, account preferences and various properties calculated
 * by the server.
 */
class InitPreferencesBackgroundJob : BackgroundJob {

    /**
     * Each dependency is resolved from Koin when the job object is built, so a job created before
     * the graph is set up would fail here.
     */
    private val schedulersProvider = KoinJavaComponent.get<SchedulersProvider>(SchedulersProvider::class.java)
    private val sessionManager = KoinJavaComponent.get<SessionManager>(SessionManager::class.java)
    private val sessionTracker = KoinJavaComponent.get<SessionTracker>(SessionTracker::class.java)
    private val serversRepository = KoinJavaComponent.get<ServersRepository>(ServersRepository::class.java)
    private val changeServerManager = KoinJavaComponent.get<ChangeServerManager>(ChangeServerManager::class.java)
    private val playServicesController = KoinJavaComponent.get<PlayServicesController>(PlayServicesController::class.java)
    private val buildConfigHelper = KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java)
    private val hcCookieStore = KoinJavaComponent.get<HcCookieStore>(HcCookieStore::class.java)
    /**
     * Raw launch URI; query parameters are read from its Hermes-decoded form, while enableFeature
     * uses it as is.
     */
    private val intentData: Uri?

    constructor(data: Uri?) : super(JOB_ID) {
        this.intentData = data
    }

    /**
     * Rebuilds the job from a bundle written by storeAttributes; a null string from the bundle
     * leaves intentData null.
     */
    constructor(bundle: JobBundle) : super(JOB_ID) {
        val stringIntentData = bundle.getString(EXTRA_INTENT_DATA)
        intentData = if (stringIntentData != null) Uri.parse(stringIntentData) else null
    }

    override fun handleJob(context: Context, intentServiceExecution: Boolean) {
        // Taken before refreshSession runs, so it reflects whether a session id was already stored
        // when the job started, not the refreshed one.
        val wasRestoredFromSavedSession = !StringUtils.isEmpty(SessionStore.getInstance().sessionId)

        // Set the HC cookies even if the device is offline.
        if (buildConfigHelper.isHotelscombined) {
            setupHCCookiesForAttribution(context)
        }

        if (NetworkUtils.deviceIsOnline(context)) {
            // For example, a decoded URI ending in "?a=123&p=home" gives the affiliate "123"; no
            // URI or no "a" parameter gives null.
            val affiliate = getParameterFromUrl(if (intentData != null) getHermesDecodedData(intentData, context) else null, AFFILIATE_PARAMETER)

            // The step methods run now, on the calling thread, to build the chain, but andThen
            // runs their Completables one after another. The first error stops every later step
            // and reaches rx3LogExceptions. doOnError sits right after refreshSession, so
            // trackSessionError sees only refresh failures.
            val paramsCompletable = sessionManager.refreshSession(affiliate)
                    .doOnError { throwable -> trackSessionError(context, throwable) }
                    .andThen(updateProdServerList())
                    .andThen(trackSessionReceived(!wasRestoredFromSavedSession))
                    .andThen(registerDevice(context))
                    .andThen(setUpPlacement(context))
                    .andThen(sendAttestationCheck())
                    .andThen(enableFeature(context))
                    .andThen(setupCurrency())
                    .andThen(setupServerProps())
                    .andThen(fetchAccountPreferences(context))
                    .andThen(fetchGuidesPermissions())
                    .andThen(fetchCurrencies())
                    .andThen(fetchProviderStyling(context))
                    .andThen(setServerByCountry())
                    .andThen(preloadTripDestinationImages(context))

            // Subscribes on IO scheduler:
            paramsCompletable
                    .subscribeOn(schedulersProvider.io())
                    .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())

        } else {
            if (wasRestoredFromSavedSession) {
                sessionTracker.trackNoSessionOffline()
            } else {
                sessionTracker.trackSessionResumed()
            }
        }
    }

    /**
     * Saves the URI as a string only when present, so a restored job sees null and skips every
     * URI-driven step.
     */
    public override fun storeAttributes(bundle: JobBundle) {
        super.storeAttributes(bundle)
        if (intentData != null) {
            bundle.putString(EXTRA_INTENT_DATA, intentData.toString())
        }
    }

    private fun getParameterFromUrl(data: Uri?, parameter: String): String? {
        return data?.getQueryParameter(parameter)
    }

    /**
     * Updates the production server list, then the K4b list, then reads the stored production
     * list, each after the previous call succeeds.
     */
    private fun updateProdServerList(): Completable {
        return serversRepository
                .updateProdServerListIfNeeded()
                .flatMap { serversRepository.updateK4bProdServerListIfNeeded() }
                .flatMap { serversRepository.prodServerList }
                .doOnSuccess { prodServers ->
                    // Make sure that the current production server is still in the list.
                    val selectedServer = serversRepository.selectedServer
                    val serverType = selectedServer.serverType
                    // Example: a production server whose domain is missing from the new list makes
                    // the app connect to the default production server, while a non-production
                    // selection is never changed here.
                    if (serverType.isProduction && !prodServers.any { it.domain == selectedServer.domain }) {
                        changeServerManager.connectToDefaultProdServer()
                    }
                }
                .ignoreElement()
    }

    private fun setUpPlacement(context: Context): Completable {
        // Decoded while the chain is built, not when this step runs.
        val hermesDecodedData = if (intentData != null) getHermesDecodedData(intentData, context) else null
        // When the placement is absent, the Maybe is empty and the step completes without updating
        // the session. When it is present, a missing affiliate is sent as "", so "?p=home" gives
        // ("", "home").
        return Maybe
                .fromSupplier { getParameterFromUrl(hermesDecodedData, PLACEMENT_PARAMETER) }
                .filter { it != null }
                .flatMapCompletable { p ->
                    val affiliate = getParameterFromUrl(hermesDecodedData, AFFILIATE_PARAMETER)
                    sessionManager.tryUpdateSessionForAffiliateAndPlacement(affiliate ?: "", p ?: "")
                }
    }

    /**
     * Falls back to the original URI when the decoder does not handle it or decoding yields null,
     * so callers always get a non-null URI.
     */
    private fun getHermesDecodedData(data: Uri, context: Context): Uri {
        val hermesDecoder = HermesDecoder(context)
        return if (hermesDecoder.handles(data)) {
            hermesDecoder.getDecodedHermesV2Uri(data) ?: data
        } else {
            data
        }
    }

    private fun setupHCCookiesForAttribution(context: Context) {
        val hermesDecodedData = if (intentData != null) getHermesDecodedData(intentData, context) else null

        val hcAid = getParameterFromUrl(hermesDecodedData, HC_AFFILIATE)
        val brand = getParameterFromUrl(hermesDecodedData, HC_BRAND)
        val label = getParameterFromUrl(hermesDecodedData, HC_LABEL)
        // Builds at most three cookies; each missing parameter leaves a null that is filtered out,
        // so the save still runs with an empty list when the URI has none.
        val cookies: List<Cookie?> = listOf(
                if (hcAid != null) hcCookieStore.createScopedCookie(HC_AFFILIATE, hcAid) else null,
                if (brand != null) hcCookieStore.createScopedCookie(HC_BRAND, brand) else null,
                if (label != null) hcCookieStore.createScopedCookie(HC_LABEL, label) else null
        )
        hcCookieStore.saveCookiesForAttribution(cookies.filterNotNull())
    }

    private fun sendAttestationCheck(): Completable {
        return Completable.fromAction {
            // Checked when the step executes, so the flag value current at that point in the chain
            // decides whether attestation is sent.
            if (FeaturesManager.get().Feature_SafetyNet()) {
                SafetyNetBackgroundJob.sendAttestationCheck()
            }
        }

    }

    /**
     * Called with the negation of wasRestoredFromSavedSession, so a start without a stored session
     * id counts as a new session and one with a stored id counts as resumed.
     */
    private fun trackSessionReceived(sessionWasEmpty: Boolean): Completable {
        return Completable.fromRunnable {
            if (sessionWasEmpty) {
                sessionTracker.trackSessionReceived()
            } else {
                sessionTracker.trackSessionResumed()
            }
        }
    }

    /**
     * doOnError only logs; the error still propagates, so a failed currency fetch stops all steps
     * after this one.
     */
    private fun setupCurrency(): Completable {
        return KoinJavaComponent.get<CurrencyRepository>(CurrencyRepository::class.java)
                .fetchLastSelectedCurrency()
                .doOnError { throwable -> Logger.crashlytics(throwable) }
                .ignoreElement()
    }

    private fun setupServerProps(): Completable {
        return serversRepository
                .updateStaticProperties()
                .ignoreElement()
    }

    /**
     * Does nothing when Play Services is unavailable; otherwise the background-jobs flag picks
     * between the job and the intent service for the token update.
     */
    private fun registerDevice(context: Context): Completable {
        return Completable.fromRunnable {
            if (playServicesController.isGooglePlayServicesAvailable) {
                if (FeaturesManager.get().Feature_Services_Background_Jobs()) {
                    UpdatePushTokenBackgroundJob.updatePushToken()
                } else {
                    RegistrationIntentService.updatePushToken(context)
                }
            }
        }
    }

    /**
     * Uses the same background-jobs flag as registerDevice to choose between the job and the
     * service path.
     */
    private fun fetchAccountPreferences(context: Context): Completable {
        return Completable.fromAction {
            if (FeaturesManager.get().Feature_Services_Background_Jobs()) {
                AccountPreferencesBackgroundJob.fetchAccountPreferencesIfOnline()
            } else {
                AccountPreferencesService.fetchAccountPreferencesIfOnline(context)
            }
        }
    }

    /**
     * Only schedules other work; completes as soon as the call returns, without waiting for that
     * work to finish.
     */
    private fun fetchGuidesPermissions(): Completable {
        return Completable.fromAction {
            GuidesPermissionsBackgroundJob.fetchGuidesPermissions()
        }
    }

    private fun fetchCurrencies(): Completable {
        return Completable.fromAction {
            CurrencyBackgroundJob.fetchCurrencies()
        }
    }

    private fun fetchProviderStyling(context: Context): Completable {
        return Completable.fromAction {
            ProviderStylingWorker.launch(context)
        }
    }

    private fun preloadTripDestinationImages(context: Context): Completable {
        // The trips source is obtained while the chain is built; each trip's adjusted image URL is
        // fetched into Picasso's cache, and trips without a URL are skipped. The step completes
        // right after starting the fetches, without waiting for them.
        return TripsRepository.newInstance(context).dbDelegate.allTrips
                .flatMapCompletable { trips ->
                    for (tripSummary in trips) {
                        val imageUrl = TripsUtils.getAdjustedTripImageUrl(context, tripSummary)
                        if (imageUrl != null) {
                            Picasso.get()
                                    .load(imageUrl)
                                    .fetch()
                        }
                    }
                    Completable.complete()
                }
    }

    private fun trackSessionError(context: Context, throwable: Throwable) {
        // Checked in order: a timeout is recorded as a timeout even when the device is also
        // offline; only non-timeout errors are checked for offline status.
        if (ErrorUtils.isTimeout(throwable)) {
            sessionTracker.trackSessionErrorTimeout()
        } else if (NetworkUtils.deviceIsOffline(context)) {
            sessionTracker.trackNoSessionOffline()
        } else {
            sessionTracker.trackSessionError()
        }
    }

    private fun setServerByCountry(): Completable {
        return Completable.fromAction {
            // ServerLocaleManager is looked up only when the locale-override flag is on at
            // execution time.
            if (FeaturesManager.get().Feature_HC_Locale_Override()) {
                KoinJavaComponent.get<ServerLocaleManager>(ServerLocaleManager::class.java).setServerByCountry()
            }
        }
    }

    private fun enableFeature(context: Context): Completable {
        val featureHandler = FeatureLinkHandler(context)
        // Decided while the chain is built, using the raw, undecoded URI; without a handled link
        // this step completes at once.
        return if (intentData != null && featureHandler.handles(intentData)) {
            featureHandler.enableFeature(intentData)
        } else {
            Completable.complete()
        }
    }

    companion object {
        /**
         * Both constructors pass this id, so every instance is submitted to the job manager under
         * the same id.
         */
        private const val JOB_ID = 1458

        private const val EXTRA_INTENT_DATA = "InitPreferencesBackgroundJob.EXTRA_INTENT_DATA"

        private const val AFFILIATE_PARAMETER = "a"

        private const val PLACEMENT_PARAMETER = "p"

        private const val HC_AFFILIATE = "a_aid"
        private const val HC_BRAND = "brandId"
        private const val HC_LABEL = "label"

        /**
         * Execute the job to init the app's preferences.
         */
        @JvmStatic
        fun initPreferences(intentData: Uri?) {
            // Wraps the URI in a new job and hands it to the JobManager; the actual work runs
            // later in handleJob.
            KoinJavaComponent.get<JobManager>(JobManager::class.java).submitJob(InitPreferencesBackgroundJob(intentData))
        }
    }
}
