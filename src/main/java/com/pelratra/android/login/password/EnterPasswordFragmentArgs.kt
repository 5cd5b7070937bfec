/*
 * Holds the three arguments of the enter-password screen and converts them to and from a Bundle or
 * a SavedStateHandle under the same keys: "email", "eventInvoker" and "lannenexActivityInfo". Each
 * writer has a matching reader, and the readers throw if either required key is absent. The
 * activity info is written as Parcelable when its class implements Parcelable, otherwise as
 * Serializable. That choice depends on the class, not on the value, so a null info is still
 * written under its key.
 */
package com.pelratra.android.login.password

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import java.io.Serializable

/**
 * email and eventInvoker are required keys whose values may still be null. lannenexActivityInfo may
 * be absent and then defaults to null.
 */
data class EnterPasswordFragmentArgs(
    val email: String?,
    val eventInvoker: String?,
    val lannenexActivityInfo: LannenexActivityInfo? = null
) : NavArgs {
    /**
     * putString stores the key even when the value is null, so fromBundle finds the key and
     * returns a null email instead of throwing for a missing argument.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("eventInvoker", this.eventInvoker)
        // If LannenexActivityInfo implements neither Parcelable nor Serializable, no key is
        // written at all, and fromBundle then reads the info as null.
        if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
            result.putParcelable("lannenexActivityInfo", this.lannenexActivityInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
            result.putSerializable("lannenexActivityInfo",
                    this.lannenexActivityInfo as Serializable?)
        }
        return result
    }

    /**
     * Uses the same keys and type test as toBundle, so fromSavedStateHandle can read the result
     * back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        result.set("eventInvoker", this.eventInvoker)
        if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
            result.set("lannenexActivityInfo", this.lannenexActivityInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
            result.set("lannenexActivityInfo", this.lannenexActivityInfo as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterPasswordFragmentArgs {
            // Setting the class loader lets the Bundle rebuild app classes such as
            // LannenexActivityInfo when it unparcels its contents.
            bundle.classLoader = EnterPasswordFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __eventInvoker : String?
            if (bundle.containsKey("eventInvoker")) {
                __eventInvoker = bundle.getString("eventInvoker")
            } else {
                throw IllegalArgumentException("Required argument \"eventInvoker\" is missing and does not have an android:defaultValue")
            }
            val __lannenexActivityInfo : LannenexActivityInfo?
            if (bundle.containsKey("lannenexActivityInfo")) {
                // The type test is repeated when reading: a class with neither interface fails
                // here even though a value was stored under its key.
                if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
                    // The cast throws ClassCastException if a value of another type was stored
                    // under this key.
                    __lannenexActivityInfo = bundle.get("lannenexActivityInfo") as LannenexActivityInfo?
                } else {
                    throw UnsupportedOperationException(LannenexActivityInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The optional argument falls back to null, matching the constructor default.
                __lannenexActivityInfo = null
            }
            return EnterPasswordFragmentArgs(__email, __eventInvoker, __lannenexActivityInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EnterPasswordFragmentArgs {
            // Follows the same presence and null rules as fromBundle but skips the class loader
            // step, since values are read straight from the handle.
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle.get<String?>("email")
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __eventInvoker : String?
            if (savedStateHandle.contains("eventInvoker")) {
                __eventInvoker = savedStateHandle.get<String?>("eventInvoker")
            } else {
                throw IllegalArgumentException("Required argument \"eventInvoker\" is missing and does not have an android:defaultValue")
            }
            val __lannenexActivityInfo : LannenexActivityInfo?
            if (savedStateHandle.contains("lannenexActivityInfo")) {
                if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
                    __lannenexActivityInfo = savedStateHandle.get<LannenexActivityInfo?>("lannenexActivityInfo")
                } else {
                    throw UnsupportedOperationException(LannenexActivityInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __lannenexActivityInfo = null
            }
            return EnterPasswordFragmentArgs(__email, __eventInvoker, __lannenexActivityInfo)
        }
    }
}
