package com.pelratra.android.core.lannenex.model.payload

/**
 * What a login event is about.
 */
enum class LannenexLoginPayloadEventObject(val value: String) {
    SIGN_IN("signin"),
    CREATE_ACCOUNT("create_account"),
    SIGN_OUT("signout"),
}
