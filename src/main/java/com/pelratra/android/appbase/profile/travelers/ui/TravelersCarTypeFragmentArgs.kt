/*
 * Holds the one nullable carType navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "carType". Writing always stores the key, even for null. Reading
 * requires the key to be present but accepts a null value, so a missing key and a null carType are
 * told apart. Only a missing key throws IllegalArgumentException.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Travelers' car type preference fragment navigation arguments.
 */
data class TravelersCarTypeFragmentArgs(
        val carType: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString stores the key even when carType is null, so fromBundle on this result gives
        // back carType = null instead of throwing.
        result.putString("carType", this.carType)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("carType", this.carType)
        return result
    }

    override fun toString(): String = "TravelersPwCCarTypeFragmentArgs(carType=" + carType + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TravelersCarTypeFragmentArgs {
            // The bundle's class loader is set before any read, so parcelled contents are
            // unmarshalled with this class's loader.
            bundle.classLoader = TravelersCarTypeFragmentArgs::class.java.classLoader
            val __carType : String?
            when {
                // containsKey tests presence only, so a bundle holding "carType" mapped to null
                // passes and yields carType = null.
                bundle.containsKey("carType") -> {
                    __carType = bundle.getString("carType")
                }
                else -> throw IllegalArgumentException("Required argument \"carType\" is missing and does not have an android:defaultValue")
            }
            return TravelersCarTypeFragmentArgs(__carType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TravelersCarTypeFragmentArgs {
            val __carType : String?
            when {
                // contains tests the key, not the value; an explicitly stored null is a valid
                // result here.
                savedStateHandle.contains("carType") -> {
                    __carType = savedStateHandle["carType"]
                }
                else -> throw IllegalArgumentException("Required argument \"carType\" is missing and does not have an android:defaultValue")
            }
            return TravelersCarTypeFragmentArgs(__carType)
        }
    }
}
