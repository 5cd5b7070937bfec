/*
 * Hosts the phone-entry screen and carries its inputs in intent extras. createIntent packs a
 * nullable phone number and an edit type. The editType and phoneNumber getters read them back on
 * every call, so the fragment can pass them to its view model. The activity also relays a deletion
 * request to the fragment it hosts.
 */
package com.pelratra.android.login.magiclink.phone

import com.pelratra.android.login.phone.PhoneEditType as AccountPhoneNumberEditType
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cf.flightsearch.R
import com.pelratra.android.common.view.BaseActivity

class EnterPhoneNumberActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.enter_phone_number_activity)
    }

    /**
     * Throws if the activity was started without extras or without an edit type; intents built by
     * createIntent always carry one.
     */
    val editType: AccountPhoneNumberEditType
        get() = intent.extras!!.getSerializable(EXTRA_EDIT_TYPE) as AccountPhoneNumberEditType

    val phoneNumber: String?
        get() = intent.extras?.getString(EXTRA_PHONE_NUMBER)

    /**
     * Assumes the layout holds an EnterPhoneNumberFragment under this id; a missing fragment or
     * another type makes the cast throw.
     */
    fun onPhoneDeletionRequested() {
        (supportFragmentManager.findFragmentById(R.id.enterPhoneNumberFragment) as EnterPhoneNumberFragment).onPhoneDeletionRequested()
    }

    companion object {

        /**
         * Public because both fragments write their result under this key and callers read it back
         * from there.
         */
        const val EXTRA_PHONE_NUMBER = "EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER"

        private const val EXTRA_EDIT_TYPE = "EnterPhoneNumberActivity.EXTRA_EDIT_TYPE"

        @JvmStatic
        fun createIntent(context: Context, phoneNumber: String?, editType: AccountPhoneNumberEditType): Intent {
            return Intent(context, EnterPhoneNumberActivity::class.java).apply {
                putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
                putExtra(EXTRA_EDIT_TYPE, editType)
            }
        }
    }
}
