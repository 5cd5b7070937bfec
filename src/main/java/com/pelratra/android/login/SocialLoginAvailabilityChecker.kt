/*
 * Implements the availability checks by combining a per-provider switch with a re-sign-in rule.
 * When a challenge on an already logged-in account is allowed, a provider is offered only if it
 * matches the previous login method.
 */
package com.pelratra.android.login

import app.pricing.PriceDisplayConfig
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.user.login.LoginMethod2 as ReLoginMethod

class SocialLoginAvailabilityChecker(
    private val appConfig: AppFeatureConfig,
    private val legalConfig: LegalSettings,
    private val countryConfig: PriceDisplayConfig,
) : SocialLoginAvailability {

    override fun isGoogleEnabled(
        activity: LoginSignupActivity,
        isChallengeWhenAlreadyLoggedInAllowed: Boolean,
        reLoginMethod: ReLoginMethod?
    ): Boolean {
        // For example, with the challenge allowed and reLoginMethod NAVER, Google is off even if
        // it is enabled on the activity and not legally blocked. With the challenge allowed and a
        // null method, both providers are off.
        val isFromReSignIn = isChallengeWhenAlreadyLoggedInAllowed
        return activity.isGoogleLoginEnabled
            && !legalConfig.isGoogleBlocked
            && (!isFromReSignIn || reLoginMethod == ReLoginMethod.GOOGLE)
    }

    override fun isNaverEnabled(
        isChallengeWhenAlreadyLoggedInAllowed: Boolean,
        reLoginMethod: ReLoginMethod?
    ): Boolean {
        val isFromReSignIn = isChallengeWhenAlreadyLoggedInAllowed
        // Naver needs both the feature flag and the country setting to be on before the re-sign-in
        // rule applies.
        return appConfig.Feature_Naver()
            && countryConfig.isNaverLoginAllowed
            && (!isFromReSignIn || reLoginMethod == ReLoginMethod.NAVER)
    }
}
