package com.pelratra.android.common.view

/**
 * Base class for Activities that should be accessible to logged in users only
 */
abstract class AbstractLoggedUserExclusiveActivity : BaseActivity() {

    override fun onLogout() {
        super.onLogout()
        finish()
    }

    /**
     * Rechecked on every resume, so losing the session while in the background closes the
     * activity.
     */
    override fun onResume() {
        super.onResume()
        if (shouldFinish()) {
            finish()
        }
    }

    protected open fun shouldFinish() = !userIsLoggedIn()
}
