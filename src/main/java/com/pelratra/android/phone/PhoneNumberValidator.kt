/*
 * Implements PhoneNumberRules on top of libphonenumber. A calling code has the app's country-code
 * prefix string removed and is parsed as an integer, which libphonenumber maps to a region code.
 * Validation parses the number against that region. Leading-zero removal only applies to a fixed
 * list of calling codes.
 */
package com.pelratra.android.phone

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import android.app.Application
import com.pelratra.android.appbase.AppResources

class PhoneNumberValidator(
    private val app: Application,
    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.createInstance(app)
) : PhoneNumberRules {

    companion object {
        private const val ZERO = "0"
    }

    private val listOfCountriesNotRequiringLeadingZero = listOf("+61", "+64", "+44", "+82", "+32", "+31", "+33")

    private fun removeCountryCodePrefix(countryCodePrefixSource: String): String {
        return countryCodePrefixSource.removePrefix(app.getString(AppResources.StringRes.COUNTRY_CODE_PREFIX))
    }

    /**
     * Returns null when the input is null or the remainder is not a whole number; otherwise the
     * region code comes from libphonenumber.
     */
    override fun getCountryCodeFromCallingCode(callingCode: String?): String? {
        return callingCode?.let { removeCountryCodePrefix(it) }?.toIntOrNull()?.let {
            phoneNumberUtil.getRegionCodeForCountryCode(it)
        }
    }

    override fun getCountryCodeFromRegion(region: String?): Int {
        return phoneNumberUtil.getCountryCodeForRegion(region)
    }

    override fun isValidPhoneNumber(countryCode: String?, number: String?): Boolean {
        // Null or blank inputs are rejected before libphonenumber sees them.
        if (countryCode == null || countryCode.isBlank() || number == null || number.isBlank()) {
            return false
        }
        // A NumberParseException thrown while parsing counts as an invalid number instead of reaching the caller.
        return try {
            // When the region lookup gives null, parsing only succeeds for a number written in
            // international "+" form.
            phoneNumberUtil.parse(number, getCountryCodeFromCallingCode(countryCode))?.let { phoneNumberUtil.isValidNumber(it) } ?: false
        } catch (ignored: NumberParseException) {
            false
        }
    }

    override fun removeLeadingZeroForInternationalNumbers(phoneNumber: String?, countryCode: String?): String? {
        // Matches the code exactly, so "44" without the plus keeps the zero. "07911123456" with
        // "+44" becomes "7911123456". Only one leading zero is removed.
        return if (listOfCountriesNotRequiringLeadingZero.contains(countryCode) && phoneNumber != null && phoneNumber.startsWith(ZERO)) {
            phoneNumber.removePrefix(ZERO)
        } else {
            phoneNumber
        }
    }
}
