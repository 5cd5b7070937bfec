/*
 * Carries one nullable newTripsShare navigation argument between screens by writing it to, and
 * reading it from, a Bundle or a SavedStateHandle under the key "newTripsShare". Each writer
 * stores it as a Parcelable if the model class implements Parcelable, otherwise as a Serializable,
 * and throws UnsupportedOperationException if the class implements neither. Each reader makes the
 * same type check and casts the stored value back. The key must be present, or the readers throw
 * IllegalArgumentException, but a stored null is accepted and gives args holding null.
 */
package com.pelratra.android.account.trips.pwc

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.pelratra.android.trips.models.preferences.TripsPreferencesNewTripShare
import java.io.Serializable

/**
 * A null newTripsShare is valid here; AutoShareAddEditViewModel treats null as adding a new entry
 * and non-null as editing an existing one.
 */
data class AutoShareAddEditFragmentArgs(val newTripsShare: TripsPreferencesNewTripShare?) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not on the runtime value, so every instance takes
        // the same branch, and a null value is still stored through the nullable cast.
        if (Parcelable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)) {
            result.putParcelable("newTripsShare", this.newTripsShare as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)) {
            result.putSerializable("newTripsShare", this.newTripsShare as Serializable?)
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
        // This uses the same Parcelable-then-Serializable order and the same key as toBundle, so
        // either form reads back through the matching companion method.
        if (Parcelable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)) {
            result["newTripsShare"] = this.newTripsShare as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)) {
            result["newTripsShare"] = this.newTripsShare as Serializable?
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
        "AccountTripsSettingsPwCAutoShareAddEditFragmentArgs(newTripsShare=$newTripsShare)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutoShareAddEditFragmentArgs {
            // Setting the class loader before reading lets the bundle unmarshal the app's own
            // model class; without it, unparcelling can fail with ClassNotFoundException.
            bundle.classLoader = AutoShareAddEditFragmentArgs::class.java.classLoader
            val __newTripsShare: TripsPreferencesNewTripShare?
            if (bundle.containsKey("newTripsShare")) {
                if (Parcelable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java) ||
                    Serializable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)
                ) {
                    // The raw bundle.get covers both storage forms; a value of some other type
                    // under this key would throw ClassCastException at the cast.
                    __newTripsShare = bundle.get("newTripsShare") as TripsPreferencesNewTripShare?
                } else {
                    throw UnsupportedOperationException(
                        TripsPreferencesNewTripShare::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"newTripsShare\" is missing and does not have an android:defaultValue")
            }
            return AutoShareAddEditFragmentArgs(__newTripsShare)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AutoShareAddEditFragmentArgs {
            val __newTripsShare: TripsPreferencesNewTripShare?
            if (savedStateHandle.contains("newTripsShare")) {
                if (Parcelable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java) ||
                    Serializable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)
                ) {
                    // The generic get infers the model type from the declared variable, so no
                    // explicit cast is written here.
                    __newTripsShare = savedStateHandle["newTripsShare"]
                } else {
                    throw UnsupportedOperationException(
                        TripsPreferencesNewTripShare::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"newTripsShare\" is missing and does not have an android:defaultValue")
            }
            return AutoShareAddEditFragmentArgs(__newTripsShare)
        }
    }
}
