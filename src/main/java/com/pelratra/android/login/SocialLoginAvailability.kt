/*
 * Decides whether Google and Naver sign-in can be offered, given whether a re-sign-in challenge is
 * allowed and which login method was used before.
 */
package com.pelratra.android.login

import com.pelratra.android.core.user.login.LoginMethod2 as ReLoginMethod

interface SocialLoginAvailability {
    fun isGoogleEnabled(
        activity: LoginSignupActivity,
        isChallengeWhenAlreadyLoggedInAllowed: Boolean,
        reLoginMethod: ReLoginMethod?
    ): Boolean

    fun isNaverEnabled(
        isChallengeWhenAlreadyLoggedInAllowed: Boolean,
        reLoginMethod: ReLoginMethod?
    ): Boolean
}
