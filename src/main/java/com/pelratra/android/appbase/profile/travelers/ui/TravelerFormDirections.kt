/*
 * Builds the navigation requests that lead from the traveler form to its selection and edit
 * screens. Each private data class pairs one fixed action id from AppResources.ViewIds with the
 * arguments that screen needs, and packs those arguments into a new Bundle whenever `arguments` is
 * read. The classes cannot be built from outside, so callers go through the companion factories,
 * which return only the NavDirections interface. Being data classes, two requests with equal
 * values compare equal. Bundle keys here are plain strings, and each must match the name the
 * destination reads back.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.profile.travelers.model.Passport
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import java.io.Serializable

/**
 * The private constructor stops instances of the outer class; it serves only as a namespace for
 * the nested classes and the companion factories.
 */
class TravelerFormDirections private constructor() {
    private data class TravelerCarTypeSelection(
        val carType: String?
    ) : NavDirections {
        /**
         * The action id is fixed per class, so only the argument values differ between instances.
         */
        override val actionId: Int = AppResources.ViewIds.travelerCarTypeSelection

        override val arguments: Bundle
            get() {
                // The getter builds a fresh Bundle on every read. A null carType is still written
                // under "carType", so the key is present with a null value.
                val result = Bundle()
                result.putString("carType", this@TravelerCarTypeSelection.carType)
                return result
            }
    }

    private data class TravelerCountrySelection(
        val countryCode: String?,
        val titleResId: Int
    ) : NavDirections {
        override val actionId: Int = AppResources.ViewIds.travelerCountrySelection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("countryCode", this@TravelerCountrySelection.countryCode)
                // titleResId is written as a primitive int, so the destination must read it as an
                // int under the same key.
                result.putInt("titleResId", this@TravelerCountrySelection.titleResId)
                return result
            }
    }

    private data class TravelerGender(
        val gender: String?,
        val fallbackGender: String?,
        val isExtendedGendersAvailable: Boolean = false
    ) : NavDirections {
        override val actionId: Int = AppResources.ViewIds.travelerGender

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("gender", this@TravelerGender.gender)
                result.putString("fallbackGender", this@TravelerGender.fallbackGender)
                // The flag is always written, so the destination sees an explicit false when the
                // caller keeps the default.
                result.putBoolean("isExtendedGendersAvailable", this@TravelerGender.isExtendedGendersAvailable)
                return result
            }
    }

    private data class TravelerHotelAmenitiesSelection(
        val amenityTypes: Array<String>?
    ) : NavDirections {
        override val actionId: Int = AppResources.ViewIds.travelerHotelAmenitiesSelection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null array is stored as null under "amenityTypes" rather than leaving the key
                // out.
                result.putStringArray("amenityTypes", this@TravelerHotelAmenitiesSelection.amenityTypes)
                return result
            }
    }

    private data class TravelerMealSelection(
        val mealType: String?
    ) : NavDirections {
        override val actionId: Int = AppResources.ViewIds.travelerMealSelection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("mealType", this@TravelerMealSelection.mealType)
                return result
            }
    }

    private data class TravelerPassportEdit(
        val passport: Passport
    ) : NavDirections {
        override val actionId: Int = AppResources.ViewIds.travelerPassportEdit

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch is picked from Passport's class at run time. Parcelable is tested
                // first, so a type that implements both goes in as Parcelable. If it implements
                // neither, the exception is thrown when `arguments` is read, not when the request
                // is created.
                if (Parcelable::class.java.isAssignableFrom(Passport::class.java)) {
                    result.putParcelable("passport", this@TravelerPassportEdit.passport as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Passport::class.java)) {
                    result.putSerializable("passport", this@TravelerPassportEdit.passport as Serializable)
                } else {
                    throw UnsupportedOperationException(Passport::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class TravelerPhoneCode(
        val phoneCode: String?
    ) : NavDirections {
        override val actionId: Int = AppResources.ViewIds.travelerPhoneCode

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("phoneCode", this@TravelerPhoneCode.phoneCode)
                return result
            }
    }

    private data class TravelerRewardsProgram(
        val loyaltyProgram: TravelerLoyaltyProgram
    ) : NavDirections {
        override val actionId: Int = AppResources.ViewIds.travelerRewardsProgram

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This follows the same Parcelable-then-Serializable order as the passport
                // request, here under the key "loyaltyProgram", and it fails the same way on read.
                if (Parcelable::class.java.isAssignableFrom(TravelerLoyaltyProgram::class.java)) {
                    result.putParcelable("loyaltyProgram", this@TravelerRewardsProgram.loyaltyProgram as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TravelerLoyaltyProgram::class.java)) {
                    result.putSerializable("loyaltyProgram", this@TravelerRewardsProgram.loyaltyProgram as Serializable)
                } else {
                    throw UnsupportedOperationException(TravelerLoyaltyProgram::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class TravelerSeatSelection(
        val seatType: String?
    ) : NavDirections {
        override val actionId: Int = AppResources.ViewIds.travelerSeatSelection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("seatType", this@TravelerSeatSelection.seatType)
                return result
            }
    }

    companion object {
        /**
         * Each factory just wraps its values in the matching private class, so callers never name
         * those classes.
         */
        fun travelerCarTypeSelection(carType: String?): NavDirections = TravelerCarTypeSelection(carType)

        fun travelerCountrySelection(countryCode: String?, titleResId: Int): NavDirections =
            TravelerCountrySelection(countryCode, titleResId)

        /**
         * The emergency contact screen takes no arguments, so a plain ActionOnlyNavDirections with
         * only the action id is enough.
         */
        fun travelerEmergencyContactEdit(): NavDirections = ActionOnlyNavDirections(AppResources.ViewIds.travelerEmergencyContactEdit)

        /**
         * This default matches the class default, so leaving the flag out here puts false in the
         * Bundle.
         */
        fun travelerGender(
            gender: String?,
            fallbackGender: String?,
            isExtendedGendersAvailable: Boolean = false
        ): NavDirections = TravelerGender(gender, fallbackGender, isExtendedGendersAvailable)

        fun travelerHotelAmenitiesSelection(amenityTypes: Array<String>?): NavDirections =
            TravelerHotelAmenitiesSelection(amenityTypes)

        fun travelerMealSelection(mealType: String?): NavDirections = TravelerMealSelection(mealType)

        /**
         * Passport is non-null here, unlike the String arguments, so a passport is always present
         * when its Bundle is built.
         */
        fun travelerPassportEdit(passport: Passport): NavDirections = TravelerPassportEdit(passport)

        fun travelerPhoneCode(phoneCode: String?): NavDirections = TravelerPhoneCode(phoneCode)

        fun travelerRewardsProgram(loyaltyProgram: TravelerLoyaltyProgram): NavDirections =
            TravelerRewardsProgram(loyaltyProgram)

        /**
         * The seat request follows the single-String pattern of the car, meal and phone code
         * requests: a null seatType is still written under its key.
         */
        fun travelerSeatSelection(seatType: String?): NavDirections = TravelerSeatSelection(seatType)
    }
}
