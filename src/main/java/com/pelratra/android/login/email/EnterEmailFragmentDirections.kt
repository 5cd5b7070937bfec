/*
 * Builds the NavDirections for the three navigation actions that leave the email-entry screen: to
 * password entry, to magic-code confirmation and to registration. Each private data class pairs a
 * fixed action id with an arguments Bundle that is rebuilt on every read. Callers can only get
 * these objects through the companion factory functions. Being data classes, two directions with
 * equal arguments compare equal.
 */
package com.pelratra.android.login.email

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratra.android.AppResources
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class EnterEmailFragmentDirections private constructor() {
  private data class ActionEnterEmailFragmentToEnterPasswordFragment(
    public val email: String?,
    public val eventInvoker: String?,
    public val lannenexActivityInfo: LannenexActivityInfo? = null
  ) : NavDirections {
    public override val actionId: Int = AppResources.ViewIds.action_enterEmailFragment_to_enterPasswordFragment

    /**
     * Each access makes a new Bundle. A null email or eventInvoker is still written, as a null
     * String under its key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("eventInvoker", this.eventInvoker)
        // The value type is checked at runtime: a Parcelable is stored with putParcelable, else a
        // Serializable with putSerializable. If LannenexActivityInfo is neither, no
        // "lannenexActivityInfo" key is written at all.
        if (Parcelable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
          // A null lannenexActivityInfo casts cleanly to Parcelable? and is stored as a null entry
          // under the key.
          result.putParcelable("lannenexActivityInfo", this.lannenexActivityInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LannenexActivityInfo::class.java)) {
          // A null value here casts to Serializable? without error and is written as a null entry.
          result.putSerializable("lannenexActivityInfo", this.lannenexActivityInfo as Serializable?)
        }
        return result
      }
  }

  private data class ActionEnterEmailFragmentToMagicCodeConfirmationFragment(
    public val email: String,
    public val requestId: String,
    public val eventInvoker: String?,
    public val isSubmitOnStart: Boolean = false,
    public val newUser: Boolean = false,
    public val showLoading: Boolean = false,
    public val autoLogin: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = AppResources.ViewIds.action_enterEmailFragment_to_magicCodeConfirmationFragment

    /**
     * Every key is written on each call. The four Booleans are stored even when false, so all
     * seven keys are always present.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("requestId", this.requestId)
        result.putBoolean("isSubmitOnStart", this.isSubmitOnStart)
        result.putString("eventInvoker", this.eventInvoker)
        result.putBoolean("newUser", this.newUser)
        result.putBoolean("showLoading", this.showLoading)
        result.putBoolean("autoLogin", this.autoLogin)
        return result
      }
  }

  /**
   * email is non-null here, unlike in the password action where it may be null.
   */
  private data class ActionEnterEmailFragmentToRegisterFragment(
    public val email: String,
    public val eventInvoker: String?
  ) : NavDirections {
    public override val actionId: Int = AppResources.ViewIds.action_enterEmailFragment_to_registerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("eventInvoker", this.eventInvoker)
        return result
      }
  }

  public companion object {
    /**
     * If lannenexActivityInfo is omitted it defaults to null. It then follows the same null
     * handling as the Bundle logic above.
     */
    public fun actionEnterEmailFragmentToEnterPasswordFragment(
      email: String?,
      eventInvoker: String?,
      lannenexActivityInfo: LannenexActivityInfo? = null
    ): NavDirections = ActionEnterEmailFragmentToEnterPasswordFragment(email, eventInvoker,
        lannenexActivityInfo)

    /**
     * Only email, requestId and eventInvoker must be given. For example, passing just those three
     * yields a Bundle with isSubmitOnStart, newUser, showLoading and autoLogin all false.
     */
    public fun actionEnterEmailFragmentToMagicCodeConfirmationFragment(
      email: String,
      requestId: String,
      eventInvoker: String?,
      isSubmitOnStart: Boolean = false,
      newUser: Boolean = false,
      showLoading: Boolean = false,
      autoLogin: Boolean = false
    ): NavDirections = ActionEnterEmailFragmentToMagicCodeConfirmationFragment(email, requestId,
        eventInvoker, isSubmitOnStart, newUser, showLoading, autoLogin)

    /**
     * There are no defaults here, so both arguments must be passed.
     */
    public fun actionEnterEmailFragmentToRegisterFragment(email: String, eventInvoker: String?):
        NavDirections = ActionEnterEmailFragmentToRegisterFragment(email, eventInvoker)
  }
}
