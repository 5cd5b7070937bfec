/*
 * Sends validated analytics events, consent flags and default parameters to Firebase Analytics,
 * and fetches its instance and session IDs. Every call goes through one lazily created
 * FirebaseAnalytics instance, which receives the brand and presentation defaults on first use.
 * trackEvent refreshes the login, language and push defaults and validates the name and parameters
 * with the injected validator. It then sets the user ID and logs the mapped bundle only when the
 * settings flag is on. ID fetches run on the IO dispatcher and report failures through logs and
 * metrics, returning null in place of the ID.
 */
package com.pelratra.android.core.analytics

import events.AnalyticsEvent
import events.AnalyticsEventMapper
import events.AnalyticsEventParameter
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.setConsent
import com.pelratra.android.core.logging.metrics.Metric
import com.pelratra.android.core.logging.metrics.MetricName
import com.pelratra.android.core.logging.metrics.MetricRecorder
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FirebaseAnalyticsTrackerImpl(
    private val dataCollectionHelper: DataCollectionHelper,
    private val commonParametersProvider: AnalyticsParameterSource,
    private val validator: EventValidator,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val coreSettings: ReadablePreferences,
    private val metricRecorder: MetricRecorder
) : FirebaseAnalyticsTracker {

    /**
     * Created on first access by any member, so the brand and presentation defaults are set once,
     * before that first call does its own work.
     */
    private val analytics: FirebaseAnalytics by lazy {
        return@lazy Firebase.analytics
            .also { analytics ->
                analytics.setDefaultEventParameters(
                    bundleOf(
                        DEFAULT_PARAMETER_BRAND_NAME to commonParametersProvider.brandParameterValue,
                        DEFAULT_PARAMETER_PRESENTATION to DEFAULT_PARAMETER_VALUE_PRESENTATION,
                    )
                )
            }
    }

    /**
     * Returns the app instance ID, or null when the task fails; fetchId does the logging and
     * metrics.
     */
    override suspend fun getFirebaseAnalyticsInstanceId() = fetchId("instance") {
        analytics.getAppInstanceId().await()
    }

    /**
     * The session ID arrives as a number and is turned into text; a null ID stays null.
     */
    override suspend fun getFirebaseAnalyticsSessionId() = fetchId("session") {
        analytics.getSessionId().await()?.toString()
    }

    override fun setAnalyticsCollectionEnabled(isEnabled: Boolean) =
        analytics.setAnalyticsCollectionEnabled(isEnabled)

    override fun trackEvent(event: AnalyticsEvent) {
        // Runs before validation, so these three defaults are updated even when the event is then
        // rejected.
        analytics.setDefaultEventParameters(
            bundleOf(
                DEFAULT_PARAMETER_LOGGED_IN to commonParametersProvider.loggedInParameterValue,
                DEFAULT_PARAMETER_USER_LANGUAGE to commonParametersProvider.deviceLanguage,
                DEFAULT_PARAMETER_PUSH_NOTIFICATION_STATUS to commonParametersProvider.pushNotificationStatus,
            )
        )
        // Validation throws IllegalArgumentException, which leaves this method before the user ID
        // is set and before anything is logged, so callers must be ready for it.
        requireEventNameToBeValid(event.name)
        requireEventParametersToBeValid(event.parameters)

        analytics.setUserId(commonParametersProvider.obfuscatedUserId)

        // When the setting is off, the event is still validated and the user ID still set, but
        // nothing is sent.
        if (coreSettings.isFirebaseAnalyticsEventsEnabled) {
            try {
                val eventName = event.name
                val parameters = AnalyticsEventMapper.toBundle(event)
                analytics.logEvent(eventName, parameters)
            } catch (e: Exception) {
                // Only mapping and sending failures are caught here; validation errors above still
                // reach the caller.
                Logger.error(message = "Firebase Analytics event tracking failure", throwable = e)
            }
        }
    }

    private fun requireEventNameToBeValid(name: String) {
        if (!validator.validateName(name)) {
            throw IllegalArgumentException("Event name must start with an alphabet and should only contain alphanumeric characters and underscores")
        }
    }

    /**
     * Only an Invalid result throws, with its reason as the message, such as the text for a string
     * value over 100 characters from the default validator.
     */
    private fun requireEventParametersToBeValid(parameters: List<AnalyticsEventParameter>) {
        val result = validator.validateParameters(parameters)
        if (result is ValidationResult.Invalid) {
            throw IllegalArgumentException(result.reason)
        }
    }

    override fun updateCountryCode(countryCode: String) {
        // Lowercased without regard to the device locale, so "DE" is stored as "de" under the
        // locale parameter.
        val locale = countryCode.lowercase()
        analytics.setDefaultEventParameters(bundleOf(DEFAULT_PARAMETER_COUNTRY_CODE to locale))
    }

    /**
     * Reads the current flags on each call and maps each of the four consent types to granted or
     * denied.
     */
    override fun updateMivaTro() {
        dataCollectionHelper.mivaTroFlags.also {
            Logger.debug("AttributionSetup", "Category consent for Firebase Analytics: $it")
            analytics.setConsent {
                analyticsStorage = getAsConsentStatus(it.isAnalyticsStorageAllowed)
                adStorage = getAsConsentStatus(it.isAdStorageAllowed)
                adUserData = getAsConsentStatus(it.isAdUserDataAllowed)
                adPersonalization = getAsConsentStatus(it.isAdPersonalizationAllowed)
            }
        }
    }

    private fun getAsConsentStatus(granted: Boolean) =
        if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED

    /**
     * Runs the given fetch on the IO dispatcher and returns its ID, or null if the fetch failed.
     */
    private suspend fun fetchId(
        idType: String,
        fetchId: suspend () -> String?,
    ) = withContext(coroutineDispatchers.io) {

        val result = suspendRunCatching { fetchId() }

        // A thrown fetch counts a fetch_failure metric here. Because the result is then null, it
        // also counts a missing_id metric below, so one failure produces two counts.
        result.exceptionOrNull()?.let {
            Logger.warn(message = "Firebase Analytics $idType ID fetch failure", throwable = it)
            metricRecorder.count(
                MetricName.FA_ID_ERROR_EXPECTED,
                listOf(
                    Metric.ErrorCodeMetric("fetch_failure"),
                    Metric.FrameDimension(idType)
                )
            )
        }
        result.getOrNull().also {
            // An empty ID also counts as missing but is still returned as an empty string, not
            // null.
            if (it.isNullOrEmpty()) {
                Logger.warn(message = "Failed to fetch Firebase Analytics $idType id")
                metricRecorder.count(
                    MetricName.FA_ID_ERROR_EXPECTED,
                    listOf(
                        Metric.ErrorCodeMetric("missing_id"),
                        Metric.FrameDimension(idType)
                    )
                )
            }
        }
    }

    /**
     * Keys passed to setDefaultEventParameters, plus the fixed value for the presentation key.
     */
    companion object {
        private const val DEFAULT_PARAMETER_BRAND_NAME = "kyk_brand"
        private const val DEFAULT_PARAMETER_COUNTRY_CODE = "kyk_locale"
        private const val DEFAULT_PARAMETER_PRESENTATION = "kyk_presentation"
        private const val DEFAULT_PARAMETER_LOGGED_IN = "kyk_is_logged_in"
        private const val DEFAULT_PARAMETER_USER_LANGUAGE = "kyk_user_language"
        private const val DEFAULT_PARAMETER_PUSH_NOTIFICATION_STATUS = "kyk_push_notification_status"
        private const val DEFAULT_PARAMETER_VALUE_PRESENTATION = "androidapp"
    }
}
