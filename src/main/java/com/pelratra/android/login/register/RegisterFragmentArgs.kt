/*
 * Carries the register screen's two navigation arguments and converts them to and from a Bundle or
 * a SavedStateHandle under the keys "email" and "eventInvoker". The two writers always store both
 * keys, and the companion readers require both keys, so a value written by one side reads back
 * unchanged through the matching reader. Only "email" must also be non-null; "eventInvoker" may
 * hold null as long as its key exists.
 */
package com.pelratra.android.login.register

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RegisterFragmentArgs(
    val email: String,
    val eventInvoker: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("eventInvoker", this.eventInvoker)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        result.set("eventInvoker", this.eventInvoker)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterFragmentArgs {
            // Sets the loader the bundle uses to unparcel its contents, before any value is read.
            bundle.classLoader = RegisterFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                // A key that is present but holds null fails here instead of producing an instance
                // with a null email.
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __eventInvoker : String?
            if (bundle.containsKey("eventInvoker")) {
                __eventInvoker = bundle.getString("eventInvoker")
            } else {
                throw IllegalArgumentException("Required argument \"eventInvoker\" is missing and does not have an android:defaultValue")
            }
            return RegisterFragmentArgs(__email, __eventInvoker)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RegisterFragmentArgs {
            // Same checks and messages as fromBundle, but read through the saved-state handle's
            // contains and get.
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __eventInvoker : String?
            if (savedStateHandle.contains("eventInvoker")) {
                __eventInvoker = savedStateHandle["eventInvoker"]
            } else {
                throw IllegalArgumentException("Required argument \"eventInvoker\" is missing and does not have an android:defaultValue")
            }
            return RegisterFragmentArgs(__email, __eventInvoker)
        }
    }
}
