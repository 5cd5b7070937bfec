package com.pelratra.android.preferences

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.ActionDirections
import com.pelratra.android.navigation.MainActivityIntentBuilder

/**
 * Opens the design system catalog (the main activity at the catalog list).
 */
data class StartBrivelioCatalogAction(
    private val builder: MainActivityIntentBuilder,
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        activity.startActivity(builder.buildMainActivityIntent(activity, ActionDirections.actionToShowcase(), null))
    }
}
