/*
 * Holds the one nullable seatType navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "seatType". Writing always stores the key, even for null. Reading
 * needs the key to be present but accepts a null value. Only a missing key throws
 * IllegalArgumentException.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Travelers' seat preference fragment navigation arguments.
 */
data class TravelersSeatFragmentArgs(
    val seatType: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is written even for a null seatType, so a bundle made here always satisfies
        // fromBundle.
        result.putString("seatType", this.seatType)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("seatType", this.seatType)
        return result
    }

    override fun toString(): String = "TravelersPwCSeatFragmentArgs(seatType=" + seatType + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TravelersSeatFragmentArgs {
            // The bundle's class loader is set before any read, so parcelled contents are
            // unmarshalled with this class's loader.
            bundle.classLoader = TravelersSeatFragmentArgs::class.java.classLoader
            val __seatType : String?
            when {
                // Only the presence of the key is checked; a stored null comes back as seatType =
                // null.
                bundle.containsKey("seatType") -> {
                    __seatType = bundle.getString("seatType")
                }
                else -> throw IllegalArgumentException("Required argument \"seatType\" is missing and does not have an android:defaultValue")
            }
            return TravelersSeatFragmentArgs(__seatType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TravelersSeatFragmentArgs {
            val __seatType : String?
            when {
                // An explicitly stored null passes this check, because contains tests the key, not
                // its value.
                savedStateHandle.contains("seatType") -> {
                    __seatType = savedStateHandle["seatType"]
                }
                else -> throw IllegalArgumentException("Required argument \"seatType\" is missing and does not have an android:defaultValue")
            }
            return TravelersSeatFragmentArgs(__seatType)
        }
    }
}
