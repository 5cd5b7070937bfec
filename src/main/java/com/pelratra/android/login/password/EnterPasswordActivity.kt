/*
 * Hosts the password entry screen for a known email. createIntent stores the email, event invoker
 * and activity info as extras, and on first creation only, onCreate copies them into
 * EnterPasswordFragmentArgs for the fragment. Leaving by back or by the toolbar up button first
 * starts EnterEmailActivity with the same email, invoker and info, and then closes this screen.
 */
package com.pelratra.android.login.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.android.extensions.hideKeyboard
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.login.email.EnterEmailActivity

class EnterPasswordActivity : BaseActivity() {

    /**
     * Throws if the extras bundle or the email extra is missing, so launches must go through
     * createIntent with a non-null email.
     */
    val email: String
        get() = intent.extras!!.getString(EXTRA_EMAIL)!!

    /**
     * Unlike the other getters, this one also tolerates a null intent.
     */
    val eventInvoker: String?
        get() = intent?.extras?.getString(EXTRA_EVENT_INVOKER)

    val lannenexActivityInfo: LannenexActivityInfo?
        get() = intent.extras?.getParcelable(EXTRA_LANNENEX_ACTIVITY_INFO)

    private fun openEditPasswordScreen() {
        hideKeyboard()
        // Passes null as the resend request id, and isSubmitOnStart takes its default of false.
        startActivity(EnterEmailActivity.createIntent(this, email, eventInvoker, null, lannenexActivityInfo))
    }

    override fun onBackPressed() {
        // The email screen is started before super handles back, so it opens even as this screen
        // goes away.
        openEditPasswordScreen()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.enter_password_activity)
        if (savedInstanceState != null) return

        // The fragment reads the launch extras as its navigation arguments.
        val fragment = EnterPasswordFragment().apply {
            arguments = EnterPasswordFragmentArgs(email, eventInvoker, lannenexActivityInfo).toBundle()
        }
        supportFragmentManager.beginTransaction().apply {
            replace(AppResources.IdResources.enterPasswordFragment, fragment)
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            openEditPasswordScreen()
            // Up finishes explicitly here because it does not go through the back handling.
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_EMAIL = "EnterPasswordActivity.EXTRA_EMAIL"
        const val EXTRA_EVENT_INVOKER = "EnterPasswordActivity.EXTRA_EVENT_INVOKER"
        const val EXTRA_LANNENEX_ACTIVITY_INFO = "EnterPasswordActivity.EXTRA_LANNENEX_ACTIVITY_INFO"

        /**
         * The email parameter is non-null because the email getter asserts that the extra is
         * present.
         */
        @JvmStatic
        fun createIntent(
                context: Context,
                email: String,
                eventInvoker: String?,
                lannenexActivityInfo: LannenexActivityInfo?
        ): Intent {
            return Intent(context, EnterPasswordActivity::class.java).apply {
                putExtra(EnterPasswordActivity.EXTRA_EMAIL, email)
                putExtra(EnterPasswordActivity.EXTRA_EVENT_INVOKER, eventInvoker)
                putExtra(EnterPasswordActivity.EXTRA_LANNENEX_ACTIVITY_INFO, lannenexActivityInfo)
            }
        }
    }

}
