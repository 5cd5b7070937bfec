/*
 * Contract for opening the screen of a resolved launch mode, as a suspending call.
 */
package com.pelratra.android.splash.launch

import android.content.Context

interface LaunchHandler {
    suspend fun launch(launchMode: LaunchMode, context: Context)
}
