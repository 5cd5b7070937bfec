/*
 * Shows the reset-password confirmation layout. The source is passed through createIntent and read
 * back from the intent extras when needed.
 */
package com.pelratra.android.login.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity

class ResetPasswordConfirmationActivity : BaseActivity() {

    companion object {
        private const val EXTRA_SOURCE = "ResetPasswordConfirmationActivity.EXTRA_SOURCE"

        @JvmStatic
        fun createIntent(context: Context, source: PasswordResetSource): Intent {
            val intent = Intent(context, ResetPasswordConfirmationActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            return intent
        }
    }

    /**
     * Throws on a missing extra because the cast is to a non-null type, so launch this screen only
     * through createIntent.
     */
    val source: PasswordResetSource
        get() = intent.extras?.getSerializable(EXTRA_SOURCE) as PasswordResetSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.reset_password_confirmation_activity)
    }
}
