/*
 * Hosts the swipeable onboarding pages with a dot indicator and a skip button, and hands off to
 * the login challenge when onboarding ends or is skipped. Page-change callbacks record where a
 * user drag began and where the pager settled, so one swipe event is tracked per completed user
 * swipe. The activity-scoped view model advances the pager or starts login through observed
 * commands. The binding exists only between onCreateView and onDestroyView, so every listener
 * reaches views through it during that span.
 */
package com.pelratra.android.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeOrigin
import com.pelratra.android.common.view.NavigationDelegateImpl
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseTabFragment
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.databinding.FragmentOnboardingContainerBinding
import kotlin.math.min
import navigation.NavigationHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import tracking.OnboardingTracker

class OnboardingContainerFragment :
    BaseTabFragment(),
    NavigationHost by NavigationDelegateImpl() {

    /**
     * Scoped to the host activity, so any fragment there that gets it the same way shares these
     * commands.
     */
    private val viewModel: OnboardingViewModel by activityViewModel()
    private val loginChallengeLauncher: LoginChallengeLauncher by inject()
    private val tracker: OnboardingTracker by inject()

    private var _binding: FragmentOnboardingContainerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding
        get() = _binding ?: throw IllegalArgumentException("Binding not initialized")

    /**
     * Page the pager last settled on; compared against selectedPosition when scrolling goes idle.
     */
    private var lastPosition = 0
    private var selectedPosition = 0
    /**
     * Set only by a user drag, so programmatic page changes are never tracked as swipes.
     */
    private var drag = false

    // Raises the skip button's elevation in steps as the content scrolls.
    private fun calculateElevationShadow() {
        binding.onboardingScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val scrollContentHeight = binding.onboardingScrollView.getChildAt(0)?.height ?: 0
            val scrollHeight = binding.onboardingScrollView.height
            // Integer division: content 1500 and viewport 1000 give bands of 100 px, so scrollY
            // 250 gives step 2 and elevation 4f; steps cap at 4, so elevation peaks at 8f.
            val bandScale = (scrollContentHeight - scrollHeight) / NUM_SEGMENTS
            // Applies only when the viewport is measured and shorter than its content; bandScale 0
            // (overflow under 5 px) is skipped, avoiding division by zero.
            if (scrollHeight in 1 until scrollContentHeight) {
                if (bandScale > 0) {
                    val scaledScroll = min(4, scrollY / bandScale)
                    binding.skipButton.elevation = 2f * scaledScroll
                }
            }
        }
    }

    private fun launchLoginChallenge() {
        loginChallengeLauncher.launchLoginChallenge(
            requireActivity(),
            LoginChallengeOrigin.ONBOARDING,
            LannenexLoginPayloadEventInvoker.ONBOARDING,
            loginIntentResultLauncher = loginIntentResultLauncher
        )
        // Pops this container right after launching, without waiting for the result.
        NavigationHelper.navigateBack(this)
    }

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the result API requires; any returned result, whatever its code, navigates back.
     */
    private val loginIntentResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        NavigationHelper.navigateBack(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOnboardingContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calculateElevationShadow()
        val adapter = OnboardingPagerAdapter(this)
        binding.onboardingPager.adapter = adapter
        // Keeps every page alive instead of recreating them while swiping.
        binding.onboardingPager.offscreenPageLimit = adapter.itemCount

        val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> drag = true
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // Tracks only drags that ended on a different page. For example, 1→2 fires
                        // the aha moment forward event, and 2→1 fires the motive backward event; 2
                        // has no forward entry, so nothing fires from it.
                        if (drag && selectedPosition != lastPosition) {
                            // Keys are page indices: 0 proposition, 1 aha moment, 2 motive.
                            val screenToForwardsEvent = mapOf(
                                0 to tracker::trackPropositionScreenSwipeForForward,
                                1 to tracker::trackAhaMomentScreenSwipeForForward
                            )
                            val screenToBackwardsEvent = mapOf(
                                1 to tracker::trackAhaMomentScreenSwipeForBackward,
                                2 to tracker::trackMotiveScreenSwipeForBackward
                            )
                            val event = when (selectedPosition > lastPosition) {
                                true -> screenToForwardsEvent
                                false -> screenToBackwardsEvent
                            }
                            // Forward and backward swipes are both keyed by the page left. For
                            // example, 0→1 fires the proposition forward event.
                            val screen = when (selectedPosition > lastPosition) {
                                true -> lastPosition
                                false -> lastPosition
                            }
                            event[screen]?.invoke()
                        }
                        // Reset on every idle, so the next swipe is measured from the page now
                        // shown.
                        drag = false
                        lastPosition = selectedPosition
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                selectedPosition = position
            }
        }

        binding.onboardingPager.registerOnPageChangeCallback(onPageChangeCallback)
        // The configure lambda is empty; the tabs serve only as position dots.
        TabLayoutMediator(binding.dotIndicator, binding.onboardingPager) { _, _ -> }.attach()

        viewModel.nextScreenCommand.observe(viewLifecycleOwner) {
            // Advances one page; this sets no drag flag, so no swipe event is tracked.
            binding.onboardingPager.currentItem = binding.onboardingPager.currentItem + 1
        }
        viewModel.loginScreenCommand.observe(viewLifecycleOwner) {
            launchLoginChallenge()
        }
        binding.skipButton.setOnClickListener {
            // Pages outside 0–2 send no skip event but still launch login.
            when (binding.onboardingPager.currentItem) {
                0 -> tracker.trackPropositionScreenSkipClick()
                1 -> tracker.trackAhaMomentScreenSkipClick()
                2 -> tracker.trackMotiveScreenSkipClick()
            }
            launchLoginChallenge()
        }

        registerNavigation(this, viewModel, binding)
    }

    companion object {
        /**
         * Number of scroll bands the overflow height is divided into for the elevation steps.
         */
        private const val NUM_SEGMENTS = 5
    }
}
