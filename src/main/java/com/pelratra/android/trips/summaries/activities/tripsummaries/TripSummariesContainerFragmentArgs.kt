/*
 * Holds two boolean navigation arguments that both default to true, and converts them to and from
 * a Bundle or a SavedStateHandle. In both readers, a missing key falls back to true, so an empty
 * Bundle yields (true, true). A SavedStateHandle key that is present but holds null throws instead
 * of defaulting.
 */
package com.pelratra.android.trips.summaries.activities.tripsummaries

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TripSummariesContainerFragmentArgs(
    val showSessionInvalidPrompt: Boolean = true,
    val isRootDestination: Boolean = true
) : NavArgs {

    /**
     * The key strings written here must match the ones read in fromBundle, or the values silently
     * revert to their defaults.
     */
    fun toBundle(): Bundle {
        val __bundle = Bundle()
        __bundle.putBoolean("showSessionInvalidPrompt", showSessionInvalidPrompt)
        __bundle.putBoolean("isRootDestination", isRootDestination)
        return __bundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __savedStateHandle = SavedStateHandle()
        __savedStateHandle["showSessionInvalidPrompt"] = showSessionInvalidPrompt
        __savedStateHandle["isRootDestination"] = isRootDestination
        return __savedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TripSummariesContainerFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(TripSummariesContainerFragmentArgs::class.java.classLoader)
            val __showSessionInvalidPrompt: Boolean
            // The containsKey check is needed because getBoolean returns false for an absent key,
            // which would turn the intended default of true into false.
            if (bundle.containsKey("showSessionInvalidPrompt"))  {
                __showSessionInvalidPrompt = bundle.getBoolean("showSessionInvalidPrompt")
            } else {
                __showSessionInvalidPrompt = true
            }
            val __isRootDestination: Boolean
            if (bundle.containsKey("isRootDestination"))  {
                __isRootDestination = bundle.getBoolean("isRootDestination")
            } else {
                __isRootDestination = true
            }

            return TripSummariesContainerFragmentArgs(__showSessionInvalidPrompt, __isRootDestination)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TripSummariesContainerFragmentArgs {
            val __showSessionInvalidPrompt : Boolean?
            if (savedStateHandle.contains("showSessionInvalidPrompt")) {
                // The value is read as Boolean? because a SavedStateHandle can store null. An
                // absent key means the default, but a stored null is rejected.
                __showSessionInvalidPrompt = savedStateHandle["showSessionInvalidPrompt"]
                if (__showSessionInvalidPrompt == null) {
                    throw IllegalArgumentException("Argument \"showSessionInvalidPrompt\" of type boolean does not support null values")
                }
            } else {
                __showSessionInvalidPrompt = true
            }
            val __isRootDestination : Boolean?
            if (savedStateHandle.contains("isRootDestination")) {
                __isRootDestination = savedStateHandle["isRootDestination"]
                if (__isRootDestination == null) {
                    throw IllegalArgumentException("Argument \"isRootDestination\" of type boolean does not support null values")
                }
            } else {
                __isRootDestination = true
            }

            return TripSummariesContainerFragmentArgs(__showSessionInvalidPrompt, __isRootDestination)
        }
    }
}
