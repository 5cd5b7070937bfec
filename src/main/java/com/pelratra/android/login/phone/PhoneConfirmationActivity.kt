/*
 * Shows the phone confirmation layout and sends the user back to phone-number entry on both the
 * toolbar up button and system back. Each exit starts EnterPhoneNumberActivity with the same
 * number and edit type, marked unverified, and forwards the pending result to it. The number and
 * edit type come from the extras set by createIntent.
 */
package com.pelratra.android.login.phone

import com.pelratra.android.login.phone.PhoneEditType as AccountPhoneNumberEditType
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.common.view.BaseActivity
import app.android.extensions.hideKeyboard

class PhoneConfirmationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.phone_confirmation_activity)

        addOnBackPressCallback()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up button: reopen number entry, then finish so this screen leaves the back stack.
            android.R.id.home -> {
                openEnterPhoneNumberScreen()
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registered with this activity as lifecycle owner, so the dispatcher stops using the callback
     * once the activity is destroyed.
     */
    private fun addOnBackPressCallback() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                public override fun handleOnBackPressed() {
                    openEnterPhoneNumberScreen()
                    // Disabling the callback first makes the nested onBackPressed reach the next
                    // handler, usually the default finish, instead of calling this method again
                    // forever.
                    isEnabled = false
                    try {
                        onBackPressedDispatcher.onBackPressed()
                    } finally {
                        // Re-enabled in finally so back keeps being intercepted even if the nested
                        // dispatch throws.
                        isEnabled = true
                    }
                }
            }
        )
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to the new activity, so
     * whoever started this screen gets the result from number entry.
     */
    private fun openEnterPhoneNumberScreen() {
        hideKeyboard()
        startActivity(
            EnterPhoneNumberActivity.createIntent(this, this.phoneNumber, this.editType, false)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        )
    }

    /**
     * Both non-null assertions throw if the activity was started without createIntent's extras.
     */
    val phoneNumber: String
        get() {
            val extras = intent.extras!!
            return extras.getString(EXTRA_PHONE_NUMBER)!!
        }

    val editType: AccountPhoneNumberEditType
        get() {
            val extras = intent.extras!!
            return extras.getSerializable(EXTRA_EDIT_TYPE) as AccountPhoneNumberEditType
        }

    companion object {
        /**
         * These keys differ from EnterPhoneNumberActivity's keys, so that screen's extras cannot
         * be read here.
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
