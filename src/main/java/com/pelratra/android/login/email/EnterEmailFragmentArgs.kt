/*
 * Holds the enter-email screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle, using the same string key for each property. The writers store every field.
 * The readers require the email, resendRequestId and eventInvoker keys to be present, though their
 * values may be null, and throw IllegalArgumentException when a key is absent. A missing
 * lannenexActivityInfo falls back to null, and missing flags fall back to false.
 * lannenexActivityInfo is stored as Parcelable or Serializable, depending on which interface its
 * class implements.
 */
package com.pelratra.android.login.email

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * eventInvoker is the third positional parameter, ahead of the defaulted ones, so both factories
 * pass it in that slot; the defaults here apply only to direct construction.
 */
data class EnterEmailFragmentArgs(
    val email: String?,
    val resendRequestId: String?,
    val eventInvoker: String?,
    val lannenexActivityInfo: LannenexActivityInfo? = null,
    val submitOnStart: Boolean = false,
    val autoLogin: Boolean = false
) : NavArgs {
    /**
     * Every key is written even when its value is null, so fromBundle's containsKey checks pass
     * for a null email, resendRequestId or eventInvoker.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("resendRequestId", this.resendRequestId)
        // The branch depends on LannenexActivityInfo's class, not on the value, so a null value is
        // still stored under the key. If the class implements neither interface, no key is written
        // and readers produce null.
        if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
            result.putParcelable("lannenexActivityInfo", this.lannenexActivityInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
            result.putSerializable("lannenexActivityInfo", this.lannenexActivityInfo as Serializable?)
        }
        // The flags are always written, so reading this bundle back never relies on the false
        // fallback.
        result.putBoolean("submitOnStart", this.submitOnStart)
        result.putBoolean("autoLogin", this.autoLogin)
        result.putString("eventInvoker", this.eventInvoker)
        return result
    }

    /**
     * Uses the same keys and type branching as toBundle, so fromSavedStateHandle can rebuild the
     * arguments from this handle.
     */
    fun toSavedStateHandle() = SavedStateHandle().also {
        it["email"] = this.email
        it["resendRequestId"] = this.resendRequestId
        if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
            it["lannenexActivityInfo"] = this.lannenexActivityInfo as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
            it["lannenexActivityInfo"] = this.lannenexActivityInfo as Serializable?
        }
        it["submitOnStart"] = this.submitOnStart
        it["autoLogin"] = this.autoLogin
        it["eventInvoker"] = this.eventInvoker
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterEmailFragmentArgs {
            // Setting this class's loader before any read lets bundle.get unmarshal the
            // LannenexActivityInfo type.
            bundle.classLoader = EnterEmailFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                // Only the key's presence is enforced; a stored null passes through as a null
                // email.
                __email = bundle.getString("email")
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __resendRequestId : String?
            if (bundle.containsKey("resendRequestId")) {
                __resendRequestId = bundle.getString("resendRequestId")
            } else {
                throw IllegalArgumentException("Required argument \"resendRequestId\" is missing and does not have an android:defaultValue")
            }
            val __lannenexActivityInfo : LannenexActivityInfo?
            if (bundle.containsKey("lannenexActivityInfo")) {
                if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
                    // The cast accepts a stored null, and the interface check above concerns the
                    // class only.
                    __lannenexActivityInfo = bundle.get("lannenexActivityInfo") as LannenexActivityInfo?
                } else {
                    throw UnsupportedOperationException(LannenexActivityInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __lannenexActivityInfo = null
            }
            val __submitOnStart : Boolean
            if (bundle.containsKey("submitOnStart")) {
                // getBoolean cannot report a null, so a present key always yields a plain value
                // here.
                __submitOnStart = bundle.getBoolean("submitOnStart")
            } else {
                __submitOnStart = false
            }
            val __autoLogin : Boolean
            if (bundle.containsKey("autoLogin")) {
                __autoLogin = bundle.getBoolean("autoLogin")
            } else {
                __autoLogin = false
            }
            val __eventInvoker : String?
            if (bundle.containsKey("eventInvoker")) {
                __eventInvoker = bundle.getString("eventInvoker")
            } else {
                throw IllegalArgumentException("Required argument \"eventInvoker\" is missing and does not have an android:defaultValue")
            }
            // The order matches the constructor, with eventInvoker placed before the optional
            // fields.
            return EnterEmailFragmentArgs(__email, __resendRequestId, __eventInvoker, __lannenexActivityInfo, __submitOnStart, __autoLogin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EnterEmailFragmentArgs {
            val __email : String?
            if (savedStateHandle.contains("email")) {
                // The stored value is read with the type inferred from the declared String?.
                __email = savedStateHandle["email"]
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __resendRequestId : String?
            if (savedStateHandle.contains("resendRequestId")) {
                __resendRequestId = savedStateHandle["resendRequestId"]
            } else {
                throw IllegalArgumentException("Required argument \"resendRequestId\" is missing and does not have an android:defaultValue")
            }
            val __lannenexActivityInfo : LannenexActivityInfo?
            if (savedStateHandle.contains("lannenexActivityInfo")) {
                if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
                    // As in fromBundle, a null stored under a present key becomes a null property.
                    __lannenexActivityInfo = savedStateHandle["lannenexActivityInfo"]
                } else {
                    throw UnsupportedOperationException(LannenexActivityInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __lannenexActivityInfo = null
            }
            // A handle can store null under a key. For example, a present key holding null throws
            // below, while an absent key yields false.
            val __submitOnStart : Boolean?
            if (savedStateHandle.contains("submitOnStart")) {
                __submitOnStart = savedStateHandle["submitOnStart"]
                if (__submitOnStart == null) {
                    throw IllegalArgumentException("Argument \"submitOnStart\" of type boolean does not support null values")
                }
            } else {
                __submitOnStart = false
            }
            val __autoLogin : Boolean?
            if (savedStateHandle.contains("autoLogin")) {
                // The same rule applies to autoLogin: present-but-null fails, and absent means
                // false.
                __autoLogin = savedStateHandle["autoLogin"]
                if (__autoLogin == null) {
                    throw IllegalArgumentException("Argument \"autoLogin\" of type boolean does not support null values")
                }
            } else {
                __autoLogin = false
            }
            val __eventInvoker : String?
            if (savedStateHandle.contains("eventInvoker")) {
                // eventInvoker is checked last, yet it is still required, so a handle without it
                // fails after every other field has been read.
                __eventInvoker = savedStateHandle["eventInvoker"]
            } else {
                throw IllegalArgumentException("Required argument \"eventInvoker\" is missing and does not have an android:defaultValue")
            }
            // The flags are non-null at this point, because each branch either throws or assigns
            // false.
            return EnterEmailFragmentArgs(__email, __resendRequestId, __eventInvoker, __lannenexActivityInfo, __submitOnStart, __autoLogin)
        }
    }
}
