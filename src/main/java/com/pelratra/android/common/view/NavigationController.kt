/*
 * Binds a registered fragment to app navigation. It forwards the view model's navigation commands
 * to the Navigator and makes the fragment's toolbar the activity's action bar, linked to the
 * fragment's NavController. It keeps the up icon matching navigationType and reports a screen view
 * in onStart. Until registerNavigation runs, the fragment, view model and binding are null. The
 * destination listener is held together with the controller it was added to, so both can be
 * removed on destroy or before a new setup.
 */
package com.pelratra.android.common.view

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.lannenex.service.UnsafeLannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexSessionState
import navigation.Navigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import navigation.navigateBack
import navigation.onNavigation
import navigation.NavigationType

/**
 * Observes a registered fragment's lifecycle to forward navigation commands and report screen
 * views. The default lannenexActivityInfo is do-not-track, so no views are reported unless a
 * trackable info is passed.
 */
class NavigationController(
    private val navigationType: NavigationType = NavigationType.NAVIGATION_CHEVRON,
    private val lannenexActivityInfo: LannenexActivityInfo = UnsafeLannenexActivityInfo("unknown", "unknown", isDoNotTrackActivity = true),
) : NavigationHost, DefaultLifecycleObserver, KoinComponent {

    // Resolved lazily from the root Koin scope
    override val navigator: Navigator by inject()
    override var fragment: Fragment? = null
    override var navigationViewModel: NavigationViewModelDelegate? = null
    override var viewBinding: ViewBinding? = null
    private val lannenexActivityMonitor: LannenexSessionState by inject()
    private var destinationListener: NavController.OnDestinationChangedListener? = null
    private var listenedNavController: NavController? = null

    private fun removeDestinationListener() {
        // Nulling both fields makes a second call do nothing.
        destinationListener?.let { listenedNavController?.removeOnDestinationChangedListener(it) }
        destinationListener = null
        listenedNavController = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        removeDestinationListener()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Observing with owner ties the subscription to the fragment's lifecycle, so it ends when
        // the fragment is destroyed.
        navigationViewModel?.navigationCommand?.observe(owner) { navigationAction ->
            fragment?.let { fragment ->
                fragment.onNavigation(navigator, navigationAction)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stored so the next onStart can tell a return to this same fragment apart from a new
        // screen.
        fragment?.let { lannenexActivityMonitor.storeLastPausedFragment(it) }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (!lannenexActivityInfo.isDoNotTrackActivity) {
            val currentFragment = fragment?.javaClass?.name
            val lastPausedFragment = lannenexActivityMonitor.lastPausedFragment
            // Example: fragment A pauses when the app goes to the background and starts again on
            // return. If the stored value matches A's class name, no second view is tracked. If
            // another fragment paused last, A's start is tracked.
            if (lastPausedFragment == null || lastPausedFragment != currentFragment) {
                lannenexActivityMonitor.trackView(lannenexActivityInfo)
            }
        }
    }

    override fun registerNavigation(fragment: Fragment, viewModel: NavigationViewModelDelegate, binding: ViewBinding?) {
        this.fragment = fragment
        this.navigationViewModel = viewModel
        this.viewBinding = binding
        // The fields are set before the observer is added because addObserver replays missed
        // events such as onCreate at once, and onCreate reads navigationViewModel.
        this.fragment?.lifecycle?.addObserver(this)
        setupAppBar()
    }

    private fun setupAppBar() {
        // The fallback up listener returns false, so when the NavController cannot navigate up,
        // nothing else handles it.
        fragment?.let { localFragment ->
            localFragment.findNavController()?.let { navController ->
                val activity = fragment?.requireActivity() as? BaseActivity

                // Build the app bar configuration with a fallback navigate-up listener that returns false
                val appBarConfiguration =
                    AppBarConfiguration.Builder(navController.graph)
                        .setOpenableLayout(null)
                        .setFallbackOnNavigateUpListener(AppBarConfiguration.OnNavigateUpListener { false })
                        .build()

                // Only a toolbar found inside the registered binding is wired; with no binding or
                // toolbar, no bar is linked to the NavController. If the host is not a
                // BaseActivity, the action bar is not replaced, but the toolbar is still bound.
                viewBinding?.root?.findViewById<Toolbar>(AppResources.ViewIds.toolbar)?.let { toolbar ->
                    activity?.setSupportActionBar(toolbar)
                    NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
                    // Drops the listener from any earlier setup, so repeated registration neither
                    // stacks listeners nor leaves one on an old NavController.
                    removeDestinationListener()
                    // Re-applies the icon on every destination change, but only for a BaseActivity
                    // host. NavController also calls a newly added listener at once for the
                    // current destination.
                    val listener = NavController.OnDestinationChangedListener { _, _, _ ->
                        activity?.let {
                            setupNavigationIcon()
                        }
                    }
                    navController.addOnDestinationChangedListener(listener)
                    destinationListener = listener
                    listenedNavController = navController
                    // Toolbar navigation taps navigate back from the fragment
                    toolbar.setNavigationOnClickListener {
                        // This replaces the click handler that setupWithNavController installed,
                        // so taps go through navigateBack instead of the NavController's up
                        // handling.
                        fragment?.let { fragment ->
                            fragment.navigateBack()
                        }
                    }
                }
            }
        }
    }

    /**
     * If the drawable can't be loaded, the current indicator is kept; otherwise it is tinted with
     * elevation_app_content before use.
     */
    private fun setupNavigationIcon() {
        (fragment?.activity as? AppCompatActivity)?.let { activity ->
            val icon = ContextCompat.getDrawable(activity, navBarIcon)?.apply {
                setTint(ContextCompat.getColor(activity, AppResources.ColorRes.elevation_app_content))
            } ?: return@let
            activity.supportActionBar?.setHomeAsUpIndicator(icon)
        }
    }

    /**
     * The when covers every NavigationType, so a new type will not compile until it gets an icon.
     */
    private val navBarIcon: Int
        get() = when (navigationType) {
            NavigationType.NAVIGATION_CHEVRON -> AppResources.DrawableRes.ic_brivelio_chevron_back
            NavigationType.NAVIGATION_BACK -> AppResources.DrawableRes.r9toolbar_nav_back
            NavigationType.NAVIGATION_CLOSE -> AppResources.DrawableRes.ic_brivelio_close
        }

    companion object {
        const val NAVIGATION_BUNDLE = "NAVIGATION_BUNDLE"
    }
}
