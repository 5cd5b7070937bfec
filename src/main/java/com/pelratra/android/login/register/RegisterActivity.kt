/*
 * Hosts the registration screen and reads the email, event invoker and activity info from extras
 * keyed by the public constants. The class has no intent factory, so launchers set these keys
 * themselves. On first creation it wraps the email and invoker in RegisterFragmentArgs for
 * RegisterFragment. The activity info is exposed through its getter but is not passed to the
 * fragment.
 */
package com.pelratra.android.login.register

import android.os.Bundle
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

class RegisterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.register_activity)
        if (savedInstanceState != null) return

        // The fragment reads the launch extras as its navigation arguments; the email is required.
        val fragment = RegisterFragment().apply {
            // The !! throws when EXTRA_EMAIL was not set on the launching intent.
            arguments = RegisterFragmentArgs(getEmail()!!, getEventInvoker()).toBundle()
        }
        supportFragmentManager.beginTransaction().apply {
            replace(AppResources.IdResources.registerFragment, fragment)
            commit()
        }
    }

    /**
     * Each getter returns null when the extras bundle or its key is absent.
     */
    fun getEmail() : String? {
        return intent.extras?.getString(EXTRA_EMAIL)
    }

    fun getEventInvoker() : String? {
        return intent.extras?.getString(EXTRA_EVENT_INVOKER)
    }

    fun getLannenexActivityInfo() : LannenexActivityInfo? {
        return intent.extras?.getParcelable(EXTRA_LANNENEX_ACTIVITY_INFO)
    }

    companion object {

        const val EXTRA_EMAIL = "RegisterActivity.EXTRA_EMAIL"
        const val EXTRA_EVENT_INVOKER = "RegisterActivity.EXTRA_EVENT_INVOKER"
        const val EXTRA_LANNENEX_ACTIVITY_INFO = "RegisterActivity.EXTRA_LANNENEX_ACTIVITY_INFO"

    }

}
