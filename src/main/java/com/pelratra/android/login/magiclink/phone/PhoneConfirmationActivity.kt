/*
 * Hosts the confirmation-code screen for a phone number and edit type passed in extras. Both Up
 * and Back reopen the entry screen with the same number and type, forward the result and close
 * this screen. That way the caller that started the flow still gets the final result. Unlike on
 * the entry screen, the number here is required.
 */
package com.pelratra.android.login.magiclink.phone

import com.pelratra.android.login.phone.PhoneEditType as AccountPhoneNumberEditType
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.cf.flightsearch.R
import com.pelratra.android.common.view.BaseActivity

class PhoneConfirmationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.phone_confirmation_activity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up starts the entry screen, finishes this one itself and returns true to consume the
        // event; other items go to the default handling.
        return if (item.itemId == android.R.id.home) {
            openEnterPhoneNumberScreen()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The entry screen is started before super.onBackPressed finishes this activity, in the same
     * order as the Up path.
     */
    override fun onBackPressed() {
        openEnterPhoneNumberScreen()
        super.onBackPressed()
    }

    private fun openEnterPhoneNumberScreen() {
        hideKeyboard()
        // addFlags keeps any flags already on the intent, whereas the entry fragment's setFlags
        // replaces them; createIntent sets none, so both calls end with the forward flag alone.
        startActivity(EnterPhoneNumberActivity.createIntent(this, phoneNumber, editType).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
    }

    /**
     * Both !! throw if the extras or the number are missing; createIntent's non-null parameter
     * ensures the number is present when it is used.
     */
    val phoneNumber: String
        get() = intent.extras!!.getString(EXTRA_PHONE_NUMBER)!!

    val editType: AccountPhoneNumberEditType
        get() = intent.extras!!.getSerializable(EXTRA_EDIT_TYPE) as AccountPhoneNumberEditType

    companion object {

        /**
         * These keys differ from EnterPhoneNumberActivity's, so extras written for one screen are
         * not read by the other.
         */
        private const val EXTRA_PHONE_NUMBER = "PhoneConfirmationActivity.EXTRA_PHONE_NUMBER"

        private const val EXTRA_EDIT_TYPE = "PhoneConfirmationActivity.EXTRA_EDIT_TYPE"

        @JvmStatic
        fun createIntent(context: Context, phoneNumber: String, editType: AccountPhoneNumberEditType): Intent {
            return Intent(context, PhoneConfirmationActivity::class.java).apply {
                putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
                putExtra(EXTRA_EDIT_TYPE, editType)
            }
        }
    }
}
