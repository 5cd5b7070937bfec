/*
 * Hosts SubscriptionsFragment and reacts to account changes: a login makes the fragment reload its
 * subscriptions, and a logout closes the screen.
 */
package com.pelratra.android.subscriptions

import android.os.Bundle
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity

class SubscriptionsActivity : BaseActivity() {

    /**
     * The safe cast yields null when no SubscriptionsFragment is attached, and the login call is
     * then skipped.
     */
    private val fragment: SubscriptionsFragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragment) as? SubscriptionsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.subscriptions_activity)

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.fragment,
                SubscriptionsFragment()
            ).commit()
        }
    }

    override fun onLogin() {
        super.onLogin()
        fragment?.onLogin()
    }

    override fun onLogout() {
        super.onLogout()
        finish()
    }
}
