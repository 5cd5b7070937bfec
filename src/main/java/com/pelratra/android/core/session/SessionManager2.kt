/*
 * Declares how callers obtain and change the current session: the session value arrives as an
 * RxJava Single, most updates and refreshes return Completables that signal only completion or
 * failure, and the Adjust and deeplink updates suspend instead. Two plain methods return nothing
 * to callers.
 */
package com.pelratra.android.core.session

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface SessionManager2 {

    fun getSessionSingle(): Single<String>

    fun updateSessionForDeeplinkAffiliateParams(passthroughParams: Map<String, String>): Completable

    fun updateSessionForAffiliate(affiliate: String): Completable

    fun updateSessionForAffiliateAndPlacement(affiliateCode: String?, placement: String?): Completable

    fun updateSessionForEmailXp(emailXP: String): Completable

    fun updateSessionForDataSharingOptOut(isDataSharingOptOut: Boolean): Completable

    fun forceRefreshSession(): Completable

    fun refreshSessionInfo(): Completable

    fun attachSessionIdToLogContext()

    suspend fun updateSessionForAdjustTracker(adjustTracker: String)

    suspend fun updateSessionByDeeplink(data: DeeplinkSessionData)

    suspend fun updateAdjustAdid(adid: String)

    fun updateSessionForFirebaseAnalytics()
}
