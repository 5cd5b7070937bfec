/*
 * Holds the front door main fragment's two boolean navigation arguments and converts them to and
 * from a Bundle or a SavedStateHandle. Both directions use the keys deletedAccount and
 * isRootDestination. Every reader falls back to false and true, in that order, when a key is
 * missing, which matches the constructor defaults.
 */
package com.pelratra.android.frontdoor

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FrontDoorMainFragmentArgs(
    val deletedAccount: Boolean = false,
    val isRootDestination: Boolean = true,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("deletedAccount", this.deletedAccount)
        result.putBoolean("isRootDestination", this.isRootDestination)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("deletedAccount", this.deletedAccount)
        result.set("isRootDestination", this.isRootDestination)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FrontDoorMainFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(FrontDoorMainFragmentArgs::class.java.classLoader)
            val __deletedAccount : Boolean
            if (bundle.containsKey("deletedAccount")) {
                __deletedAccount = bundle.getBoolean("deletedAccount")
            } else {
                __deletedAccount = false
            }
            val __isRootDestination : Boolean
            // Checking containsKey first is what keeps the true default, because getBoolean on a
            // missing key returns false. Without the check, an absent isRootDestination would
            // become false.
            if (bundle.containsKey("isRootDestination")) {
                __isRootDestination = bundle.getBoolean("isRootDestination")
            } else {
                __isRootDestination = true
            }
            return FrontDoorMainFragmentArgs(__deletedAccount, __isRootDestination)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FrontDoorMainFragmentArgs {
            val __deletedAccount : Boolean?
            if (savedStateHandle.contains("deletedAccount")) {
                // A key that is present but maps to null is rejected with IllegalArgumentException
                // rather than defaulted. Only a key that is absent falls back to false.
                __deletedAccount = savedStateHandle["deletedAccount"]
                if (__deletedAccount == null) {
                    throw IllegalArgumentException("Argument \"deletedAccount\" of type boolean does not support null values")
                }
            } else {
                __deletedAccount = false
            }
            val __isRootDestination : Boolean?
            if (savedStateHandle.contains("isRootDestination")) {
                // Follows the same rule as deletedAccount: a present null throws, and only a
                // missing key yields the default of true.
                __isRootDestination = savedStateHandle["isRootDestination"]
                if (__isRootDestination == null) {
                    throw IllegalArgumentException("Argument \"isRootDestination\" of type boolean does not support null values")
                }
            } else {
                __isRootDestination = true
            }
            return FrontDoorMainFragmentArgs(__deletedAccount, __isRootDestination)
        }
    }
}
