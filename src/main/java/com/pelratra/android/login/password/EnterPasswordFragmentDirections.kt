/*
 * Builds the navigation action that moves from the password entry screen to the magic-code
 * confirmation screen. The public factory in the companion object is the only way to create the
 * private action class, and it hands the arguments over unchanged. The navigation component then
 * reads actionId to pick the destination and the arguments bundle to fill it.
 */
package com.pelratra.android.login.password

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelratra.android.AppResources

public class EnterPasswordFragmentDirections private constructor() {
  public companion object {
    /**
     * The four flags default to false, so callers name only the ones they need.
     */
    public fun actionEnterPasswordFragmentToMagicCodeConfirmationFragment(
      email: String,
      requestId: String,
      eventInvoker: String?,
      isSubmitOnStart: Boolean = false,
      newUser: Boolean = false,
      showLoading: Boolean = false,
      autoLogin: Boolean = false,
    ): NavDirections = ActionEnterPasswordFragmentToMagicCodeConfirmationFragment(
      email = email,
      requestId = requestId,
      eventInvoker = eventInvoker,
      isSubmitOnStart = isSubmitOnStart,
      newUser = newUser,
      showLoading = showLoading,
      autoLogin = autoLogin
    )
  }

  /**
   * As a data class, two actions with equal arguments compare equal.
   */
  private data class ActionEnterPasswordFragmentToMagicCodeConfirmationFragment(
    public val email: String,
    public val requestId: String,
    public val eventInvoker: String?,
    public val isSubmitOnStart: Boolean = false,
    public val newUser: Boolean = false,
    public val showLoading: Boolean = false,
    public val autoLogin: Boolean = false,
  ) : NavDirections {
    override public val actionId: Int = AppResources.ViewIds.action_enterPasswordFragment_to_magicCodeConfirmationFragment

    /**
     * A new Bundle is built on each read, so changing one bundle never affects the action or any
     * later read.
     */
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("requestId", this.requestId)
        result.putBoolean("isSubmitOnStart", this.isSubmitOnStart)
        // eventInvoker may be null, and putString stores the null under its key.
        result.putString("eventInvoker", this.eventInvoker)
        result.putBoolean("newUser", this.newUser)
        result.putBoolean("showLoading", this.showLoading)
        result.putBoolean("autoLogin", this.autoLogin)
        return result
      }
  }
}
