package com.pelratra.android.navigation

import android.content.Context
import com.pelratra.android.ActionDirections
import com.pelratra.android.serverselection.ServerSelectionLauncher

/**
 * Implementation of [ServerSelectionLauncher] which relies on the navigation component to
 * launch the Server Selection screen.
 */

class NavigationServerSelectionLauncher(private val builder: MainActivityIntentBuilder) : ServerSelectionLauncher {

    override fun launchServerSelection(context: Context) {
        val navDirections = ActionDirections.actionServerSelection()

        // The server selection screen is reached by launching the main activity with these
        // directions in its intent. The last argument is null.
        val startActivityIntent = builder.buildMainActivityIntent(
            context,
            navDirections,
            null
        )

        context.startActivity(startActivityIntent)
    }
}
