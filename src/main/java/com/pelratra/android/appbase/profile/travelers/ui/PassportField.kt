package com.pelratra.android.appbase.profile.travelers.ui

/**
 * One constant for each editable passport input.
 */
internal enum class PassportField {
    GENDER, ISSUE, EXPIRATION, ISSUING_COUNTRY, HOLDER_NATIONALITY
}
