/*
 * Hosts the email entry screen. createIntent packs the email, event invoker, resend request id,
 * activity info and submit-on-start flag into intent extras, and the private getters read them
 * back. On first creation onCreate hands these values to EnterEmailFragment.create and installs
 * the fragment under a fixed tag. When there is saved state it skips that step, so the fragment
 * manager's restored fragment is kept and no second copy is added. The toolbar up button hides the
 * keyboard and closes the screen.
 */
package com.pelratra.android.login.email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.android.extensions.hideKeyboard
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

class EnterEmailActivity : BaseActivity() {

    /**
     * Each getter re-reads the launching intent on every access, and yields null when the extras
     * bundle or its key is absent.
     */
    private val email: String?
        get() = intent.extras?.getString(EXTRA_EMAIL)

    private val eventInvoker: String?
        get() = intent.extras?.getString(EXTRA_EVENT_INVOKER)

    private val resendRequestId: String?
        get() = intent.extras?.getString(EXTRA_RESEND_REQUEST_ID)

    private val lannenexActivityInfo: LannenexActivityInfo?
        get() = intent.extras?.getParcelable(EXTRA_LANNENEX_ACTIVITY_INFO)

    /**
     * Falls back to false when there is no extras bundle, and getBoolean also returns false for a
     * missing key.
     */
    private val isSubmitOnStart: Boolean
        get() = intent.extras?.getBoolean(EXTRA_SUBMIT_ON_START) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.enter_email_activity)
        if (savedInstanceState != null) return

        val fragment = EnterEmailFragment.create(email, resendRequestId, lannenexActivityInfo, isSubmitOnStart, eventInvoker)
        supportFragmentManager.beginTransaction().apply {
            replace(AppResources.IdResources.enterEmailFragment, fragment, FRAGMENT_TAG)
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            hideKeyboard()
            finish()
            // Returning true marks the up action as handled, so the base class does not process it
            // as well.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_EMAIL = "EnterEmailActivity.EXTRA_EMAIL"
        private const val EXTRA_EVENT_INVOKER = "EnterEmailActivity.EXTRA_EVENT_INVOKER"
        private const val EXTRA_RESEND_REQUEST_ID = "EnterEmailActivity.EXTRA_RESEND_REQUEST_ID"
        private const val EXTRA_LANNENEX_ACTIVITY_INFO = "EnterEmailActivity.EXTRA_LANNENEX_ACTIVITY_INFO"
        private const val EXTRA_SUBMIT_ON_START = "EnterEmailActivity.EXTRA_SUBMIT_ON_START"

        private const val FRAGMENT_TAG = "EnterEmailActivity.Fragment"

        @JvmStatic
        @JvmOverloads
        fun createIntent(
                context: Context,
                email: String?,
                eventInvoker: String?,
                resendRequestId: String?,
                lannenexActivityInfo: LannenexActivityInfo?,
                isSubmitOnStart: Boolean = false
        ): Intent {
            return Intent(context, EnterEmailActivity::class.java).apply {
                // Null arguments are still stored under their keys, and the getters read them back
                // as null.
                putExtra(EXTRA_EMAIL, email)
                putExtra(EXTRA_RESEND_REQUEST_ID, resendRequestId)
                putExtra(EXTRA_LANNENEX_ACTIVITY_INFO, lannenexActivityInfo)
                putExtra(EXTRA_SUBMIT_ON_START, isSubmitOnStart)
                putExtra(EXTRA_EVENT_INVOKER, eventInvoker)
            }
        }
    }
}
