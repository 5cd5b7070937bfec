/*
 * Builds navigation requests for the traveler form's pickers. Each public factory in the companion
 * returns a private NavDirections implementation that pairs a fixed destination action id with the
 * caller's values. The navigation library then reads actionId and arguments, so the keys written
 * into each Bundle must match what the receiving screen reads. Callers only ever see the
 * NavDirections interface, never the concrete classes.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point, and the outer
 * class itself is never instantiated.
 */
class TravelerFormDirections private constructor() {
    /**
     * As a data class, two requests with equal country code and title resource id compare equal.
     */
    private data class TravelerCountrySelection(
        val countryCode: String?,
        val titleResId: Int,
    ) : NavDirections {
        override val actionId = R.id.travelerCountrySelection

        /**
         * A new Bundle is built on each read, so changes to a returned Bundle do not affect later
         * reads. A null countryCode is stored as a null string under its key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("countryCode", this.countryCode)
                result.putInt("titleResId", this.titleResId)
                return result
            }
    }

    private data class TravelerGender(
        val gender: String?,
        val fallbackGender: String?,
        val isExtendedGendersAvailable: Boolean = false,
    ) : NavDirections {
        override val actionId = R.id.travelerGender

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("gender", this.gender)
                result.putString("fallbackGender", this.fallbackGender)
                result.putBoolean("isExtendedGendersAvailable", this.isExtendedGendersAvailable)
                return result
            }
    }

    private data class TravelerMealSelection(
        val mealType: String?,
    ) : NavDirections {
        override val actionId = R.id.travelerMealSelection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("mealType", this.mealType)
                return result
            }
    }

    private data class TravelerPhoneCode(
        val phoneCode: String?,
    ) : NavDirections {
        override val actionId = R.id.travelerPhoneCode

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("phoneCode", this.phoneCode)
                return result
            }
    }

    private data class TravelerRewardsProgram(
        val loyaltyProgram: TravelerLoyaltyProgram,
    ) : NavDirections {
        override val actionId = R.id.travelerRewardsProgram

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch is picked from the declared TravelerLoyaltyProgram class, not the
                // instance. Parcelable wins if the class implements both interfaces, and
                // Serializable is used otherwise.
                if (Parcelable::class.java.isAssignableFrom(TravelerLoyaltyProgram::class.java)) {
                    result.putParcelable("loyaltyProgram", this.loyaltyProgram as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TravelerLoyaltyProgram::class.java)) {
                    result.putSerializable("loyaltyProgram", this.loyaltyProgram as Serializable)
                } else {
                    // Thrown only when arguments is read, not when the direction is created
                    // through the factory.
                    throw UnsupportedOperationException(
                        "${TravelerLoyaltyProgram::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    private data class TravelerSeatSelection(
        val seatType: String?,
    ) : NavDirections {
        override val actionId = R.id.travelerSeatSelection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("seatType", this.seatType)
                return result
            }
    }

    public companion object {
        /**
         * titleResId is passed through unchanged as a plain Int resource id.
         */
        public fun travelerCountrySelection(countryCode: String?, titleResId: Int): NavDirections =
            TravelerCountrySelection(countryCode, titleResId)

        public fun travelerGender(
            gender: String?,
            fallbackGender: String?,
            isExtendedGendersAvailable: Boolean = false,
        ): NavDirections = TravelerGender(gender, fallbackGender, isExtendedGendersAvailable)

        public fun travelerMealSelection(mealType: String?): NavDirections =
            TravelerMealSelection(mealType)

        public fun travelerPhoneCode(phoneCode: String?): NavDirections = TravelerPhoneCode(phoneCode)

        public fun travelerRewardsProgram(loyaltyProgram: TravelerLoyaltyProgram): NavDirections =
            TravelerRewardsProgram(loyaltyProgram)

        public fun travelerSeatSelection(seatType: String?): NavDirections =
            TravelerSeatSelection(seatType)
    }
}
