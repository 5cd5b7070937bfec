/*
 * Declares a suspending parser that turns a Context and Intent into a LaunchMode, which may be
 * null.
 */
package com.pelratra.android.splash

import android.content.Context
import android.content.Intent
import com.pelratra.android.splash.launch.LaunchMode

interface SplashLaunchParser {
    suspend fun parse(context: Context, intent: Intent): LaunchMode?
}
