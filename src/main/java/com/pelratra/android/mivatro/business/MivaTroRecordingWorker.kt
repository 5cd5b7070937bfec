/*
 * Uploads the consent choice passed in by the scheduler, then makes local consent match the
 * server's answer. doWork decodes the four boolean flags into a ConsentRequest and sends it. It
 * hands the response to updateLocalConsentIfNeeded, which compares the server's flags and accepted
 * categories with the stored ones and writes only what differs. After any write it refreshes
 * attribution and analytics and logs the mismatch. Dependencies come from Koin and are resolved
 * lazily on first use.
 */
package com.pelratra.android.mivatro.business

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.pelratra.android.AttributionManager
import com.pelratra.android.common.data.legal.ConsentCategory
import com.pelratra.android.common.data.legal.MivaTroSettings
import com.pelratra.android.common.data.legal.MivaTroStorage
import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.MutablePreferences
import cookiebanner.api.CookieConsentApi
import cookiebanner.model.ConsentCategory as CookieConsentCategory
import cookiebanner.model.ConsentRequest
import cookiebanner.model.ConsentResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MivaTroRecordingWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params),
    KoinComponent {
    private val mivaTroRecordingService: CookieConsentApi by inject()
    private val applicationSettingsRepository: MutablePreferences by inject()
    private val attributionManager: AttributionManager by inject()
    private val firebaseAnalyticsTracker: FirebaseAnalyticsTracker by inject()
    private val mivaTroStorage: MivaTroStorage by inject()
    private val mivaTroSettings: MivaTroSettings by inject()

    override suspend fun doWork(): Result {
        val consentRequest = getMivaTroRecordRequest(inputData)
        // Suspends until the server replies; local state is synced to this response, not to the
        // input data.
        val result = mivaTroRecordingService.recordConsent(consentRequest)
        updateLocalConsentIfNeeded(result)
        return Result.success()
    }

    private fun getMivaTroRecordRequest(inputData: Data): ConsentRequest {
        // Absent keys read as false, so their category is left out. For example, essential=true
        // and marketing=true give [Essential, Marketing], always in this fixed order.
        val acceptedCategories = listOfNotNull(
            if (inputData.getBoolean(DATA_ESSENTIAL, false)) CookieConsentCategory.Essential else null,
            if (inputData.getBoolean(DATA_FUNCTIONAL, false)) CookieConsentCategory.Functional else null,
            if (inputData.getBoolean(DATA_ANALYTICS, false)) CookieConsentCategory.Analytics else null,
            if (inputData.getBoolean(DATA_MARKETING, false)) CookieConsentCategory.Marketing else null
        )
        return ConsentRequest(acceptedCategories)
    }

    // Runs the action only when the value differs; returns whether it ran.
    private fun <T> runIfChanged(oldValue: T, newValue: T, action: () -> Unit): Boolean {
        return if (oldValue != newValue) {
            action()
            true
        } else {
            false
        }
    }

    /**
     * Maps the API's category type to the app's own one by name; toSet collapses duplicates, so
     * [Analytics, Analytics] becomes {Analytics}.
     */
    private fun toMivaTroCategories(ciamCategories: Collection<CookieConsentCategory>): Set<ConsentCategory> {
        return ciamCategories.mapNotNull {
            when (it) {
                CookieConsentCategory.Essential -> ConsentCategory.Essential
                CookieConsentCategory.Functional -> ConsentCategory.Functional
                CookieConsentCategory.Analytics -> ConsentCategory.Analytics
                CookieConsentCategory.Marketing -> ConsentCategory.Marketing
            }
        }.toSet()
    }

    private fun updateLocalConsentIfNeeded(result: ConsentResponse) {
        val oldFlags = mivaTroSettings.mivaTroFlags
        val newFlags = result.flags

        val oldCategories = mivaTroStorage.consentedCategories
        val newCategories = toMivaTroCategories(result.acceptedCategories)

        // Both comparisons are stored in vals before the check below, so each write runs on its
        // own. A combined || would skip the second write whenever the first one ran.
        val flagsChanged = runIfChanged(oldFlags, newFlags) {
            applicationSettingsRepository.setMivaTroFlags(newFlags)
        }

        val categoriesChanged = runIfChanged(oldCategories, newCategories) {
            mivaTroStorage.consentedCategories = newCategories
        }

        // Attribution and analytics are refreshed only after at least one local write. The log
        // carries old and new values of both pairs, even if only one pair changed.
        if (flagsChanged || categoriesChanged) {
            attributionManager.updateMivaTro()
            firebaseAnalyticsTracker.updateMivaTro()
            Logger.errorWithExtras("MivaTroRecordingWorker", "Local consent out of sync with server consent") {
                addExtra("previousMivaTroFlags", oldFlags)
                addExtra("newMivaTroFlags", newFlags)
                addExtra("previousConsentedCategories", oldCategories)
                addExtra("newConsentedCategories", newCategories)
            }
        }
    }

    companion object {
        /**
         * These keys are shared with the scheduler's input data; both sides must use the same
         * strings, or the worker reads every category as false.
         */
        const val DATA_ESSENTIAL = "essential"
        const val DATA_FUNCTIONAL = "functional"
        const val DATA_ANALYTICS = "analytics"
        const val DATA_MARKETING = "marketing"
    }
}
