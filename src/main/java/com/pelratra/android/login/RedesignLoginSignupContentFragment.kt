/*
 * Builds the redesigned login and signup screen: it fills localized texts and sign-in buttons and
 * reacts to the view model from the LoginSignupContentFragment base class. onViewCreated runs its
 * setup steps in a fixed order once the binding exists: insets, portrait lock, texts and click
 * handlers, observers, the scroll-driven skip button shadow, and finally the views chosen by the
 * TYPE argument. The show and hide overrides always toggle the main layout and toggle the signup
 * footer only in landscape. They work either at once or through the base class fade, and the
 * animated hide reports completion through a callback.
 */
package com.pelratra.android.login

import app.functions.VoidAction
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.OrientationUtils
import com.pelratra.android.databinding.FragmentRedesignLoginSignupContentBinding
import kotlin.math.min
import org.koin.android.ext.android.inject

class RedesignLoginSignupContentFragment : LoginSignupContentFragment() {

    /**
     * Holds the layout only between onCreateView and onDestroyView; reading binding outside that
     * window throws IllegalArgumentException.
     */
    private var _binding: FragmentRedesignLoginSignupContentBinding? = null
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding not initialised")
    private val buildConfigHelper: AppConfiguration by inject()
    private val i18NUtils: I18NUtils by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRedesignLoginSignupContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be collected while the fragment
        // instance may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every step below reads binding, so all of them depend on onCreateView having run;
        // setupLoginContent comes last and sets the final visibility of the type-specific views.
        setupInsets()
        OrientationUtils.lockOrientationPortrait(requireActivity())
        setupView()
        observeViewModel()
        calculateElevationShadow()
        setupLoginContent()
    }

    override fun setupInsets() {
        // Pads the main layout by the status and navigation bar sizes; returning CONSUMED stops
        // child views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLoginLayout) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            // Update the view padding
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun showContent() {
        binding.mainLoginLayout.visibility = View.VISIBLE
        if (isLandscape()) {
            binding.signupFooterText.visibility = View.VISIBLE
        }
    }

    override fun showContentWithAnimation() {
        binding.mainLoginLayout.apply {
            alpha = 0f
            visibility = View.VISIBLE
            fadeViewInOut(this, 25, 1f)
        }
        if (isLandscape()) {
            binding.signupFooterText.apply {
                alpha = 0f
                visibility = View.VISIBLE
                fadeViewInOut(this, newAlpha = 1f)
            }
        }
    }

    override fun hideContent() {
        if (isLandscape()) {
            binding.signupFooterText.visibility = View.GONE
        }
        binding.mainLoginLayout.visibility = View.GONE
    }

    /**
     * onEnd fires only when the main layout's fade ends, not the footer's; each view becomes GONE
     * only after its own fade completes.
     */
    override fun hideContentWithAnimation(onEnd: VoidAction) {
        if (isLandscape()) {
            fadeViewInOut(
                binding.signupFooterText,
                listener = object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.signupFooterText.visibility = View.GONE
                    }
                }
            )
        }
        fadeViewInOut(
            binding.mainLoginLayout,
            listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.mainLoginLayout.visibility = View.GONE
                    onEnd.call()
                }
            }
        )
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so they
        // don't reach a cleared binding.
        viewModel.googleViewModel.observe(viewLifecycleOwner) {
            binding.googleLogin.setModel(it)
        }
        viewModel.emailViewModel.observe(viewLifecycleOwner) {
            binding.emailLogin.setModel(it)
        }

        viewModel.naverViewModel.observe(viewLifecycleOwner) {
            binding.naverLogin.setModel(it)
        }
    }

    private fun calculateElevationShadow() {
        // Raises the skip button's elevation in steps as the user scrolls. For example, a 1500 px
        // child in a 1000 px scroll view gives segmentSize 100; scrollY 250 gives offset 2 and
        // elevation 4, and scrollY 600 is capped at offset 4, elevation 8.
        binding.loginSignupRedesignScrollView?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val height = binding.loginSignupRedesignScrollView?.getChildAt(0)?.height ?: 0
            val parentHeight = binding.loginSignupRedesignScrollView?.height ?: 0
            val segmentSize = (height - parentHeight) / NUM_SEGMENTS
            // if all content is displayed we do nothing
            if ((parentHeight >= 1 && parentHeight < height) && segmentSize > 0) {
                // dividing by segments sizes
                val offset = min(NUM_SEGMENTS - 1, (scrollY / segmentSize))
                binding.skipButton.elevation = (offset.toFloat() * 2)
            }
        }
    }

    private fun setupLoginContent() {
        // Maps each TYPE argument value to the views belonging to that entry point; every listed
        // view is hidden unless its group matches.
        val contentGroups = mapOf(
            "ONBOARDING" to
                listOf(
                    binding.skipButton,
                    binding.firstBulletPoint,
                    binding.secondBulletPoint,
                    binding.thirdBulletPoint
                ),
            "CONTEXTUAL_PRICE_ALERT" to
                listOf(binding.description, binding.toolbar)
        )
        // Initially, hide all groups
        contentGroups.values.flatten().forEach {
            it.visibility = View.GONE
        }

        // Show views for the current type
        contentGroups[arguments?.getString(TYPE)]?.forEach {
            it.visibility = View.VISIBLE
        }
    }

    private fun setupView() {
        fun setupText() {
            binding.memberRateHeader.text = i18NUtils.getString(AppResources.StringResources.SIGN_IN_ONBOARDING_V3_PRIVATE_DEALS_HEADER)
            binding.memberRateSubtitle.text = i18NUtils.getString(AppResources.StringResources.SIGN_IN_ONBOARDING_V3_PRIVATE_DEALS_SUBTITLE)
            binding.priceAlertsHeader.text = i18NUtils.getString(AppResources.StringResources.SIGN_IN_ONBOARDING_V3_PRICE_ALERTS_HEADER)
            binding.priceAlertsSubtitle.text = i18NUtils.getString(AppResources.StringResources.SIGN_IN_ONBOARDING_V3_PRICE_ALERTS_SUBTITLE)
            binding.syncHeader.text = i18NUtils.getString(AppResources.StringResources.SIGN_IN_ONBOARDING_V3_TRIPS_HEADER)
            binding.syncSubtitle.text = i18NUtils.getString(AppResources.StringResources.SIGN_IN_ONBOARDING_V3_TRIPS_SUBTITLE)
            binding.heading.text = viewModel.getHeadingText(requireContext())
        }

        setupText()
        binding.googleLogin.setLifecycleOwner(viewLifecycleOwner)
        binding.emailLogin.setLifecycleOwner(viewLifecycleOwner)
        bind(binding.reLogin, viewModel.reLoginViewModel)
        binding.naverLogin.setLifecycleOwner(viewLifecycleOwner)
        binding.signupFooterText.text = viewModel.getPrivacyDisclaimerText(requireContext())
        binding.signupFooterText.movementMethod = LinkMovementMethod.getInstance()

        // Two brand flags from AppConfiguration swap in a different price alert icon; other builds
        // keep the layout's icon.
        if (buildConfigHelper.isMomondo() || buildConfigHelper.isHotelscombined()) {
            binding.priceAlertsIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), AppResources.DrawableResources.ic_brivelio_price_alert))
        }

        binding.loginSignupRedesignScrollView?.smoothScrollBy(0, 0)

        binding.skipButton.setOnClickListener { viewModel.onSkipButtonClicked() }
        // The toolbar tap and its navigation icon both trigger skipCommand directly, while the
        // skip button goes through onSkipButtonClicked.
        binding.toolbar.setOnClickListener { viewModel.skipCommand.call() }
        binding.toolbar.setNavigationOnClickListener { viewModel.skipCommand.call() }
    }

    companion object {
        /**
         * TYPE is the argument key read in setupLoginContent; NUM_SEGMENTS sets the elevation
         * steps, offsets 0 to NUM_SEGMENTS - 1.
         */
        private const val TYPE = "TYPE"
        private const val NUM_SEGMENTS = 5
    }
}
