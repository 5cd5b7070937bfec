package com.pelratra.android.appbase.profile.travelers.ui

/**
 * The passport form's picker fields; the one last opened is kept as the form's saved focus.
 */
internal enum class PassportField {
    GENDER, ISSUE, EXPIRATION, ISSUING_COUNTRY, HOLDER_NATIONALITY
}
