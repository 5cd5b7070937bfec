/*
 * Hosts the onboarding pages in a ViewPager2 with a tab indicator and turns the shared view
 * model's commands into navigation. A page-change callback tracks drag state and positions, and it
 * sends one forward or backward swipe event, with the page left, when scrolling settles. Every
 * selection also sends a screen-view event. nextScreenCommand advances the pager, or starts the
 * login challenge on the last page, and loginScreenCommand starts it directly. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.pelratra.android.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import onboarding.ui.OnboardingContainerBinding
import navigation.navigateBack
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import prompts.UserPromptTracking

/**
 * Hosting fragment for the onboarding screen experience
 */
class OnboardingContainerFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * activityViewModel scopes this instance to the hosting activity, so the activity and this
     * fragment share one view model.
     */
    private val viewModel: OnboardingSharedViewModel by activityViewModel()
    /**
     * Resolved lazily from Koin on first access, with synchronized lazy initialisation.
     */
    private val loginChallengeLauncher: LoginChallengeLauncher by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )
    private val userPromptTracking: UserPromptTracking by inject()

    private var _binding: OnboardingContainerBinding? = null
    /**
     * Throws when read outside the view lifecycle, for example from a callback that runs after
     * onDestroyView has cleared _binding.
     */
    private val binding: OnboardingContainerBinding
        get() = _binding ?: throw IllegalArgumentException("Binding not initialized")

    private fun launchLoginChallenge() {
        // Marked shown, so the splash opens no second offer when onboarding's result reaches it.
        userPromptTracking.isSignInPromptShown = true
        loginChallengeLauncher.launchLoginChallenge(
            requireActivity(),
            LoginChallengeType.ONBOARDING,
            LannenexLoginPayloadEventInvoker.ONBOARDING,
            resultLauncher = loginIntentResultLauncher
        )
        // The onboarding flow is closed by back navigation;
        // no result from the LogIn will be used
        navigateBack()
    }

    // Page tracking state used to report swipe direction once a drag settles
    private var drag = false
    private var lastPosition = 0
    private var selectedPosition = 0
    private var adapterSize = 0

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before the Activity Result API's STARTED cutoff. The callback navigates back
     * whatever the result.
     */
    private val loginIntentResultLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        navigateBack()
    }

    // Applies the window insets as padding of the root view
    private fun setInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            v.setPadding(
                insets.left,
                insets.top,
                insets.right,
                insets.bottom
            )
            // Returning CONSUMED stops the insets from reaching child views, so they aren't padded
            // a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OnboardingContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setInsets()
        val adapter = OnboardingPagerAdapter(this@OnboardingContainerFragment)
        val onboardingPager = binding.onboardingPager
        onboardingPager.adapter = adapter
        adapterSize = adapter.itemCount
        // Setting the limit to the item count keeps every page created, so no page is rebuilt
        // while swiping.
        onboardingPager.offscreenPageLimit = adapterSize
        onboardingPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> drag = true
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // A swipe is reported only for a user drag that changed the page. drag is
                        // cleared on every settle.
                        if (drag && selectedPosition != lastPosition) {
                            // Example: a drag from page 0 to page 1 leaves selectedPosition 1 and
                            // lastPosition 0, so trackForwardSwipeEvent(0) is sent. A drag that
                            // springs back leaves both equal and sends nothing.
                            if (selectedPosition > lastPosition) {
                                viewModel.trackForwardSwipeEvent(lastPosition)
                            } else {
                                viewModel.trackBackwardSwipeEvent(lastPosition)
                            }
                        }
                        drag = false
                        // Also updated after programmatic moves, such as the one nextScreenCommand
                        // makes, so the next drag compares against the page actually shown.
                        lastPosition = selectedPosition
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                selectedPosition = position
                viewModel.trackScreenViewEvent(position)
            }
        })
        // The tab configurator does nothing, so tabs get no text or icon and the indicator shows
        // only page count and position.
        TabLayoutMediator(binding.dotIndicator, binding.onboardingPager) { _, _ -> }.attach()
        viewModel.nextScreenCommand.observe(viewLifecycleOwner) {
            val pager = binding.onboardingPager
            // Example: with adapterSize 2, page 0 moves to page 1, and on page 1 the login
            // challenge starts instead.
            if (pager.currentItem < adapterSize - 1) {
                pager.currentItem = pager.currentItem + 1
            } else {
                launchLoginChallenge()
            }
        }
        viewModel.loginScreenCommand.observe(viewLifecycleOwner) {
            launchLoginChallenge()
        }
        registerNavigation(this, viewModel, binding)
    }
}
