/*
 * Hosts a navigation graph chosen by the caller. newIntent stores a graph resource id in the
 * intent, and onCreate reads it back and sets it on the NavHostFragment in the inflated layout.
 */
package com.pelratra.android.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.Logger

class SplashPopupsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_popups_activity)
        // -1 is returned when the extra is absent, so an intent not built by newIntent finishes
        // the activity.
        val navigationGraph = intent.getIntExtra(KEY_POPUP_NAVIGATION_GRAPH, -1)
        if (navigationGraph == -1) {
            Logger.error("SplashPopupsActivity", "Navigation graph is null")
            finish()
            return
        }
        // setContentView must run first so that mainNavHost exists.
        val navController = (supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment).navController
        navController.setGraph(navigationGraph)
    }

    companion object {
        private const val KEY_POPUP_NAVIGATION_GRAPH = "SplashPopupsActivity.KEY_POPUP_NAVIGATION_GRAPH"

        fun newIntent(context: Context, navigationGraph: Int): Intent {
            return Intent(context, SplashPopupsActivity::class.java).apply {
                putExtra(KEY_POPUP_NAVIGATION_GRAPH, navigationGraph)
            }
        }
    }
}
