/*
 * Connects a fragment's toolbar to its NavController and passes navigation commands from a view
 * model on to NavigationHelper, while observing that fragment's lifecycle. registerNavigation
 * stores the fragment, view model and binding, adds this delegate as a lifecycle observer, and
 * then sets up the app bar at once. The app bar setup adds a destination listener that refreshes
 * the up icon, and it sends toolbar presses to NavigationHelper.navigateBack. onCreate starts
 * observing navigation commands, and onDestroy removes the destination listener again.
 */
package com.pelratra.android.common.view

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import com.pelratra.android.appbase.NavigationViewModel
import com.pelratra.android.appbase.R
import com.pelratra.android.common.AppFeatureConfig
import navigation.NavigationHelper
import navigation.Navigator
import navigation.NavigationType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NavigationDelegateImpl(
    private val navigationType: NavigationType = NavigationType.NAVIGATION_CHEVRON
) : NavigationHost, DefaultLifecycleObserver, KoinComponent {

    override var viewBinding: ViewBinding? = null
    override var navigationViewModel: NavigationViewModel? = null
    override var fragment: Fragment? = null
    override val navigator by inject<Navigator>()

    val appConfig by inject<AppFeatureConfig>()

    /**
     * These are kept so that onDestroy can remove exactly the listener that setupAppBar added,
     * from the controller it was added to.
     */
    private var listenedNavController: NavController? = null
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    /**
     * Worked out on each read from navigationType. For example, NAVIGATION_CLOSE gives the close
     * drawable, and the default type gives the chevron.
     */
    private val navBarIcon: Int
        get() = when (navigationType) {
            NavigationType.NAVIGATION_CLOSE -> R.drawable.r9toolbar_nav_close
            NavigationType.NAVIGATION_BACK -> R.drawable.r9toolbar_nav_back
            NavigationType.NAVIGATION_CHEVRON -> R.drawable.r9toolbar_nav_chevron
        }

    private val supportActionBar: ActionBar?
        get() = (fragment?.activity as AppCompatActivity?)?.supportActionBar

    private fun setupAppBar() {
        fragment?.let { fragment ->
            NavHostFragment.findNavController(fragment)?.let { navController ->
                val baseActivity = this.fragment?.requireActivity() as? KayakBaseActivity
                // Top-level destinations are taken from the graph, so by default its start
                // destination shows no up button.
                val appBarConfiguration = AppBarConfiguration(navController.graph)

                viewBinding?.root?.findViewById<Toolbar>(R.id.toolbar)
                    ?.let { toolbar ->
                        baseActivity?.setSupportActionBar(toolbar)
                        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
                        val listener = NavController.OnDestinationChangedListener { _, _, _ ->
                            baseActivity?.let {
                                // Refresh the up icon whenever the destination changes
                                setupNavigationIcon(it)
                            }
                        }
                        navController.addOnDestinationChangedListener(listener)
                        listenedNavController = navController
                        destinationListener = listener
                        // Set after setupWithNavController so that it replaces the click handler
                        // that call installs and sends presses to navigateBack instead.
                        toolbar.setNavigationOnClickListener { this.fragment?.let { NavigationHelper.navigateBack(it) } }
                    }
            }
        }
    }

    private fun setupNavigationIcon(baseActivity: KayakBaseActivity) {
        // The up icon is only set when bottom navigation is on or the destination isn't a root level one
        if (appConfig.Feature_Bottom_Navigation_View() || !baseActivity.isRootLevelDestination()) {
            val navIcon = navBarIcon
            supportActionBar?.setHomeAsUpIndicator(navIcon)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Observed with the owner's lifecycle, so commands stop arriving once it is destroyed.
        // navigationViewModel must already be set, which registerNavigation does before adding the
        // observer.
        navigationViewModel?.navigationCommand?.observe(owner) { navigationCommand ->
            this.fragment?.let { NavigationHelper.onNavigation(it, navigator, navigationCommand) }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Detaching the listener means the controller no longer calls back into this delegate
        // after the fragment's lifecycle ends.
        destinationListener?.let { listenedNavController?.removeOnDestinationChangedListener(it) }
        destinationListener = null
        listenedNavController = null
        super.onDestroy(owner)
    }

    override fun registerNavigation(fragment: Fragment, viewModel: NavigationViewModel, viewBinding: ViewBinding?) {
        this.fragment = fragment
        this.navigationViewModel = viewModel
        this.viewBinding = viewBinding

        // The fields are assigned first on purpose. If the fragment is already created, the
        // lifecycle replays onCreate right away, and onCreate reads navigationViewModel.
        this.fragment?.lifecycle?.addObserver(this)
        setupAppBar()
    }

    companion object {
        const val NAVIGATION_BUNDLE = "NAVIGATION_BUNDLE"
    }
}
