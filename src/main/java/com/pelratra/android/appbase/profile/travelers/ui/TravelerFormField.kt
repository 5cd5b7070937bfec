/*
 * Identifies five traveler form fields as constants for internal use.
 */
package com.pelratra.android.appbase.profile.travelers.ui

internal enum class TravelerFormField {
    GENDER, DATE_OF_BIRTH, LOYALTY_PROGRAM, PHONE_CODE, COUNTRY
}
