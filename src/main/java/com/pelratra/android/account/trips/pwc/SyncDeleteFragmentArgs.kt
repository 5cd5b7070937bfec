/*
 * Carries the one required subscription argument for the sync-delete screen in and out of a Bundle
 * or a SavedStateHandle, always under the key "subscription". Writing stores it as Parcelable when
 * the subscription class implements Parcelable, and as Serializable otherwise. Reading accepts
 * either interface. The check is made on the class, not the instance, so the same branch is taken
 * on every call. A class implementing neither interface throws UnsupportedOperationException in
 * both directions. Reading throws IllegalArgumentException when the key is absent or holds null.
 */
package com.pelratra.android.account.trips.pwc

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.pelratra.android.trips.models.preferences.TripsPreferencesInboxSubscription
import java.io.Serializable

data class SyncDeleteFragmentArgs(
    val subscription: TripsPreferencesInboxSubscription
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable. The cast cannot fail because the class check already proved the type.
        if (Parcelable::class.java.isAssignableFrom(TripsPreferencesInboxSubscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TripsPreferencesInboxSubscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            // Reached only when the class implements neither interface, and then on every call.
            throw UnsupportedOperationException(TripsPreferencesInboxSubscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TripsPreferencesInboxSubscription::class.java)) {
            result.set("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TripsPreferencesInboxSubscription::class.java)) {
            result.set("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(TripsPreferencesInboxSubscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String =
        "AccountTripsSettingsPwCSyncDeleteFragmentArgs(subscription=" + subscription + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SyncDeleteFragmentArgs {
            // The class loader is set before reading so that a custom Parcelable can be
            // unmarshalled with the app's classes, which can fail when the bundle came from
            // another process.
            bundle.classLoader = SyncDeleteFragmentArgs::class.java.classLoader
            val __subscription : TripsPreferencesInboxSubscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(TripsPreferencesInboxSubscription::class.java) ||
                    Serializable::class.java.isAssignableFrom(TripsPreferencesInboxSubscription::class.java)) {
                    // The cast is to a nullable type, so a key mapped to null gets past it and is
                    // rejected by the check below instead of failing here.
                    __subscription = bundle.get("subscription") as TripsPreferencesInboxSubscription?
                } else {
                    throw UnsupportedOperationException(TripsPreferencesInboxSubscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null and a missing key both end in IllegalArgumentException, with
                // different messages, because the constructor takes a non-null value.
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return SyncDeleteFragmentArgs(__subscription)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SyncDeleteFragmentArgs {
            val __subscription : TripsPreferencesInboxSubscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(TripsPreferencesInboxSubscription::class.java) ||
                    Serializable::class.java.isAssignableFrom(TripsPreferencesInboxSubscription::class.java)) {
                    // contains was checked first, so null here means a null was stored under the
                    // key.
                    __subscription = savedStateHandle.get<TripsPreferencesInboxSubscription>("subscription")
                } else {
                    throw UnsupportedOperationException(TripsPreferencesInboxSubscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return SyncDeleteFragmentArgs(__subscription)
        }
    }
}
