package com.pelratra.android.phone

/**
 * Phone number rules: region and calling codes, validation and the leading-zero rule of
 * international numbers. Calling codes are written with their prefix, e.g. "+44".
 */
interface PhoneNumberRules {
    /** The region (e.g. "GB") of a calling code, or null when the code is not known. */
    fun getCountryCodeFromCallingCode(callingCode: String?): String?

    /** The numeric calling code of a region (e.g. 44 for "GB"); 0 when the region is not known. */
    fun getCountryCodeFromRegion(region: String?): Int

    fun isValidPhoneNumber(countryCode: String?, number: String?): Boolean

    fun removeLeadingZeroForInternationalNumbers(phoneNumber: String?, countryCode: String?): String?
}
