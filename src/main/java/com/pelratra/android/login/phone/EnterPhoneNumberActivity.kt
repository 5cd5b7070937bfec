/*
 * Hosts the phone-number entry fragment and exposes the launch arguments that createIntent packs
 * into its intent. The fragment is expected to read the number, edit type and verified flag
 * through these getters. The activity also forwards deletion requests to that fragment.
 */
package com.pelratra.android.login.phone

import com.pelratra.android.login.phone.PhoneEditType as AccountPhoneNumberEditType
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.AppResources.ViewIds
import com.pelratra.android.common.view.BaseActivity

class EnterPhoneNumberActivity : BaseActivity() {

    /**
     * Returns null when the intent has no extras or no number.
     */
    val phoneNumber: String?
        get() {
            val extras = intent.extras
            return extras?.getString(EXTRA_PHONE_NUMBER)
        }

    /**
     * Throws if the intent has no extras or the edit type is absent, so launches must go through
     * createIntent.
     */
    val editType: AccountPhoneNumberEditType
        get() {
            val extras = intent.extras!!
            return extras.getSerializable(EXTRA_EDIT_TYPE) as AccountPhoneNumberEditType
        }

    /**
     * Defaults to true only when there are no extras at all; with extras present and the key
     * missing, getBoolean returns false.
     */
    val isVerified: Boolean
        get() {
            val intent = intent
            return intent?.extras?.getBoolean(EXTRA_PHONE_NUMBER_VERIFIED) ?: true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.enter_phone_number_activity)
    }

    /**
     * Requires the fragment with ViewIds.enterPhoneNumberFragment to be attached; otherwise the
     * cast throws.
     */
    fun onPhoneDeletionRequested() {
        val fragment = supportFragmentManager.findFragmentById(ViewIds.enterPhoneNumberFragment)
        (fragment as EnterPhoneNumberFragment).onPhoneDeletionRequested()
    }

    companion object {
        const val EXTRA_PHONE_NUMBER = "EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER"
        const val EXTRA_EDIT_TYPE = "EnterPhoneNumberActivity.EXTRA_EDIT_TYPE"

        /**
         * Private because only createIntent writes this flag.
         */
        private const val EXTRA_PHONE_NUMBER_VERIFIED = "EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER_VERIFIED"

        @JvmStatic
        fun createIntent(
            context: Context,
            phoneNumber: String?,
            editType: AccountPhoneNumberEditType,
            isVerified: Boolean = true
        ): Intent {
            return Intent(context, EnterPhoneNumberActivity::class.java).apply {
                putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
                putExtra(EXTRA_EDIT_TYPE, editType)
                putExtra(EXTRA_PHONE_NUMBER_VERIFIED, isVerified)
            }
        }
    }
}
