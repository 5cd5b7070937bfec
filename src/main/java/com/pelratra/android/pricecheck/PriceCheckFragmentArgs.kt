/*
 * Holds the single sharedUri argument of the price check screen and converts it to and from a
 * Bundle and a SavedStateHandle under the key "sharedUri". The value may be null, but the key is
 * required: both readers throw IllegalArgumentException when it is missing, and both writers
 * always write it. Since android.net.Uri implements Parcelable, every conversion takes the
 * Parcelable branch.
 */
package com.pelratra.android.pricecheck

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * sharedUri has no default, so callers must pass it explicitly, even when it is null.
 */
data class PriceCheckFragmentArgs(
    val sharedUri: Uri?
) : NavArgs {
    /**
     * The type check runs at runtime. The final else throws, whereas PriceCheckErrorFragmentArgs
     * leaves out a context of an unsupported type.
     */
    @Suppress("CYCLOMATIC_COMPLEXITY_METHOD")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("sharedUri", this.sharedUri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("sharedUri", this.sharedUri as Serializable?)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CYCLOMATIC_COMPLEXITY_METHOD")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.set("sharedUri", this.sharedUri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.set("sharedUri", this.sharedUri as Serializable?)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PriceCheckFragmentArgs {
            bundle.classLoader = PriceCheckFragmentArgs::class.java.classLoader
            // Declared without an initializer, so every branch must assign it or throw. That is
            // why a missing key throws and does not default to null.
            val __sharedUri : Uri?
            if (bundle.containsKey("sharedUri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    __sharedUri = bundle.get("sharedUri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A present key holding null is accepted and gives a null uri. Only an absent key
                // reaches this exception.
                throw IllegalArgumentException("Required argument \"sharedUri\" is " +
                        "missing and does not have an android:defaultValue")
            }
            return PriceCheckFragmentArgs(__sharedUri)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PriceCheckFragmentArgs {
            val __sharedUri : Uri?
            if (savedStateHandle.contains("sharedUri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    // The stored value is read as Uri? because of the declared type of
                    // __sharedUri.
                    __sharedUri = savedStateHandle["sharedUri"]
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sharedUri\" is " +
                        "missing and does not have an android:defaultValue")
            }
            return PriceCheckFragmentArgs(__sharedUri)
        }
    }
}
