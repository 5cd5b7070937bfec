/*
 * Carries one required, non-null newTripsShare navigation argument for the delete screen, writing
 * it to and reading it from a Bundle or a SavedStateHandle under the key "newTripsShare". Each
 * writer stores it as a Parcelable if the model class implements Parcelable, otherwise as a
 * Serializable, and throws UnsupportedOperationException if it implements neither. The readers
 * make the same type check, throw IllegalArgumentException when the key is missing, and also throw
 * when the stored value is null. A round trip therefore always yields a real share or an
 * exception.
 */
package com.pelratra.android.account.trips.pwc

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.pelratra.android.trips.models.preferences.TripsPreferencesNewTripShare
import java.io.Serializable

/**
 * Unlike the add/edit args, the share is non-null because deletion needs an existing entry's
 * email.
 */
data class AutoShareDeleteFragmentArgs(val newTripsShare: TripsPreferencesNewTripShare) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)) {
            // The cast is non-nullable since the property can never hold null.
            result.putParcelable("newTripsShare", this.newTripsShare as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)) {
            result.putSerializable("newTripsShare", this.newTripsShare as Serializable)
        } else {
            throw UnsupportedOperationException(
                TripsPreferencesNewTripShare::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)) {
            result["newTripsShare"] = this.newTripsShare as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)) {
            result["newTripsShare"] = this.newTripsShare as Serializable
        } else {
            throw UnsupportedOperationException(
                TripsPreferencesNewTripShare::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * The printed name differs from the class name, so searches in logs must use this string.
     */
    override fun toString(): String =
        "AccountTripsSettingsPwCAutoShareDeleteFragmentArgs(newTripsShare=$newTripsShare)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutoShareDeleteFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal the app's model class
            // instead of failing with ClassNotFoundException.
            bundle.classLoader = AutoShareDeleteFragmentArgs::class.java.classLoader
            // Declared nullable because the bundle may hold an explicit null, which is rejected
            // below before construction.
            val __newTripsShare: TripsPreferencesNewTripShare?
            if (bundle.containsKey("newTripsShare")) {
                if (Parcelable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java) ||
                    Serializable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)
                ) {
                    // The raw get covers both storage forms; a value of another type would throw
                    // ClassCastException at the cast.
                    __newTripsShare = bundle.get("newTripsShare") as TripsPreferencesNewTripShare?
                } else {
                    throw UnsupportedOperationException(
                        TripsPreferencesNewTripShare::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key mapped to null is rejected here, so construction below only ever
                // receives a real share, smart-cast to non-null.
                if (__newTripsShare == null) {
                    throw IllegalArgumentException("Argument \"newTripsShare\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"newTripsShare\" is missing and does not have an android:defaultValue")
            }
            return AutoShareDeleteFragmentArgs(__newTripsShare)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AutoShareDeleteFragmentArgs {
            val __newTripsShare: TripsPreferencesNewTripShare?
            if (savedStateHandle.contains("newTripsShare")) {
                if (Parcelable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java) ||
                    Serializable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)
                ) {
                    // The generic get infers the nullable model type from the declared variable.
                    __newTripsShare = savedStateHandle["newTripsShare"]
                } else {
                    throw UnsupportedOperationException(
                        TripsPreferencesNewTripShare::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Same null rejection as fromBundle; this message differs only by lacking the
                // final period.
                if (__newTripsShare == null) {
                    throw IllegalArgumentException("Argument \"newTripsShare\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"newTripsShare\" is missing and does not have an android:defaultValue")
            }
            return AutoShareDeleteFragmentArgs(__newTripsShare)
        }
    }
}
