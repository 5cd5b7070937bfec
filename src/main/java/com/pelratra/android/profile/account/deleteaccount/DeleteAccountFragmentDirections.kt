/*
 * Builds the navigation action that opens the delete-account confirmation screen, carrying a
 * request id, a phone number and an SMS flag as arguments.
 */
package com.pelratra.android.profile.account.deleteaccount

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelratra.android.R

class DeleteAccountFragmentDirections private constructor() {
  private data class ActionToDeleteAccountConfirmationFragment(
    val requestId: String? = null,
    val phoneNumber: String? = null,
    val smsCodeSent: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_deleteAccountConfirmationFragment

    /**
     * A new Bundle is built on each read, with the keys "requestId", "phoneNumber" and
     * "smsCodeSent". The receiving screen must read those exact keys, and null strings are stored
     * as null.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("requestId", this.requestId)
        result.putString("phoneNumber", this.phoneNumber)
        result.putBoolean("smsCodeSent", this.smsCodeSent)
        return result
      }
  }

  companion object {
    fun actionToDeleteAccountConfirmationFragment(
      requestId: String? = null,
      phoneNumber: String? = null,
      smsCodeSent: Boolean = false,
    ): NavDirections = ActionToDeleteAccountConfirmationFragment(requestId, phoneNumber, smsCodeSent)
  }
}
