/*
 * Holds the three optional navigation arguments for the delete-account confirmation screen and
 * converts them to and from a Bundle and a SavedStateHandle. Both writers and both readers use the
 * same three string keys, so a value written by one side round-trips through the matching reader.
 * When a key is missing, each reader falls back to the constructor defaults of null, null and
 * false.
 */
package com.pelratra.android.profile.account.deleteaccount

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The defaults match the readers' fallbacks, so an empty Bundle or handle yields the same object
 * as calling the constructor with no arguments.
 */
data class DeleteAccountConfirmationFragmentArgs(
    val requestId: String? = null,
    val phoneNumber: String? = null,
    val smsCodeSent: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // These keys must stay identical to the ones checked in fromBundle and
        // fromSavedStateHandle, or the reader silently falls back to the default.
        result.putString("requestId", this.requestId)
        result.putString("phoneNumber", this.phoneNumber)
        result.putBoolean("smsCodeSent", this.smsCodeSent)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("requestId", this.requestId)
        result.set("phoneNumber", this.phoneNumber)
        result.set("smsCodeSent", this.smsCodeSent)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteAccountConfirmationFragmentArgs {
            bundle.classLoader = DeleteAccountConfirmationFragmentArgs::class.java.classLoader
            // Each value is read only if its key exists. An explicitly stored null string
            // therefore comes back as null, the same as a missing key.
            val requestId : String?
            if (bundle.containsKey("requestId")) {
                requestId = bundle.getString("requestId")
            } else  {
                requestId = null
            }
            val phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                phoneNumber = bundle.getString("phoneNumber")
            } else  {
                phoneNumber = null
            }
            val smsCodeSent : Boolean
            if (bundle.containsKey("smsCodeSent")) {
                smsCodeSent = bundle.getBoolean("smsCodeSent")
            } else  {
                smsCodeSent = false
            }
            return DeleteAccountConfirmationFragmentArgs(requestId, phoneNumber, smsCodeSent)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeleteAccountConfirmationFragmentArgs {
            val requestId : String?
            if (savedStateHandle.contains("requestId")) {
                requestId = savedStateHandle["requestId"]
            } else {
                requestId = null
            }
            val phoneNumber : String?
            if (savedStateHandle.contains("phoneNumber")) {
                phoneNumber = savedStateHandle["phoneNumber"]
            } else {
                phoneNumber = null
            }
            // Declared nullable because a handle can hold an explicit null under an existing key,
            // which the Bundle path cannot produce through getBoolean.
            val smsCodeSent : Boolean?
            if (savedStateHandle.contains("smsCodeSent")) {
                smsCodeSent = savedStateHandle["smsCodeSent"]
                // For example, a handle holding "smsCodeSent" mapped to null throws here, while a
                // handle without that key gives false.
                if (smsCodeSent == null) {
                    throw IllegalArgumentException("Argument \"smsCodeSent\" of type boolean does not support null values")
                }
            } else {
                smsCodeSent = false
            }
            return DeleteAccountConfirmationFragmentArgs(requestId, phoneNumber, smsCodeSent)
        }
    }
}
