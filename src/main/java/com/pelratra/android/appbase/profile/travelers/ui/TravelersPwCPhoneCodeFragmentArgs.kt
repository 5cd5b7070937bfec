/*
 * Navigation arguments carrying one nullable phone code. They are read from, or written to, a
 * Bundle or a SavedStateHandle under the key "phoneCode".
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TravelersPwCPhoneCodeFragmentArgs(val phoneCode: String?) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TravelersPwCPhoneCodeFragmentArgs {
            bundle.classLoader = TravelersPwCPhoneCodeFragmentArgs::class.java.classLoader
            val __phoneCode : String?
            if (bundle.containsKey("phoneCode")) {
                __phoneCode = bundle.getString("phoneCode")
            } else {
                throw IllegalArgumentException("Required argument \"phoneCode\" is missing and does not have an android:defaultValue")
            }
            return TravelersPwCPhoneCodeFragmentArgs(__phoneCode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TravelersPwCPhoneCodeFragmentArgs {
            val __phoneCode : String?
            if (savedStateHandle.contains("phoneCode")) {
                __phoneCode = savedStateHandle["phoneCode"]
            } else {
                throw IllegalArgumentException("Required argument \"phoneCode\" is missing and does not have an android:defaultValue")
            }
            return TravelersPwCPhoneCodeFragmentArgs(__phoneCode)
        }
    }
    fun toBundle(): Bundle {
        val __result = Bundle()
        // The key is always written, even for a null code, so fromBundle on this Bundle never
        // throws.
        __result.putString("phoneCode", this.phoneCode)
        return __result
    }
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        // Always sets the key, so fromSavedStateHandle accepts the result even when phoneCode is
        // null.
        __result["phoneCode"] = this.phoneCode
        return __result
    }
}
