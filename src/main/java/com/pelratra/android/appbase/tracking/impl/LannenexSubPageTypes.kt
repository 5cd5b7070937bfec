/*
 * Holds the string constants used as sub-page types in Lannenex event references. Values for the
 * sign-in, startup and account flows are grouped into nested objects, and the remaining shared
 * values sit at top level.
 */
package com.pelratra.android.appbase.tracking.impl

object LannenexSubPageTypes {
    /**
     * Nested values are referenced as LannenexSubPageTypes.SignInSubPageTypes and so on. Each is a
     * const val in an object, so it is a compile-time constant inlined where it is used.
     */
    object SignInSubPageTypes {
        const val SUB_PAGE_TYPE_ENTER_EMAIL = "enter-email"
        const val SUB_PAGE_TYPE_ENTER_PASSWORD = "enter-password"
        const val SUB_PAGE_TYPE_MAGIC_CODE_CONFIRMATION = "magic-code-confirmation"
        const val SUB_PAGE_TYPE_REGISTER = "register"
    }

    object StartupSubPageTypes {
        const val SUB_PAGE_TYPE_INITIAL = "initial"
        const val SUB_PAGE_TYPE_OPTIONS = "options"
    }

    object AccountSubPageTypes {
        const val SUB_PAGE_TYPE_DELETE_ACCOUNT = "delete-account"
        const val SUB_PAGE_TYPE_PASSKEYS = "passkeys"
        const val SUB_PAGE_TYPE_DELETE_ACCOUNT_CONFIRMATION = "delete-account-confirmation"
    }

    const val SUB_PAGE_TYPE_MAP_VIEW = "mapview"
    const val SUB_PAGE_TYPE_ACCOUNT_NOTIFICATIONS = "account-notifications"
    const val SUB_PAGE_TYPE_UNKNOWN = "unknown"
    const val SUB_PAGE_TYPE_SPLASH_UNUSABLE_APP = "appunusable"
    const val SUB_PAGE_TYPE_PROFILE_PRIVACY_PREFERENCES = "privacy_preferences"
}
