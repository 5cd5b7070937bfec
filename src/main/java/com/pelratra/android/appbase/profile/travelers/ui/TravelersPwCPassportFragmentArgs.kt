/*
 * Carries the single required Passport argument of a passport screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "passport". toBundle and toSavedStateHandle write the
 * value, and fromBundle and fromSavedStateHandle read it back. Both readers reject a missing key
 * or a null value instead of building an instance without a passport.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.pelratra.android.appbase.profile.travelers.model.Passport
import java.io.Serializable

data class TravelersPwCPassportFragmentArgs(
    val passport: Passport,
) : NavArgs {
    /**
     * Parcelable is preferred when Passport implements both interfaces, and the choice depends on
     * the Passport class, not on the instance.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Passport::class.java)) {
            result.putParcelable("passport", this.passport as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Passport::class.java)) {
            result.putSerializable("passport", this.passport as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${Passport::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Uses the same branch order as toBundle, so both forms hold the value under the same key and
     * with the same type.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Passport::class.java)) {
            result.set("passport", this.passport as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Passport::class.java)) {
            result.set("passport", this.passport as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${Passport::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TravelersPwCPassportFragmentArgs {
            // Sets this class's class loader on the bundle so the bundle can find the app's
            // Passport class when unmarshalling the stored value.
            bundle.setClassLoader(TravelersPwCPassportFragmentArgs::class.java.getClassLoader())
            val __passport : Passport?
            if (bundle.containsKey("passport")) {
                if (Parcelable::class.java.isAssignableFrom(Passport::class.java) ||
                        Serializable::class.java.isAssignableFrom(Passport::class.java)) {
                    // The cast to Passport? lets a stored null reach the explicit check below,
                    // while a value of another type fails the cast with ClassCastException.
                    __passport = bundle.get("passport") as Passport?
                } else {
                    throw UnsupportedOperationException(Passport::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__passport == null) {
                    throw IllegalArgumentException("Argument \"passport\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default exists, so a missing key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"passport\" is missing and does not have an android:defaultValue")
            }
            return TravelersPwCPassportFragmentArgs(__passport)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TravelersPwCPassportFragmentArgs {
            // Unlike fromBundle, no class loader is set here, and the value is read as the handle
            // holds it.
            val __passport : Passport?
            if (savedStateHandle.contains("passport")) {
                if (Parcelable::class.java.isAssignableFrom(Passport::class.java) ||
                        Serializable::class.java.isAssignableFrom(Passport::class.java)) {
                    __passport = savedStateHandle.get<Passport?>("passport")
                } else {
                    throw UnsupportedOperationException(Passport::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__passport == null) {
                    throw IllegalArgumentException("Argument \"passport\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"passport\" is missing and does not have an android:defaultValue")
            }
            return TravelersPwCPassportFragmentArgs(__passport)
        }
    }
}
