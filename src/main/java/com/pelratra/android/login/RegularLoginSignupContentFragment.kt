/*
 * Shows a simpler variant of the login and signup screen that inflates the regular layout and
 * hands the view model and view lifecycle to the binding's bind call. It then applies window
 * insets and tints the status bar. Its show and hide overrides follow the same rules as the
 * redesigned variant. The main layout always toggles, and the signup footer toggles only in
 * landscape. The animated hide reports completion through onEnd once the main layout's fade ends.
 */
package com.pelratra.android.login

import app.functions.VoidAction
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelratra.android.AppResources
import com.pelratra.android.databinding.FragmentRegularLoginSignupContentBinding

class RegularLoginSignupContentFragment : LoginSignupContentFragment() {

    /**
     * Usable only between onCreateView and onDestroyView; outside that window the binding getter
     * throws IllegalArgumentException.
     */
    private var _binding: FragmentRegularLoginSignupContentBinding? = null
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding not initialised")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegularLoginSignupContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bind(viewModel, viewLifecycleOwner)
        setupInsets()
        // Sets the activity window's status bar to the elevation_one_surface color; the safe calls
        // skip the assignment when there is no activity or window.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), AppResources.ColorResources.elevation_one_surface)
    }

    override fun setupInsets() {
        // Pads the main layout by the status and navigation bar sizes; returning CONSUMED keeps
        // child views from applying the insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLoginLayout) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            // Update the view padding
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun showContent() {
        binding.mainLoginLayout.visibility = View.VISIBLE
        // In portrait the footer's visibility is left as the layout set it.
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
     * Only the main layout's fade calls onEnd, so the caller's continuation does not wait for the
     * footer's fade in landscape.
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
}
