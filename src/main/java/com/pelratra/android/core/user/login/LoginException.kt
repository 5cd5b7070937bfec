/*
 * Runtime exception for a failed login that copies the form token, uid, encoded uid and error code
 * out of the login response at construction. Catchers can read them without the response, and
 * `isExpectedError` lets them handle the failure accordingly.
 */
package com.pelratra.android.core.user.login

open class LoginException(message: String, loginResponse: LoginResponse, /*For
 * handling exceptions appropriately.
 */
                          val isExpectedError: Boolean
                               ) : RuntimeException(message) {
    val formToken: String?
    val uid: String?
    val encodedUid: String?
    val errorCode: String?

    val isUserAccountLocked: Boolean
        get() = errorCode == USER_ACCOUNT_LOCKED

    init {
        formToken = loginResponse.formToken
        // Reads `userId`, not the raw field: it falls back to the nested user info uid and turns
        // an empty result into null.
        uid = loginResponse.userId
        encodedUid = loginResponse.encodedUid
        errorCode = loginResponse.errorCode
    }

    private companion object {

        @Deprecated(
            """This was used to identify account as locked server side."""
        )
        const val USER_ACCOUNT_LOCKED = "USER_ACCOUNT_LOCKED"
    }
}
