/*
 * Converts one set of screen arguments between the data class and a Bundle or a SavedStateHandle,
 * in both directions, using the same five string keys everywhere. The write methods choose
 * Parcelable or Serializable storage by checking each declared class with isAssignableFrom, and
 * throw UnsupportedOperationException if neither fits. The read methods check that each key is
 * present and apply defaults only to the two Boolean flags. Because the keys match, output from
 * toBundle reads back through fromBundle, and output from toSavedStateHandle reads back through
 * fromSavedStateHandle.
 */
package com.pelratra.android.search.hotels.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.UUID

/**
 * Only request must be non-null. trackingSearchId and callerActivityInfo may hold null, but both
 * read methods still require their keys to be present. The two flags default to the same values
 * the read methods use when a key is absent.
 */
data class CyviTixFragmentArgs(
    val request: StaysSearchRequest,
    val trackingSearchId: UUID?,
    val callerActivityInfo: LannenexActivityInfo?,
    val isRootDestination: Boolean = true,
    val isInterstitialRequired: Boolean = false,
) : NavArgs {
    /**
     * Writes all five keys on every call, even when a nullable field is null. This keeps
     * fromBundle's containsKey checks passing: for example, a null trackingSearchId is stored as a
     * null value under its key instead of leaving the key out.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isRootDestination", this.isRootDestination)
        // The check runs on the declared class, not the object, so every instance takes the same
        // branch. If a class implements both interfaces, Parcelable is chosen.
        if (Parcelable::class.java.isAssignableFrom(StaysSearchRequest::class.java)) {
            result.putParcelable("request", this.request as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StaysSearchRequest::class.java)) {
            result.putSerializable("request", this.request as Serializable)
        } else {
            throw UnsupportedOperationException(StaysSearchRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // java.util.UUID implements Serializable and not Parcelable, so this value is stored
        // through putSerializable.
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
            result.putParcelable("trackingSearchId", this.trackingSearchId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
            result.putSerializable("trackingSearchId", this.trackingSearchId)
        } else {
            throw UnsupportedOperationException(UUID::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
            result.putParcelable("callerActivityInfo", this.callerActivityInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
            result.putSerializable("callerActivityInfo", this.callerActivityInfo as Serializable?)
        } else {
            throw UnsupportedOperationException(LannenexActivityInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A plain Boolean needs no type dispatch, so it goes in with putBoolean.
        result.putBoolean("isInterstitialRequired", this.isInterstitialRequired)
        return result
    }

    /**
     * Mirrors toBundle key for key. Null values for the nullable fields are set explicitly so that
     * fromSavedStateHandle's contains checks find the keys.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isRootDestination"] = this.isRootDestination
        if (Parcelable::class.java.isAssignableFrom(StaysSearchRequest::class.java)) {
            result["request"] = this.request as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(StaysSearchRequest::class.java)) {
            result["request"] = this.request as Serializable
        } else {
            throw UnsupportedOperationException(StaysSearchRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
            result["trackingSearchId"] = this.trackingSearchId as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
            result["trackingSearchId"] = this.trackingSearchId
        } else {
            throw UnsupportedOperationException(UUID::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
            result["callerActivityInfo"] = this.callerActivityInfo as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
            result["callerActivityInfo"] = this.callerActivityInfo as Serializable?
        } else {
            throw UnsupportedOperationException(LannenexActivityInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result["isInterstitialRequired"] = this.isInterstitialRequired
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CyviTixFragmentArgs {
            // Sets the app's class loader on the Bundle before any get, so that Parcelable or
            // Serializable values of app classes can be rebuilt when the Bundle is unmarshalled.
            bundle.classLoader = CyviTixFragmentArgs::class.java.classLoader
            // An absent key gives true, matching the constructor default. A present key is read as
            // a primitive.
            val volIsRootDestination: Boolean = if (bundle.containsKey("isRootDestination")) {
                bundle.getBoolean("isRootDestination")
            } else {
                true
            }
            // The presence check comes first, so a key that exists with a null value gets past
            // this point and is rejected below instead.
            if (!bundle.containsKey("request")) {
                throw IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue")
            }
            val volRequest: StaysSearchRequest?
            if (Parcelable::class.java.isAssignableFrom(StaysSearchRequest::class.java) || Serializable::class.java.isAssignableFrom(StaysSearchRequest::class.java)) {
                // bundle.get returns an untyped value. If something of another type was stored
                // under this key, the cast throws ClassCastException.
                volRequest = bundle.get("request") as StaysSearchRequest?
                if (volRequest == null) {
                    throw IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(StaysSearchRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // There is no default here: a missing key throws, while a present key holding null is
            // accepted. For example, toBundle with a null id still passes.
            if (!bundle.containsKey("trackingSearchId")) {
                throw IllegalArgumentException("Required argument \"trackingSearchId\" is missing and does not have an android:defaultValue")
            }
            val volTrackingSearchId: UUID?
            if (Parcelable::class.java.isAssignableFrom(UUID::class.java) || Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                volTrackingSearchId = bundle.get("trackingSearchId") as UUID?
            } else {
                throw UnsupportedOperationException(UUID::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Same rule as trackingSearchId: the key is required, and a null value is allowed.
            if (!bundle.containsKey("callerActivityInfo")) {
                throw IllegalArgumentException("Required argument \"callerActivityInfo\" is missing and does not have an android:defaultValue")
            }
            val volCallerActivityInfo: LannenexActivityInfo?
            if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java) || Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
                volCallerActivityInfo = bundle.get("callerActivityInfo") as LannenexActivityInfo?
            } else {
                throw UnsupportedOperationException(LannenexActivityInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // An absent key gives false, matching the constructor default.
            val volIsInterstitialRequired: Boolean = if (bundle.containsKey("isInterstitialRequired")) {
                bundle.getBoolean("isInterstitialRequired")
            } else {
                false
            }
            // Arguments are passed by position in constructor order, so the two flags come last.
            return CyviTixFragmentArgs(volRequest, volTrackingSearchId, volCallerActivityInfo, volIsRootDestination, volIsInterstitialRequired)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CyviTixFragmentArgs {
            val volIsRootDestination: Boolean = if (savedStateHandle.contains("isRootDestination")) {
                // The stored value is read with its type inferred as a nullable Boolean, and the
                // elvis operator rejects null.
                savedStateHandle["isRootDestination"]
                    ?: throw IllegalArgumentException("Argument \"isRootDestination\" of type boolean does not support null values")
            } else {
                true
            }
            if (!savedStateHandle.contains("request")) {
                throw IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue")
            }
            val volRequest: StaysSearchRequest?
            if (Parcelable::class.java.isAssignableFrom(StaysSearchRequest::class.java) || Serializable::class.java.isAssignableFrom(StaysSearchRequest::class.java)) {
                // The type comes from the declared variable, so a value of another type under this
                // key fails only when it is cast. Null is rejected on the next line.
                volRequest = savedStateHandle["request"]
                if (volRequest == null) {
                    throw IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value")
                }
            } else {
                throw UnsupportedOperationException(StaysSearchRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (!savedStateHandle.contains("trackingSearchId")) {
                throw IllegalArgumentException("Required argument \"trackingSearchId\" is missing and does not have an android:defaultValue")
            }
            val volTrackingSearchId: UUID?
            if (Parcelable::class.java.isAssignableFrom(UUID::class.java) || Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                // A present key with a null value gives a null id, which is allowed.
                volTrackingSearchId = savedStateHandle["trackingSearchId"]
            } else {
                throw UnsupportedOperationException(UUID::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (!savedStateHandle.contains("callerActivityInfo")) {
                throw IllegalArgumentException("Required argument \"callerActivityInfo\" is missing and does not have an android:defaultValue")
            }
            val volCallerActivityInfo: LannenexActivityInfo?
            if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java) || Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
                volCallerActivityInfo = savedStateHandle["callerActivityInfo"]
            } else {
                throw UnsupportedOperationException(LannenexActivityInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // As with isRootDestination, a missing key gives the default of false, but a stored
            // null throws.
            val volIsInterstitialRequired: Boolean = if (savedStateHandle.contains("isInterstitialRequired")) {
                savedStateHandle["isInterstitialRequired"]
                    ?: throw IllegalArgumentException("Argument \"isInterstitialRequired\" of type boolean does not support null values")
            } else {
                false
            }
            return CyviTixFragmentArgs(volRequest, volTrackingSearchId, volCallerActivityInfo, volIsRootDestination, volIsInterstitialRequired)
        }
    }
}
