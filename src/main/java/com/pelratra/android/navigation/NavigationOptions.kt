/*
 * Holds the settings for one navigation request: arguments, an action id or deep link, and flags
 * for clearing the back stack, launch mode and task. Every field has a default, so callers set
 * only what differs.
 */
package com.pelratra.android.navigation

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections

data class NavigationOptions(
    val bundle: Bundle? = null,
    @IdRes val actionId: Int? = null,
    val deepLink: Uri? = null,
    val shouldClearNavStack: Boolean = false,
    val navStackClearInclusive: Boolean = true,
    val clearTop: Boolean = false,
    val restoreState: Boolean? = null,
    val forceRestart: Boolean = false,
    val launchMode: Int? = null,
    val newTask: Boolean = false,
) {

    // Takes bundle and action from the directions, keeps all other options as they are
    fun with(navDirections: NavDirections): NavigationOptions {
        return copy(
            bundle = navDirections.arguments,
            actionId = navDirections.actionId
        )
    }
}
