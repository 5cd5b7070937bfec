/*
 * Carries the arguments of the magic-code confirmation screen and converts them to and from a
 * Bundle or a SavedStateHandle under fixed string keys. Both companion factories treat email and
 * requestId as required non-null strings, eventInvoker as a required key whose value may be null,
 * and the four booleans as optional flags that fall back to false. toBundle and toSavedStateHandle
 * write all seven keys, so their output parses back through the matching factory into an equal
 * object. The key names must match across all four methods.
 */
package com.pelratra.android.login.magiccode

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * eventInvoker has no default, so callers must pass it, even as null; the four flags default to
 * false, the same fallback both factories use for an absent key.
 */
data class MagicCodeConfirmationFragmentArgs(
    val email: String,
    val requestId: String,
    val eventInvoker: String?,
    val isSubmitOnStart: Boolean = false,
    val newUser: Boolean = false,
    val showLoading: Boolean = false,
    val autoLogin: Boolean = false
) : NavArgs {
    
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MagicCodeConfirmationFragmentArgs {
            // Set before any key is read, so the bundle uses this class's loader if it has to
            // unparcel its contents.
            bundle.setClassLoader(MagicCodeConfirmationFragmentArgs::class.java.classLoader)
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __requestId : String?
            if (bundle.containsKey("requestId")) {
                __requestId = bundle.getString("requestId")
                if (__requestId == null) {
                    throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
            }
            val __isSubmitOnStart : Boolean
            // The flags are optional, so an absent key gives false and never throws.
            if (bundle.containsKey("isSubmitOnStart")) {
                __isSubmitOnStart = bundle.getBoolean("isSubmitOnStart")
            } else {
                __isSubmitOnStart = false
            }
            // This key is only checked for presence: it must exist, but a stored null is accepted
            // as a valid value.
            val __eventInvoker : String?
            if (bundle.containsKey("eventInvoker")) {
                __eventInvoker = bundle.getString("eventInvoker")
            } else {
                throw IllegalArgumentException("Required argument \"eventInvoker\" is missing and does not have an android:defaultValue")
            }
            val __newUser : Boolean
            if (bundle.containsKey("newUser")) {
                __newUser = bundle.getBoolean("newUser")
            } else {
                __newUser = false
            }
            val __showLoading : Boolean
            if (bundle.containsKey("showLoading")) {
                __showLoading = bundle.getBoolean("showLoading")
            } else {
                __showLoading = false
            }
            val __autoLogin: Boolean
            if (bundle.containsKey("autoLogin")) {
                __autoLogin = bundle.getBoolean("autoLogin")
            } else {
                __autoLogin = false
            }
            return MagicCodeConfirmationFragmentArgs(__email, __requestId, __eventInvoker, __isSubmitOnStart, __newUser, __showLoading, __autoLogin
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MagicCodeConfirmationFragmentArgs {
            val __email : String?
            if (savedStateHandle.contains("email")) {
                // The value is cast to the declared type, so a non-String stored under this key
                // fails with a ClassCastException rather than an IllegalArgumentException.
                __email = savedStateHandle["email"]
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __requestId : String?
            if (savedStateHandle.contains("requestId")) {
                __requestId = savedStateHandle["requestId"]
                if (__requestId == null) {
                    throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
            }
            val __isSubmitOnStart : Boolean?
            if (savedStateHandle.contains("isSubmitOnStart")) {
                // A nullable local is needed because the handle can hold null under a present key,
                // which the check below rejects.
                __isSubmitOnStart = savedStateHandle["isSubmitOnStart"]
                if (__isSubmitOnStart == null) {
                    throw IllegalArgumentException("Argument \"isSubmitOnStart\" of type boolean does not support null values")
                }
            } else {
                __isSubmitOnStart = false
            }
            val __eventInvoker : String?
            if (savedStateHandle.contains("eventInvoker")) {
                __eventInvoker = savedStateHandle["eventInvoker"]
            } else {
                throw IllegalArgumentException("Required argument \"eventInvoker\" is missing and does not have an android:defaultValue")
            }
            val __newUser : Boolean?
            if (savedStateHandle.contains("newUser")) {
                __newUser = savedStateHandle["newUser"]
                if (__newUser == null) {
                    throw IllegalArgumentException("Argument \"newUser\" of type boolean does not support null values")
                }
            } else {
                __newUser = false
            }
            val __showLoading : Boolean?
            if (savedStateHandle.contains("showLoading")) {
                __showLoading = savedStateHandle["showLoading"]
                if (__showLoading == null) {
                    throw IllegalArgumentException("Argument \"showLoading\" of type boolean does not support null values")
                }
            } else {
                __showLoading = false
            }
            val __autoLogin : Boolean?
            if (savedStateHandle.contains("autoLogin")) {
                __autoLogin = savedStateHandle["autoLogin"]
                if (__autoLogin == null) {
                    throw IllegalArgumentException("Argument \"autoLogin\" of type boolean does not support null values")
                }
            } else {
                __autoLogin = false
            }
            return MagicCodeConfirmationFragmentArgs(__email, __requestId, __eventInvoker, __isSubmitOnStart, __newUser, __showLoading, __autoLogin
            )
        }
    }

    /**
     * Every property is written, including a null eventInvoker, so the key exists and fromBundle's
     * required-key check passes. The order of writes does not affect lookup.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("email", this.email)
        __result.putString("requestId", this.requestId)
        __result.putBoolean("isSubmitOnStart", this.isSubmitOnStart)
        __result.putString("eventInvoker", this.eventInvoker)
        __result.putBoolean("newUser", this.newUser)
        __result.putBoolean("showLoading", this.showLoading)
        __result.putBoolean("autoLogin", this.autoLogin)
        return __result
    }

    /**
     * Mirrors toBundle, with a fresh handle on each call, so fromSavedStateHandle can read it back
     * with the same keys and rules.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["email"] = this.email
        __result["requestId"] = this.requestId
        __result["isSubmitOnStart"] = this.isSubmitOnStart
        __result["eventInvoker"] = this.eventInvoker
        __result["newUser"] = this.newUser
        __result["showLoading"] = this.showLoading
        __result["autoLogin"] = this.autoLogin
        return __result
    }
}
