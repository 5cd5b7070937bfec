/*
 * Carries a required, non-null TravelerLoyaltyProgram between navigation destinations under the
 * key "loyaltyProgram", writing it to a Bundle or SavedStateHandle and reading it back. Each
 * method checks at runtime whether the class implements Parcelable or Serializable to decide how
 * the value can be stored; if it implements neither, every method throws
 * UnsupportedOperationException. The readers throw IllegalArgumentException both when the key is
 * absent and when it holds null, so the constructor only ever receives a non-null program.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import java.io.Serializable

data class RewardsProgramFragmentArgs(
    val loyaltyProgram: TravelerLoyaltyProgram
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class implementing both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(TravelerLoyaltyProgram::class.java)) {
            result.putParcelable("loyaltyProgram", this.loyaltyProgram as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TravelerLoyaltyProgram::class.java)) {
            result.putSerializable("loyaltyProgram", this.loyaltyProgram as Serializable)
        } else {
            // Reached only when the class implements neither interface; nothing is written and no
            // Bundle is returned.
            throw UnsupportedOperationException(TravelerLoyaltyProgram::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Same type check and order as toBundle, so both targets store the value in the same form.
        if (Parcelable::class.java.isAssignableFrom(TravelerLoyaltyProgram::class.java)) {
            result.set("loyaltyProgram", this.loyaltyProgram as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TravelerLoyaltyProgram::class.java)) {
            result.set("loyaltyProgram", this.loyaltyProgram as Serializable)
        } else {
            throw UnsupportedOperationException(TravelerLoyaltyProgram::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsProgramFragmentArgs {
            // The bundle needs this class loader to rebuild a parcelled TravelerLoyaltyProgram
            // when it is read below.
            bundle.classLoader = RewardsProgramFragmentArgs::class.java.classLoader
            val __loyaltyProgram : TravelerLoyaltyProgram?
            if (bundle.containsKey("loyaltyProgram")) {
                if (Parcelable::class.java.isAssignableFrom(TravelerLoyaltyProgram::class.java) ||
                        Serializable::class.java.isAssignableFrom(TravelerLoyaltyProgram::class.java)) {
                    // The untyped get returns whichever form was stored, parcelable or
                    // serializable, and the cast restores the declared type.
                    __loyaltyProgram = bundle.get("loyaltyProgram") as TravelerLoyaltyProgram?
                    if (__loyaltyProgram == null) {
                        throw IllegalArgumentException("Argument \"loyaltyProgram\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(TravelerLoyaltyProgram::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // No default exists, so a bundle lacking the key cannot produce arguments.
                throw IllegalArgumentException("Required argument \"loyaltyProgram\" is missing and does not have an android:defaultValue")
            }
            return RewardsProgramFragmentArgs(__loyaltyProgram)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RewardsProgramFragmentArgs {
            val __loyaltyProgram : TravelerLoyaltyProgram?
            if (savedStateHandle.contains("loyaltyProgram")) {
                if (Parcelable::class.java.isAssignableFrom(TravelerLoyaltyProgram::class.java) ||
                        Serializable::class.java.isAssignableFrom(TravelerLoyaltyProgram::class.java)) {
                    // Same rules as fromBundle: the key must exist, the type must be storable, and
                    // the value must be non-null.
                    __loyaltyProgram = savedStateHandle.get<TravelerLoyaltyProgram?>("loyaltyProgram")
                    if (__loyaltyProgram == null) {
                        throw IllegalArgumentException("Argument \"loyaltyProgram\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(TravelerLoyaltyProgram::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loyaltyProgram\" is missing and does not have an android:defaultValue")
            }
            return RewardsProgramFragmentArgs(__loyaltyProgram)
        }
    }
}
