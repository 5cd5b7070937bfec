/*
 * Carries one BusinessAccount between navigation destinations under the key "arranger", converting
 * it to and from a Bundle or a SavedStateHandle. Writing and reading decide how to store the value
 * by checking the BusinessAccount class itself, preferring Parcelable over Serializable. Reading
 * throws IllegalArgumentException when the key is missing or holds null, and both directions throw
 * UnsupportedOperationException when the class implements neither interface.
 */
package com.pelratra.android.profile.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle
import com.pelratra.android.account.business.BusinessAccount
import java.io.Serializable

/**
 * Args class for delete a PwC Travel Arranger dialogue.
 */
data class AccountPwCTravelArrangerDeleteFragmentArgs(
    /**
     * The arranger that is going to be deleted.
     */
    val arranger: BusinessAccount
) : NavArgs {
    /**
     * Builds a fresh Bundle holding only the arranger.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the runtime object, so a class implementing both
        // interfaces is always stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BusinessAccount::class.java)) {
            result.putParcelable("arranger", this.arranger as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BusinessAccount::class.java)) {
            result.putSerializable("arranger", this.arranger as Serializable)
        } else {
            // Reached only when BusinessAccount implements neither interface; nothing is written.
            throw UnsupportedOperationException(BusinessAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Same storage choice as toBundle, but into a new SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BusinessAccount::class.java)) {
            result.set("arranger", this.arranger as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BusinessAccount::class.java)) {
            result.set("arranger", this.arranger as Serializable)
        } else {
            throw UnsupportedOperationException(BusinessAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountPwCTravelArrangerDeleteFragmentArgs {
            // Setting the class loader lets the Bundle rebuild the app's own BusinessAccount type
            // when it unparcels the value.
            bundle.classLoader = AccountPwCTravelArrangerDeleteFragmentArgs::class.java.getClassLoader()
            val arranger: BusinessAccount?
            if (bundle.containsKey("arranger")) {
                if (!Parcelable::class.java.isAssignableFrom(BusinessAccount::class.java) && !Serializable::class.java.isAssignableFrom(
                        BusinessAccount::class.java
                    )
                ) {
                    throw UnsupportedOperationException(BusinessAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds null fails here with the non-null message, not
                // the missing message.
                arranger = bundle["arranger"] as BusinessAccount?
                if (arranger == null) {
                    throw IllegalArgumentException("Argument \"arranger\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key leaves the value null, which leads to the missing-argument
                // exception below.
                arranger = null
            }

            // The arranger is required and has no default, so null here always ends in an
            // exception.
            return if (arranger != null) {
                AccountPwCTravelArrangerDeleteFragmentArgs(arranger)
            } else {
                throw IllegalArgumentException("Required argument \"arranger\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountPwCTravelArrangerDeleteFragmentArgs {
            // Starts as null so an absent key falls through to the missing-argument exception.
            var arranger: BusinessAccount? = null
            if (savedStateHandle.contains("arranger")) {
                if (!Parcelable::class.java.isAssignableFrom(BusinessAccount::class.java) && !Serializable::class.java.isAssignableFrom(
                        BusinessAccount::class.java
                    )
                ) {
                    throw UnsupportedOperationException(BusinessAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The generic get casts to BusinessAccount; a stored value of another type fails
                // the cast.
                arranger = savedStateHandle["arranger"]
                if (arranger == null) {
                    throw IllegalArgumentException("Argument \"arranger\" is marked as non-null but was passed a null value")
                }
            }

            return if (arranger != null) {
                AccountPwCTravelArrangerDeleteFragmentArgs(arranger)
            } else {
                throw IllegalArgumentException("Required argument \"arranger\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
