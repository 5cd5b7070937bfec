/*
 * Carries an optional traveler id between navigation destinations, writing it to a Bundle or
 * SavedStateHandle under the key "travelerId" and reading it back. The readers require the key to
 * be present but accept null stored under it, so an explicit null id round-trips while a missing
 * key throws IllegalArgumentException.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FormCompanionFragmentArgs(
    val travelerId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString stores the key even when travelerId is null, which is what lets fromBundle
        // accept a null id.
        result.putString("travelerId", this.travelerId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("travelerId", this.travelerId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormCompanionFragmentArgs {
            bundle.classLoader = FormCompanionFragmentArgs::class.java.classLoader
            val __travelerId : String?
            if (bundle.containsKey("travelerId")) {
                __travelerId = bundle.getString("travelerId")
            } else {
                throw IllegalArgumentException("Required argument \"travelerId\" is missing and does not have an android:defaultValue")
            }
            return FormCompanionFragmentArgs(__travelerId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FormCompanionFragmentArgs {
            val __travelerId : String?
            if (savedStateHandle.contains("travelerId")) {
                // Yields null when the key holds null, a case the contains check above already
                // separated from a missing key.
                __travelerId = savedStateHandle["travelerId"]
            } else {
                throw IllegalArgumentException("Required argument \"travelerId\" is missing and does not have an android:defaultValue")
            }
            return FormCompanionFragmentArgs(__travelerId)
        }
    }
}
