/*
 * Carries the amenity type list between navigation destinations and converts it to and from a
 * Bundle or a SavedStateHandle under the key "amenityTypes". The array itself may be null. When
 * reading back, though, the key must be present, or the factories throw IllegalArgumentException.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HotelAmenitiesFragmentArgs(
    val amenityTypes: Array<String>?
) : NavArgs {

    /**
     * equals and hashCode are overridden because the data class defaults would compare the array
     * by reference. contentEquals and contentHashCode compare it element by element, and both
     * treat two null arrays as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelAmenitiesFragmentArgs) return false

        if (!amenityTypes.contentEquals(other.amenityTypes)) return false

        return true
    }

    override fun hashCode(): Int {
        return amenityTypes.contentHashCode()
    }

    override fun toString(): String {
        return "TravelersPwCHotelAmenitiesFragmentArgs(amenityTypes=${amenityTypes.contentToString()})"
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putStringArray("amenityTypes", this.amenityTypes)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["amenityTypes"] = this.amenityTypes
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelAmenitiesFragmentArgs {
            bundle.setClassLoader(HotelAmenitiesFragmentArgs::class.java.classLoader)
            val __amenityTypes : Array<String>?
            if (bundle.containsKey("amenityTypes")) {
                __amenityTypes = bundle.getStringArray("amenityTypes")
            } else {
                throw IllegalArgumentException("Required argument \"amenityTypes\" is missing and does not have an android:defaultValue")
            }
            return HotelAmenitiesFragmentArgs(__amenityTypes)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HotelAmenitiesFragmentArgs {
            val __amenityTypes : Array<String>?
            if (savedStateHandle.contains("amenityTypes")) {
                __amenityTypes = savedStateHandle["amenityTypes"]
            } else {
                throw IllegalArgumentException("Required argument \"amenityTypes\" is missing and does not have an android:defaultValue")
            }
            return HotelAmenitiesFragmentArgs(__amenityTypes)
        }
    }
}
