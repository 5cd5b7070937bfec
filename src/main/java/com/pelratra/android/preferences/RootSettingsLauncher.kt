package com.pelratra.android.preferences

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.ActionDirections
import com.pelratra.android.navigation.MainActivityIntentBuilder

/**
 * Opens the admin root settings screen (the main activity at the admin overview).
 */
data class RootSettingsLauncher(
    private val builder: MainActivityIntentBuilder,
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        activity.startActivity(builder.buildMainActivityIntent(activity, ActionDirections.actionToAdmin(), null))
    }
}
