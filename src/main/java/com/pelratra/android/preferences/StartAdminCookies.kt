/*
 * Opens the admin cookies screen by wrapping its navigation directions in a main-activity intent
 * and starting it from the given activity.
 */
package com.pelratra.android.preferences

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.ActionDirections
import com.pelratra.android.navigation.MainActivityIntentBuilder

/**
 * Attempts to start the Admin Cookies screen.
 */
data class StartAdminCookies(
    private val builder: MainActivityIntentBuilder,
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val navDirections = ActionDirections.actionAdminCookies()
        // Passes null as a third argument to the intent builder, which the filter-dialog action
        // leaves out; the fragment argument is not used.
        activity.startActivity(builder.buildMainActivityIntent(activity, navDirections, null))
    }
}
