package com.pelratra.android

import android.net.Uri

/**
 * Install attribution: starts the attribution SDK, passes on consent, the push token and the
 * links the app was opened with.
 */
interface AttributionManager {
    fun init()

    fun updateMivaTro()

    fun setPushToken(token: String)

    fun track(uri: Uri?)
}
