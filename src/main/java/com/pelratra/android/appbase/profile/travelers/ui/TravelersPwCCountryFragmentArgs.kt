/*
 * Carries a country code and a title resource id between screens. Data flows both ways: toBundle
 * and toSavedStateHandle write both values under the keys "countryCode" and "titleResId", and
 * fromBundle and fromSavedStateHandle read them back. Both keys are required, and a missing key
 * throws IllegalArgumentException. The key strings must stay identical across all four methods for
 * the round trip to work.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class TravelersPwCCountryFragmentArgs(
    public val countryCode: String?,
    public val titleResId: Int,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("countryCode", this.countryCode)
        result.putInt("titleResId", this.titleResId)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("countryCode", this.countryCode)
        result.set("titleResId", this.titleResId)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TravelersPwCCountryFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = TravelersPwCCountryFragmentArgs::class.java.classLoader
            val __countryCode : String?
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode")
            } else {
                throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
            }
            val __titleResId : Int
            // titleResId must also be present; getInt reads it as a primitive int.
            if (bundle.containsKey("titleResId")) {
                __titleResId = bundle.getInt("titleResId")
            } else {
                throw IllegalArgumentException("Required argument \"titleResId\" is missing and does not have an android:defaultValue")
            }
            return TravelersPwCCountryFragmentArgs(__countryCode, __titleResId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TravelersPwCCountryFragmentArgs {
            val __countryCode : String?
            if (savedStateHandle.contains("countryCode")) {
                // A null stored under "countryCode" is accepted, which matches the nullable field.
                __countryCode = savedStateHandle["countryCode"]
            } else {
                throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
            }
            val __titleResId : Int?
            if (savedStateHandle.contains("titleResId")) {
                __titleResId = savedStateHandle["titleResId"]
                // A SavedStateHandle can hold null under an existing key, and the Int field cannot
                // take that, so this case throws instead of defaulting.
                if (__titleResId == null) {
                    throw IllegalArgumentException("Argument \"titleResId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"titleResId\" is missing and does not have an android:defaultValue")
            }
            return TravelersPwCCountryFragmentArgs(__countryCode, __titleResId)
        }
    }
}
