/*
 * Builds navigation requests for the passport pickers. Each companion factory returns a
 * NavDirections whose action id picks the destination. Its Bundle carries the current value under
 * fixed string keys, and the destination must read those same key names.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelratra.android.appbase.R

/**
 * The private constructor means only the companion factories are used.
 */
class PassportDirections private constructor() {
    private data class PassportGender(
            val gender: String?,
            val fallbackGender: String?,
            val isExtendedGendersAvailable: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.passportGender

        /**
         * A new Bundle is built on every read. A null gender or fallbackGender is still stored
         * under its key as a null value.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("gender", gender)
                result.putString("fallbackGender", fallbackGender)
                result.putBoolean("isExtendedGendersAvailable", isExtendedGendersAvailable)
                return result
            }
    }

    /**
     * This has the same argument shape as PassportHolderNationality. Only actionId tells the two
     * apart, so a swapped factory would open the wrong picker with valid-looking arguments.
     */
    private data class PassportIssuingCountry(
            val countryCode: String?,
            val titleResId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.passportIssuingCountry

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("countryCode", countryCode)
                result.putInt("titleResId", titleResId)
                return result
            }
    }

    private data class PassportHolderNationality(
            val countryCode: String?,
            val titleResId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.passportHolderNationality

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("countryCode", countryCode)
                result.putInt("titleResId", titleResId)
                return result
            }
    }

    companion object {
        /**
         * When the flag is omitted, false is still written explicitly under its key.
         */
        fun passportGender(gender: String?, fallbackGender: String?, isExtendedGendersAvailable: Boolean = false): NavDirections = PassportGender(gender, fallbackGender, isExtendedGendersAvailable)

        fun passportIssuingCountry(countryCode: String?, titleResId: Int): NavDirections = PassportIssuingCountry(countryCode, titleResId)

        fun passportHolderNationality(countryCode: String?, titleResId: Int): NavDirections = PassportHolderNationality(countryCode, titleResId)
    }
}
