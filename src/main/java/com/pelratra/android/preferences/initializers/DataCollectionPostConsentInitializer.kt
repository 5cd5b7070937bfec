/*
 * Runs three post-consent setup steps in a fixed order inside a timing trace. It starts the
 * attribution manager, which is skipped under Robolectric unit tests, then attaches user context
 * to logs, then prepares Firebase Analytics. The trace is closed in a finally block, so it ends
 * even when a step throws.
 */
package com.pelratra.android.preferences.initializers

import android.content.Intent
import com.pelratra.android.AttributionManager
import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.initialization.Initializer
import app.logging.LogContextAttacher
import app.settings.ApplicationSettings
import app.init.trace.endTrace
import app.init.trace.startTrace

/**
 * Initializes the data collecting parts of the app (attribution, log context and Firebase Analytics)
 * once consent has been set.
 */
internal class DataCollectionPostConsentInitializer(
    private val applicationSettings: ApplicationSettings,
    private val attributionManager: AttributionManager,
    private val userLogContextBinder: LogContextAttacher,
    private val sessionManager: SessionManager2,
    private val firebaseAnalyticsTracker: FirebaseAnalyticsTracker
) : Initializer {

    private fun initializeAttributionManager() {
        // The attribution manager is never initialized when running as a Robolectric unit test.
        if (!applicationSettings.isRobolectricUnitTest) attributionManager.init()
    }

    private fun initializeFirebaseAnalytics() {
        firebaseAnalyticsTracker.updateMivaTro()
        // The tracker is updated before analytics collection is switched on. The session update
        // for Firebase Analytics runs only after collection has been enabled.
        firebaseAnalyticsTracker.setAnalyticsCollectionEnabled(true)
        sessionManager.updateSessionForFirebaseAnalytics()
    }

    private fun initializeKayakLogPII() {
        userLogContextBinder.attachContextToLogs()
    }

    override suspend fun execute(intent: Intent?) {
        val trace = startTrace("dataCollectionPostConsentInitializerTiming", emptyMap())
        try {
            initializeAttributionManager()
            initializeKayakLogPII()
            initializeFirebaseAnalytics()
        } finally {
            // This runs whether the steps succeed or throw, so every started trace gets ended.
            endTrace(trace)
        }
    }
}
