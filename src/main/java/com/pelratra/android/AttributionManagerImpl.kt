/*
 * Connects the app to Adjust attribution through AdjustAdapter. init first pushes the current
 * consent state, then starts the adapter with two callbacks, then stores the Adjust adid in the
 * background. Attribution callbacks record the tracker name in the session and send a GA event for
 * non-organic installs. Deferred deep links are resolved through HTTP redirects under a timeout
 * and handed to DeferredDeepLinkManager. Background work runs in externalScope, and its failures
 * are logged rather than thrown to the caller.
 */
package com.pelratra.android

import android.app.Application
import android.net.Uri
import com.pelratra.android.common.linking.DeferredDeepLinkManager
import com.pelratra.android.core.analytics.DataCollectionHelper
import com.pelratra.android.core.net.HttpRedirectResolver
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.android.tracking.attribution.AdjustAdapter
import com.pelratra.android.tracking.attribution.AdjustAttributionResponse
import com.pelratra.android.tracking.attribution.AdjustConsentEntry
import com.pelratra.android.tracking.attribution.AdjustConsentIntEntry
import com.pelratra.android.tracking.attribution.AdjustConsentSettings
import tracking.TrackingManager
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

class AttributionManagerImpl(
    private val application: Application,
    private val buildConfigHelper: AppConfiguration,
    private val sessionManager: SessionManager2,
    private val trackingManager: TrackingManager,
    private val adjustAdapter: AdjustAdapter,
    private val deferredDeepLinkManager: DeferredDeepLinkManager,
    private val externalScope: CoroutineScope,
    private val httpRedirectResolver: HttpRedirectResolver,
    private val dataCollectionHelper: DataCollectionHelper,
    private val coreSettingsRepository: BasePreferences,
) : AttributionManager {

    override fun init() {
        // Consent is set before adjustAdapter.init, so it is in place ahead of initialization.
        updateMivaTro()
        val isDebugBuild = buildConfigHelper.isDebugBuild
        // The tracking token comes from a string resource, not from AppConfiguration.
        val trackingToken = application.getString(AppResources.StringResources.adjust_tracking_token)
        adjustAdapter.init(
            isDebugBuild = isDebugBuild,
            trackingToken = trackingToken,
            onAttributionChanged = ::handleAttributionChanged,
            onDeferredDeepLink = ::handleDeferredDeepLink
        )
        // Runs after init and returns at once. The adid lookup happens in externalScope,
        // concurrently with whatever the caller does next.
        updateSessionWithAdid()
    }

    /**
     * Returns the launched Job. If getAdid fails, neither store runs. If setAdjustDeviceId fails,
     * the session is not updated. Both cases end in the error log.
     */
    private fun updateSessionWithAdid() = externalScope.launch {
        suspendRunCatching {
            val adid = adjustAdapter.getAdid()
            coreSettingsRepository.setAdjustDeviceId(adid)
            sessionManager.updateAdjustAdid(adid)
        }.onFailure { e ->
            Logger.error(message = "Failed to update session with Adjust adid", throwable = e)
        }
    }

    /**
     * Rebuilds the whole consent list on each call from the current flags in dataCollectionHelper.
     * The list holds three boolean Google DMA entries and two Facebook int entries. The overall
     * third-party sharing flag is passed separately from this list.
     */
    override fun updateMivaTro() {
        val consents = dataCollectionHelper.mivaTroFlags
        val consentSettings: MutableList<AdjustConsentSettings> = ArrayList()
        consentSettings.add(
            AdjustConsentEntry(
                adapterName = GOOGLE_DMA,
                fieldName = GOOGLE_DMA_EEA_COUNTRY,
                isAllowed = dataCollectionHelper.isEuropeDigitalMarketsActCountry,
            )
        )
        consentSettings.add(
            AdjustConsentEntry(
                adapterName = GOOGLE_DMA,
                fieldName = GOOGLE_DMA_AD_PERSONALIZATION,
                isAllowed = consents.isAdPersonalizationAllowed,
            )
        )
        consentSettings.add(
            AdjustConsentEntry(
                adapterName = GOOGLE_DMA,
                fieldName = GOOGLE_DMA_AD_USER_DATA,
                isAllowed = consents.isAdUserDataAllowed,
            )
        )
        // Both Facebook entries use the constant 0, whatever the consent flags say.
        consentSettings.add(
            AdjustConsentIntEntry(
                adapterName = FACEBOOK,
                fieldName = DATA_PROCESSING_OPTIONS_COUNTRY,
                value = 0,
            )
        )
        consentSettings.add(
            AdjustConsentIntEntry(
                adapterName = FACEBOOK,
                fieldName = DATA_PROCESSING_OPTIONS_STATE,
                value = 0,
            )
        )
        adjustAdapter.updateThirdPartyConsent(dataCollectionHelper.isThirdPartySDKDataSharingAllowed, consentSettings)
    }

    override fun setPushToken(token: String) {
        adjustAdapter.setPushToken(token)
    }

    override fun track(uri: Uri?) {
        adjustAdapter.track(uri)
    }

    private fun handleAttributionChanged(attribution: AdjustAttributionResponse) {
        // Destructuring follows the component order of AdjustAttributionResponse: the first
        // component becomes trackerName and the second becomes network.
        val (trackerName, network) = attribution
        // The session update is launched without waiting for it. The GA event below runs
        // synchronously, so it can be sent before the session holds the new tracker.
        externalScope.launch {
            suspendRunCatching {
                sessionManager.updateSessionForAdjustTracker(trackerName)
            }.onFailure { e ->
                Logger.errorWithExtras(message = "Failed to update session for Adjust tracker", throwable = e) {
                    addExtra("trackerName", trackerName)
                }
            }
        }
        // The match ignores case, so "organic" or "ORGANIC" skips the event. A null network does
        // not equal "Organic", so it is still tracked.
        if (!"Organic".equals(network, ignoreCase = true)) {
            trackingManager.trackGAEvent(
                "adjust",
                "received-install-attribution",
                trackerName
            )
        }
    }

    private fun handleDeferredDeepLink(uri: Uri) {
        externalScope.launch {
            suspendRunCatching {
                // The limit covers the whole redirect resolution. If getFinalUri returns null, no
                // deferred deep link is stored.
                withTimeout(RESOLUTION_TIMEOUT) {
                    httpRedirectResolver.getFinalUri(uri)?.let { resolvedUri ->
                        deferredDeepLinkManager.setDeferredDeepLink(resolvedUri)
                    }
                }
            }.onFailure { e ->
                Logger.error(message = "Failed to handle deferred deep link", throwable = e)
            }
        }
    }

    companion object {
        /**
         * These keys are passed to the adapter as adapterName and fieldName values in the consent
         * entries.
         */
        private const val FACEBOOK: String = "facebook"
        private const val DATA_PROCESSING_OPTIONS_COUNTRY: String = "data_processing_options_country"
        private const val DATA_PROCESSING_OPTIONS_STATE: String = "data_processing_options_state"

        private const val GOOGLE_DMA: String = "google_dma"
        private const val GOOGLE_DMA_AD_PERSONALIZATION: String = "ad_personalization"
        private const val GOOGLE_DMA_AD_USER_DATA: String = "ad_user_data"
        private const val GOOGLE_DMA_EEA_COUNTRY: String = "eea"

        /**
         * Public, unlike the consent keys. It caps deferred deep link resolution at 5 seconds.
         */
        val RESOLUTION_TIMEOUT = 5.seconds
    }
}
