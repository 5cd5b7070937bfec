package com.pelratra.android.core.user.login

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.StringUtils

class LoginResponse
internal constructor(
    @field:SerializedName("status") val statusCode: Int = 0,
    @field:SerializedName("message") val message: String? = null, @field:SerializedName("formToken") val formToken: String? = null, @field:SerializedName("uid") val uid: String? = null, @field:SerializedName("errorCode") val errorCode: String? = null, @field:SerializedName("encodedUid") val encodedUid: String? = null, @field:SerializedName("businessRedirectUrl") val businessRedirectUrl: String? = null, @field:SerializedName("errorField") val errorField: String? = null, @field:SerializedName("errorAction") val errorAction: String? = null, @field:SerializedName("userInfo") val userInfo: LoginResponseUserInfo? = null,
    @field:SerializedName("obfuscatedUid") val obfuscatedUid: String? = null) {

    // Computed once on first access and cached; a missing status keeps the default 0.
    val status: LoginStatus by lazy { LoginStatus.fromStatusCode(statusCode) }

    // Strips HTML markup to plain text; a null message stays null.
    val formattedMessage: String? by lazy { if (message != null) StringUtils.fromHtml(message).toString() else null }

    val redirectMessage: RedirectMessage? by lazy {
        // The message is read as a redirect key only for REDIRECT, so other statuses give null
        // even with a message.
        if (status === LoginStatus.REDIRECT)
            RedirectMessage.fromMessageKey(message)
        else
            null
    }

    /**
     * Get user ID. If unable to get it from direct field try getting it from user_info object
     *
     * @return user ID if exists, else `null`
     */
    val userId: String? by lazy {
        // The fallback happens only when uid is null. Example: uid "" with userInfo.uid "u1" gives
        // "", which the next line turns into null.
        val userId = uid ?: userInfo?.uid
        if (!userId.isNullOrEmpty()) userId else null
    }

    /**
     * Get obfuscated user ID. If unable to get it from direct field try getting it from user_info object
     *
     * @return obfuscated user ID if exists, else `null`
     */
    val obfuscatedUserId: String? by lazy { obfuscatedUid ?: userInfo?.obfuscatedUid }
}
