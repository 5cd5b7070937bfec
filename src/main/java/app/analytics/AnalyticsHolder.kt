/*
 * Lazily creates one FirebaseAnalytics instance on the first read of the analytics property and
 * returns that same instance on every later read.
 */
package app.analytics

import app.firebase2.FirebaseSource
import app.firebase2.remoteConfig
import com.google.firebase.analytics.FirebaseAnalytics

@Volatile
private var analyticsInstance: FirebaseAnalytics? = null
private val analyticsLock = Any()

val FirebaseSource.analytics: FirebaseAnalytics
    get() {
        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // stops two threads from both creating it.
        if (analyticsInstance == null) synchronized(analyticsLock) {
            if (analyticsInstance == null) {
                analyticsInstance = FirebaseAnalytics.getInstance(remoteConfig(FirebaseSource).getContext())
            }
        }
        return analyticsInstance!!
    }
