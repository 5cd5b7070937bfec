/*
 * Builds navigation targets that leave the trips settings screen: each companion factory wraps its
 * argument in a private NavDirections whose action id selects the route. When arguments is read,
 * the getter packs the argument into a Bundle as a Parcelable or a Serializable, depending on
 * which interface its declared type implements. Callers only ever receive NavDirections, so the
 * three direction classes stay hidden.
 */
package com.pelratra.android.account.trips.pwc

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratra.android.R
import com.pelratra.android.trips.models.preferences.TripsPreferencesInboxSubscription
import com.pelratra.android.trips.models.preferences.TripsPreferencesNewTripShare
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to get directions.
 */
class SettingsDirections private constructor() {
    companion object {
        /**
         * Accepts null, which is then put into the Bundle as a null value under the same key.
         */
        fun settingsToAutoShareAddEdit(newTripsShare: TripsPreferencesNewTripShare?): NavDirections =
            AutoShareAddEditDirections(newTripsShare)
        fun settingsToAutoShareDelete(newTripsShare: TripsPreferencesNewTripShare): NavDirections =
            AutoShareDeleteDirections(newTripsShare)
        fun settingsToSyncDelete(subscription: TripsPreferencesInboxSubscription): NavDirections =
            SyncDeleteDirections(subscription)
    }

    /**
     * Being a data class, two directions holding equal shares compare equal.
     */
    private data class AutoShareAddEditDirections(val newTripsShare: TripsPreferencesNewTripShare?) : NavDirections {

        override val actionId = R.id.settingsToAutoShareAddEdit

        /**
         * A new Bundle is built on each read, and the receiving screen must look up the key
         * "newTripsShare".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the declared class, not on the value, so every call takes
                // the same branch; for example, if the class implements Parcelable, the value is
                // always stored with putParcelable and the Serializable branch is never reached.
                if (Parcelable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)) {
                    result.putParcelable("newTripsShare", this.newTripsShare as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)) {
                    result.putSerializable("newTripsShare", this.newTripsShare as Serializable?)
                } else {
                    // Reached only when the class implements neither interface, and then on every
                    // read of arguments.
                    throw UnsupportedOperationException("${TripsPreferencesNewTripShare::class.java.name} must implement Parcelable or" +
                            " Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "SettingsToAutoShareAddEdit(newTripsShare=$newTripsShare)"
    }

    private data class AutoShareDeleteDirections(val newTripsShare: TripsPreferencesNewTripShare) : NavDirections {

        override val actionId = R.id.settingsToAutoShareDelete

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)) {
                    // Unlike the add/edit case, this cast is non-null because the property cannot
                    // hold null.
                    result.putParcelable("newTripsShare", this.newTripsShare as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TripsPreferencesNewTripShare::class.java)) {
                    result.putSerializable("newTripsShare", this.newTripsShare as Serializable)
                } else {
                    throw UnsupportedOperationException("${TripsPreferencesNewTripShare::class.java.name} must implement Parcelable or" +
                            " Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "SettingsToAutoShareDelete(newTripsShare=$newTripsShare)"
    }

    private data class SyncDeleteDirections(val subscription: TripsPreferencesInboxSubscription) : NavDirections {

        override val actionId = R.id.settingsToSyncDelete


        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Same choice as above, stored under the key "subscription" for the sync delete
                // target.
                if (Parcelable::class.java.isAssignableFrom(TripsPreferencesInboxSubscription::class.java)) {
                    result.putParcelable("subscription", this.subscription as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TripsPreferencesInboxSubscription::class.java)) {
                    result.putSerializable("subscription", this.subscription as Serializable)
                } else {
                    throw UnsupportedOperationException("${TripsPreferencesInboxSubscription::class.java.name} must implement Parcelable" +
                            " or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String = "SettingsToSyncDelete(subscription=$subscription)"
    }
}
