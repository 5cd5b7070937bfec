/*
 * Shows one onboarding page: a static image or an animation, a title, a subtitle and a positive
 * button whose label depends on whether full notification permission is held. The page index
 * stored by newInstance is read back from the arguments and handed to the page view model. Button
 * taps go to that view model, and its navigationAction either fires a command on the
 * activity-scoped shared view model or starts the notification permission request. Permission
 * results and resume events are forwarded to the injected delegate. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.pelratra.android.onboarding.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.hasFullPermission
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.view.updateTopMargin
import com.pelratra.android.onboarding.OnboardingPage
import com.pelratra.android.onboarding.OnboardingStep
import com.pelratra.android.onboarding.R
import onboarding.ui.OnboardingContentBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OnboardingContentFragment : BaseFragment() {

    private var _binding: OnboardingContentBinding? = null

    private val notificationsPermissionsDelegate by inject<NotificationsPermissionsDelegate>()
    private val sharedViewModel by activityViewModel<OnboardingSharedViewModel>()
    private val viewModel: OnboardingContentViewModel by viewModel {
        // Falls back to page 0 when the index key is absent, but requireArguments still throws if
        // the fragment has no arguments bundle at all.
        parametersOf(requireArguments().getInt(PAGE_INDEX, 0))
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, so view work must stay inside
     * that window.
     */
    private val binding
        get() = _binding ?: throw IllegalArgumentException("Binding not initialized")

    // True on tablet-sized screens
    private val isSw533 by lazy {
        // Computed on first read and then kept for the life of this fragment instance.
        requireContext().resources.configuration.smallestScreenWidthDp >= SMALLEST_TABLET_WIDTH
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = OnboardingContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The cast throws ClassCastException if the hosting activity is not a BaseActivity.
        notificationsPermissionsDelegate.onRequestPermissionsResult(
            requireActivity() as BaseActivity,
            requestCode,
            permissions,
            grantResults,
        )
    }

    override fun onResume() {
        super.onResume()
        notificationsPermissionsDelegate.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUI(viewModel.content)
        binding.onboardingPositiveButton.setOnClickListener {
            viewModel.onPositiveAction()
        }

        // Observed with viewLifecycleOwner so no event is handled after onDestroyView, when the
        // binding is null.
        viewModel.navigationAction.observe(viewLifecycleOwner) {
            when (it) {
                OnboardingStep.LOGIN_SCREEN -> sharedViewModel.loginScreenCommand.call()
                OnboardingStep.NEXT_SCREEN -> sharedViewModel.nextScreenCommand.call()
                OnboardingStep.REQUEST_PERMISSION -> requestNotificationPermission()
            }
        }
    }

    private fun requestNotificationPermission() {
        // Notifications are a runtime permission only from Android 13 (TIRAMISU). Older versions
        // show OnboardingTormeDexFragment instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both callbacks record the choice first and then call checkForNextAction, so
            // onboarding moves on whether the permission is granted or denied.
            notificationsPermissionsDelegate.requestPermission(
                this,
                NotificationsPermissionsDelegate.PermissionLevel.FULL,
                {
                    viewModel.trackOptIn()
                    viewModel.checkForNextAction()
                },
                {
                    viewModel.trackOptOut()
                    viewModel.checkForNextAction()
                },
            )
        } else {
            OnboardingTormeDexFragment.show(requireActivity().supportFragmentManager)
        }
    }

    private fun updateUI(content: OnboardingPage) {
        if (buildConfigHelper.isMomondo) {
            binding.animationImageView.apply {
                // Only one of the two views stays visible: the static drawable here, with the
                // animation container hidden below.
                setImageDrawable(ContextCompat.getDrawable(requireContext(), viewModel.imageResource))
                isVisible = true
            }
            binding.animationContainer.isVisible = false
        } else {
            updateAnimationFrameSize()
            binding.animationContainer.apply {
                // The animation is picked from dark mode, the isHC flag and the tablet check, so
                // the frame size is set just before it.
                setAnimation(content.getAnimation(applicationSettings.isDarkMode(requireContext()), viewModel.isHC, isSw533))
                isVisible = true
            }
            binding.animationImageView.isVisible = false
        }
        binding.title.setText(viewModel.title)
        binding.subtitle.setText(viewModel.subtitle)
        // The label uses the permission state at the time the view is created, since updateUI runs
        // only from onViewCreated.
        binding.onboardingPositiveButton.setText(
            viewModel.getPositiveCTALabel(notificationsPermissionsDelegate.hasFullPermission()),
        )
        updateTextContent()
        binding.animationFrameContainer.updateTopMargin(resources.getDimensionPixelSize(R.dimen.gap_xxxx_large))
    }

    private fun updateAnimationFrameSize() {
        val containerWidth = if (viewModel.isHC && isSw533.not()) {
            resources.getDimensionPixelSize(R.dimen.gap_zero)
        } else {
            resources.getDimensionPixelSize(R.dimen.onboardingAnimationContainerWidth)
        }
        val containerHeight = resources.getDimensionPixelSize(R.dimen.onboardingAnimationContainerHeight)
        // takeIf yields null when isHC is false, so the width falls back to containerHeight and
        // the frame is square; for example, with isHC false both width and height are
        // onboardingAnimationContainerHeight.
        val (width, height) = (containerWidth.takeIf { viewModel.isHC } ?: containerHeight) to containerHeight

        with(binding.animationFrameContainer) {
            val layoutParams = layoutParams.apply {
                // Params are rewritten only when the size differs, but in isHC mode the height
                // stored is WRAP_CONTENT rather than the computed one, so the check passes and
                // they are rewritten on every call.
                if (this.width != width || this.height != height) {
                    this.width = width
                    // In isHC mode the height wraps the content. On a phone-sized screen the width
                    // is gap_zero, and on a tablet it is onboardingAnimationContainerWidth.
                    this.height = height.takeIf { viewModel.isHC.not() } ?: ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            setLayoutParams(layoutParams)
        }
    }

    private fun updateTextContent() {
        binding.title.setText(viewModel.title)
        binding.subtitle.setText(viewModel.subtitle)
        binding.onboardingPositiveButton.setText(
            viewModel.getPositiveCTALabel(notificationsPermissionsDelegate.hasFullPermission()),
        )
    }

    companion object {

        private const val PAGE_INDEX = "page_index"
        private const val SMALLEST_TABLET_WIDTH = 533

        @JvmStatic
        fun newInstance(index: Int) = OnboardingContentFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt(PAGE_INDEX, index)
                    }
                }
    }
}
