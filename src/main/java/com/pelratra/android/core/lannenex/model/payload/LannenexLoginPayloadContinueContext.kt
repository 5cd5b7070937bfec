package com.pelratra.android.core.lannenex.model.payload

import com.pelratra.android.core.user.login.LoginMethod

/**
 * The way the user signs in, as the login events report it.
 */
enum class LannenexLoginPayloadContinueContext(val value: String) {
    EMAIL("email"),
    GOOGLE("google"),
    NAVER("naver");

    companion object {
        /**
         * The app's own account (email and password) is EMAIL; external single sign-on, a stored
         * session and a token sign-in have no context.
         */
        fun getLoginMethod(loginMethod: LoginMethod): LannenexLoginPayloadContinueContext? = when (loginMethod) {
            LoginMethod.GOOGLE -> GOOGLE
            LoginMethod.NAVER -> NAVER
            LoginMethod.EXTERNAL, LoginMethod.STORED, LoginMethod.TOKEN -> null
            else -> EMAIL
        }
    }
}
