/*
 * Lists the server error codes that the magic-code login treats as known and lets callers test a
 * received code against that list.
 */
package app.login.magiccode

object LoginErrorCodes {

    const val NO_SUCH_USER = "NO_SUCH_USER"

    const val TOO_MANY_REQUESTS = "TOO_MANY_REQUESTS"

    const val INVALID_CREDENTIALS = "INVALID_CREDENTIALS"

    const val EXTERNAL_AUTH_REQUIRED = "EXTERNAL_AUTH_REQUIRED"

    const val EXPIRED_CREDENTIALS = "EXPIRED_CREDENTIALS"

    const val PASSWORD_AUTH_AVAILABLE = "PASSWORD_AUTH_AVAILABLE"

    const val ACCOUNT_LOCKED = "ACCOUNT_LOCKED"

    const val PASSKEYS_NOT_SETUP = "PASSKEYS_NOT_SETUP"

    const val INVALID_CODE = "INVALID_CODE"

    const val CAPTCHA_REQUIRED = "CAPTCHA_REQUIRED"

    /**
     * Holds all ten constants, so a new constant that is not added here is reported as unexpected.
     */
    private val expectedErrors = setOf(
        NO_SUCH_USER,
        TOO_MANY_REQUESTS,
        INVALID_CREDENTIALS,
        EXTERNAL_AUTH_REQUIRED,
        EXPIRED_CREDENTIALS,
        PASSWORD_AUTH_AVAILABLE,
        ACCOUNT_LOCKED,
        PASSKEYS_NOT_SETUP,
        INVALID_CODE,
        CAPTCHA_REQUIRED,
    )

    /**
     * A null or unlisted code gives false, and matching is exact and case-sensitive.
     */
    fun isExpectedError(errorCode: String?): Boolean = expectedErrors.contains(errorCode)
}
