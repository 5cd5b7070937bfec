/*
 * Forwards Crashlytics calls straight to the Firebase SDK: breadcrumb logs, non-fatal exceptions,
 * the collection switch, custom keys and the user id. Each member is open, so a subclass can
 * replace any call.
 */
package app.firebase

import android.annotation.SuppressLint
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Firebase operations facade.
 */
@SuppressLint("FirebaseUnknownNullness")
open class FirebaseFacade {

    /**
     * This is a getter rather than a stored value, so every call fetches Firebase.crashlytics
     * anew.
     */
    private val crashlytics get() = Firebase.crashlytics

    open fun crashlyticsLog(message: String) = crashlytics.log(message)

    open fun crashlyticsRecordException(throwable: Throwable) = crashlytics.recordException(throwable)

    open fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        crashlytics.setCrashlyticsCollectionEnabled(enabled)
    }

    open fun setCrashlyticsCustomKey(key: String, value: String) = crashlytics.setCustomKey(key, value)

    open fun setCrashlyticsUserId(identifier: String) = crashlytics.setUserId(identifier)
}
