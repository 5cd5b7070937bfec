/*
 * Carries a gender, a fallback gender and a flag for extended genders between screens. toBundle
 * and toSavedStateHandle write all three values, and fromBundle and fromSavedStateHandle rebuild
 * the instance from them. The two gender keys are required but may hold null. The flag key is
 * optional and falls back to false, so the reverse trip works even when the caller never set it. A
 * missing gender key, or a null flag in a SavedStateHandle, throws IllegalArgumentException.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Both gender fields are nullable but have no default, so every caller must pass them; only
 * isExtendedGendersAvailable defaults to false.
 */
public data class TravelersPwCGenderFragmentArgs(
    public val gender: String?,
    public val fallbackGender: String?,
    public val isExtendedGendersAvailable: Boolean = false,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("gender", this.gender)
        result.putString("fallbackGender", this.fallbackGender)
        // The flag is always written, so a bundle from toBundle carries all three keys and passes
        // fromBundle.
        result.putBoolean("isExtendedGendersAvailable", this.isExtendedGendersAvailable)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("gender", this.gender)
        result.set("fallbackGender", this.fallbackGender)
        result.set("isExtendedGendersAvailable", this.isExtendedGendersAvailable)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TravelersPwCGenderFragmentArgs {
            // The bundle's class loader is set to this class's loader before its values are read.
            bundle.classLoader = TravelersPwCGenderFragmentArgs::class.java.classLoader
            val __gender : String?
            if (bundle.containsKey("gender")) {
                __gender = bundle.getString("gender")
            } else {
                throw IllegalArgumentException("Required argument \"gender\" is missing and does not have an android:defaultValue")
            }
            val __fallbackGender : String?
            if (bundle.containsKey("fallbackGender")) {
                __fallbackGender = bundle.getString("fallbackGender")
            } else {
                throw IllegalArgumentException("Required argument \"fallbackGender\" is missing and does not have an android:defaultValue")
            }
            val __isExtendedGendersAvailable : Boolean
            // Unlike the two gender keys, this key is optional: when it is absent the result is
            // false rather than an exception.
            if (bundle.containsKey("isExtendedGendersAvailable")) {
                __isExtendedGendersAvailable = bundle.getBoolean("isExtendedGendersAvailable")
            } else {
                __isExtendedGendersAvailable = false
            }
            return TravelersPwCGenderFragmentArgs(__gender, __fallbackGender, __isExtendedGendersAvailable)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TravelersPwCGenderFragmentArgs {
            val __gender : String?
            if (savedStateHandle.contains("gender")) {
                __gender = savedStateHandle["gender"]
            } else {
                throw IllegalArgumentException("Required argument \"gender\" is missing and does not have an android:defaultValue")
            }
            val __fallbackGender : String?
            if (savedStateHandle.contains("fallbackGender")) {
                __fallbackGender = savedStateHandle["fallbackGender"]
            } else {
                throw IllegalArgumentException("Required argument \"fallbackGender\" is missing and does not have an android:defaultValue")
            }
            val __isExtendedGendersAvailable : Boolean?
            if (savedStateHandle.contains("isExtendedGendersAvailable")) {
                __isExtendedGendersAvailable = savedStateHandle["isExtendedGendersAvailable"]
                // An absent key falls back to false, but a null stored under the key throws,
                // because the Boolean field cannot take null.
                if (__isExtendedGendersAvailable == null) {
                    throw IllegalArgumentException("Argument \"isExtendedGendersAvailable\" of type boolean does not support null values")
                }
            } else {
                __isExtendedGendersAvailable = false
            }
            return TravelersPwCGenderFragmentArgs(__gender, __fallbackGender, __isExtendedGendersAvailable)
        }
    }
}
