/*
 * Holds the single isRootDestination navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "isRootDestination". Both read paths fall back to true whenever
 * the key is absent.
 */
package com.pelratra.android.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProfileFragmentArgs(
    val isRootDestination: Boolean = true
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // toBundle and toSavedStateHandle always write the key. A round trip through fromBundle or
        // fromSavedStateHandle therefore returns the stored value, not the default.
        __result.putBoolean("isRootDestination", this.isRootDestination)
        return __result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["isRootDestination"] = this.isRootDestination
        return __result
    }

    companion object {
        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
            bundle.setClassLoader(ProfileFragmentArgs::class.java.classLoader)
            val __isRootDestination : Boolean
            if (bundle.containsKey("isRootDestination")) {
                __isRootDestination = bundle.getBoolean("isRootDestination")
            } else {
                __isRootDestination = true
            }
            return ProfileFragmentArgs(__isRootDestination)
        }

        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileFragmentArgs {
            val __isRootDestination : Boolean?
            if (savedStateHandle.contains("isRootDestination")) {
                __isRootDestination = savedStateHandle["isRootDestination"]
                // Unlike the Bundle path, a key that is present with a null value is rejected. A
                // handle holding isRootDestination = null throws IllegalArgumentException, while a
                // missing key gives true.
                if (__isRootDestination == null) {
                    throw IllegalArgumentException("Argument \"isRootDestination\" of type boolean does not support null values")
                }
            } else {
                __isRootDestination = true
            }
            return ProfileFragmentArgs(__isRootDestination)
        }
    }
}
