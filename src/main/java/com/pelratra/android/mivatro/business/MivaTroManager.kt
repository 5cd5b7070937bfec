/*
 * Turns a consent choice into device state and reads it back. getStoredConsent rebuilds a
 * MivaTroStatus from the stored category set. Both preset choices go through customMivaTroGranted,
 * as a custom one does. It writes the categories, then the flags, then tells attribution and
 * analytics, and hands the status to the scheduler last.
 */
package com.pelratra.android.mivatro.business

import android.content.Context
import com.pelratra.android.AttributionManager
import com.pelratra.android.common.data.legal.ConsentCategory
import com.pelratra.android.common.data.legal.MivaTroStorage
import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.mivatro.model.MivaTroStatus
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.tracking.MivaTroFlags

/**
 * The consent repository: reads the consent stored on this device, and applies a new choice at
 * once here (stored categories, storage flags, attribution and analytics) while
 * [MivaTroRecordingScheduler] sends it to the server.
 */
class MivaTroManager(
    private val context: Context,
    private val scheduler: MivaTroRecordingScheduler,
    private val mivaTroStorage: MivaTroStorage,
    private val preferences: MutablePreferences,
    private val attributionManager: AttributionManager,
    private val firebaseAnalyticsTracker: FirebaseAnalyticsTracker,
) : MivaTroRepository {

    /**
     * A category missing from storage reads as not granted, so an empty stored set gives all four
     * false.
     */
    override suspend fun getStoredConsent(): MivaTroStatus {
        val accepted = mivaTroStorage.consentedCategories
        return MivaTroStatus(
            isEssentialGranted = ConsentCategory.Essential in accepted,
            isFunctionalGranted = ConsentCategory.Functional in accepted,
            isAnalyticsGranted = ConsentCategory.Analytics in accepted,
            isMarketingGranted = ConsentCategory.Marketing in accepted,
        )
    }

    override suspend fun mivaTroGrantedForAll() {
        // Every category is granted; this takes the custom path, so the flags and the server
        // record follow too.
        customMivaTroGranted(MivaTroStatus(true, true, true, true))
    }

    override suspend fun mivaTroGrantedDecliningNonNecessary() {
        // Only Essential stays granted, so analytics storage and all three advertising flags turn
        // off.
        customMivaTroGranted(MivaTroStatus(true, false, false, false))
    }

    override suspend fun customMivaTroGranted(status: MivaTroStatus) {
        // Each false category is dropped, so storage holds only granted ones; an all-false status
        // stores an empty set.
        mivaTroStorage.consentedCategories = listOfNotNull(
            ConsentCategory.Essential.takeIf { status.isEssentialGranted },
            ConsentCategory.Functional.takeIf { status.isFunctionalGranted },
            ConsentCategory.Analytics.takeIf { status.isAnalyticsGranted },
            ConsentCategory.Marketing.takeIf { status.isMarketingGranted },
        ).toSet()
        // Analytics storage follows the Analytics category, the three advertising flags follow
        // Marketing.
        preferences.setMivaTroFlags(
            MivaTroFlags(
                isAnalyticsStorageAllowed = status.isAnalyticsGranted,
                isAdStorageAllowed = status.isMarketingGranted,
                isAdUserDataAllowed = status.isMarketingGranted,
                isAdPersonalizationAllowed = status.isMarketingGranted,
            ),
        )
        // Both update calls come after the new categories and flags are written.
        attributionManager.updateMivaTro()
        firebaseAnalyticsTracker.updateMivaTro()
        // The scheduler gets the same status that was just applied on the device.
        scheduler.launch(context, status)
    }
}
