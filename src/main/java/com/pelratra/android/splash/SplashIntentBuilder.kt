/*
 * Implements StartupStateStore by returning an explicit Intent that starts SplashActivity from the
 * given context.
 */
package com.pelratra.android.splash

import android.content.Context
import android.content.Intent
import splash.StartupStateStore

class SplashIntentBuilder : StartupStateStore {
    override fun buildIntent(context: Context): Intent {
        return Intent(context, SplashActivity::class.java)
    }
}
