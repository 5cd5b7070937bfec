/*
 * Holds the fragment's single travelerId argument and converts it to and from a Bundle or a
 * SavedStateHandle under the same key. The `to` methods always write the key, even for null, so
 * each pair round-trips to an equal object.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TravelersPwCFormFragmentArgs(
    val travelerId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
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
        fun fromBundle(bundle: Bundle): TravelersPwCFormFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.setClassLoader(TravelersPwCFormFragmentArgs::class.java.getClassLoader())
            val travelerId: String?
            if (bundle.containsKey("travelerId")) {
                travelerId = bundle.getString("travelerId")
            } else {
                throw IllegalArgumentException("Required argument \"travelerId\" is missing and does not have an android:defaultValue")
            }
            return TravelersPwCFormFragmentArgs(travelerId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TravelersPwCFormFragmentArgs {
            val travelerId: String?
            if (savedStateHandle.contains("travelerId")) {
                travelerId = savedStateHandle.get<String?>("travelerId")
            } else {
                throw IllegalArgumentException("Required argument \"travelerId\" is missing and does not have an android:defaultValue")
            }
            return TravelersPwCFormFragmentArgs(travelerId)
        }
    }
}
