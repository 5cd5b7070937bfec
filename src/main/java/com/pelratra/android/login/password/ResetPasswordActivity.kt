/*
 * Hosts the reset-password layout. createIntent stores the email, the reset source and the
 * tracking info as extras under keys prefixed with the class name. The getters read those extras
 * back from the launching intent each time they are called.
 */
package com.pelratra.android.login.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

class ResetPasswordActivity : BaseActivity() {

    companion object {
        private const val EXTRA_EMAIL = "ResetPasswordActivity.EXTRA_EMAIL"
        private const val EXTRA_SOURCE = "ResetPasswordActivity.EXTRA_SOURCE"
        private const val EXTRA_LANNENEX_ACTIVITY_INFO = "ResetPasswordActivity.EXTRA_LANNENEX_ACTIVITY_INFO"

        @JvmStatic
        fun createIntent(
            context: Context,
            email: String?,
            source: PasswordResetSource,
            lannenexActivityInfo: LannenexActivityInfo?
        ): Intent {
            val intent = Intent(context, ResetPasswordActivity::class.java)
            intent.putExtra(EXTRA_EMAIL, email)
            // The source is read back with getSerializable, so PasswordResetSource must travel as
            // a Serializable extra.
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_LANNENEX_ACTIVITY_INFO, lannenexActivityInfo)
            return intent
        }
    }

    val email: String?
        get() = intent.extras?.getString(EXTRA_EMAIL)
    /**
     * The cast is to a non-null type, so it throws if the intent has no extras or no source.
     * Launch only through createIntent.
     */
    val source: PasswordResetSource
        get() = intent.extras?.getSerializable(EXTRA_SOURCE) as PasswordResetSource
    val lannenexActivityInfo: LannenexActivityInfo?
        get() = intent.extras?.getParcelable(EXTRA_LANNENEX_ACTIVITY_INFO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.reset_password_activity)
    }
}
