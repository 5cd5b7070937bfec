/*
 * Shows the price check screen and sends the user's chosen screenshot, or a URI passed in through
 * navigation arguments, to PriceCheckViewModel for upload. onCreateView inflates the binding, and
 * onViewCreated then binds actions, insets, observers, view content and click listeners. Upload
 * failures and error messages are turned into navigation to an error screen. The progress and
 * upload-enabled flows are collected only while the view is at least STARTED. The loading overlay
 * is added to the activity's decor view, outside the fragment's layout, so onDestroyView removes
 * it before dropping the binding.
 */
package com.pelratra.android.pricecheck

import action.bindTo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.LoadingViewBinding
import com.pelratra.android.databinding.PriceCheckBinding
import app.pricecheck.actions.PriceCheckAction
import kotlinx.coroutines.launch
import navigation.NavigationType as NavigationButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Navigation handling is delegated to a NavigationController built with a close button and
 * tracking info for the PRICE_CHECK vertical under "onboarding".
 */
class PriceCheckFragment : BaseFragment(), NavigationHost by NavigationController(
    NavigationButton.NAVIGATION_CLOSE,
    LannenexActivityInfoImpl(
        Vertical.PRICE_CHECK,
        "onboarding",
    ),
) {

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, which the Activity Result API requires.
     */
    private val photoPicker = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) {
        // The result is null when the user leaves the picker without choosing, and then nothing is
        // uploaded.
        it?.let { uri ->
            viewModel.onImagePicked(uri)
            // Runs after onImagePicked, so the upload works on the image that was just picked.
            viewModel.uploadImageForPriceCheck()
        }
    }

    private val args: PriceCheckFragmentArgs by navArgs()
    /**
     * The shared URI from the navigation arguments is passed to Koin as a parameter for building
     * the view model.
     */
    private val viewModel: PriceCheckViewModel by viewModel { parametersOf(args.sharedUri) }

    private var _binding: PriceCheckBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding: PriceCheckBinding
        get() = _binding ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView")

    private var _loadingBinding: LoadingViewBinding? = null
    /**
     * Stays nullable, so callers reach the overlay root through safe calls.
     */
    private val loadingBinding get() = _loadingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PriceCheckBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called before _binding is cleared because the overlay sits on the activity window and
        // would otherwise stay on screen after this view is gone.
        hideTransparentLoading()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.action.bindTo(this)
        setInsets()
        setupObservers()
        setupViews()
        initListeners()
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        // Runs last, once the observers and views are set up.
        registerNavigation(this, viewModel, binding)
    }

    private fun initListeners() {
        binding.uploadScreenshot.setOnClickListener {
            // The manual flow passes no preset URI and no upload callback, so the sheet has only
            // the photo picker to work with.
            PriceCheckQuickTipBottomSheet.show(requireActivity().supportFragmentManager, photoPicker, null, null)
        }

        binding.privacyPolicyTv.setOnClickListener {
            viewModel.openPrivacyPolicy(requireContext())
        }
    }

    private fun setInsets() {
        // With system bars and IME combined, each side gets the larger inset, so with the keyboard
        // open the bottom padding follows the keyboard height. Returning CONSUMED stops child
        // views from getting these insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val mostInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime(),
            )
            view.updatePadding(
                left = mostInsets.left,
                top = mostInsets.top,
                right = mostInsets.right,
                bottom = mostInsets.bottom,
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupObservers() {
        viewModel.uploadPictureFailed.observe(viewLifecycleOwner) { (title, subtitle) ->
            viewModel.navigateTo(
                PriceCheckAction.PriceCheckNavigationAction.ToPriceCheckError(
                    title,
                    subtitle,
                    null,
                ),
            )
        }

        val progressBarVisible = viewModel.progressBarVisible
        val progressLifecycle = viewLifecycleOwner.lifecycle
        // repeatOnLifecycle stops collecting below STARTED and starts again on return. The launch
        // is tied to the view lifecycle, so it ends with the view.
        progressLifecycle.coroutineScope.launch {
            progressLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                progressBarVisible.collect { isVisible ->
                    if (isVisible) {
                        showTransparentLoading()
                    } else {
                        hideTransparentLoading()
                    }
                }
            }
        }

        val uploadEnabled = viewModel.isUploadEnabled
        val uploadLifecycle = viewLifecycleOwner.lifecycle
        uploadLifecycle.coroutineScope.launch {
            uploadLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uploadEnabled.collect { isUploadEnabled ->
                    binding.uploadScreenshot.isEnabled = isUploadEnabled
                }
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            viewModel.navigateTo(
                PriceCheckAction.PriceCheckNavigationAction.ToPriceCheckError(
                    it.title,
                    it.subtitle,
                    it.flightSearchContext,
                ),
            )
        }

        // Runs on each onViewCreated while the view model holds a URI, such as one shared into the
        // screen. It opens the sheet with a callback that uses the same pick-then-upload order as
        // the photo picker.
        viewModel.uri.value?.let { uri ->
            PriceCheckQuickTipBottomSheet.show(
                requireActivity().supportFragmentManager,
                photoPicker,
                uri,
                object : PriceCheckQuickTipBottomSheet.UploadCallback {
                    override fun uploadImage(uri: Uri) {
                        viewModel.onImagePicked(uri)
                        viewModel.uploadImageForPriceCheck()
                    }
                },
            )
        }
    }

    private fun setupViews() {
        binding.title.text = viewModel.buildTitle(requireContext())
        binding.privacyPolicyTv.text = viewModel.buildPrivacyPolicyText()
        binding.toolbar.title = ""
        binding.animationView.setAnimation(ANIMATION_PRICE_CHECK)
    }

    private fun showTransparentLoading() {
        // Repeated true emissions would otherwise stack several overlays on the decor view.
        if (_loadingBinding != null) return
        _loadingBinding = LoadingViewBinding.inflate(LayoutInflater.from(context))

        (activity?.window?.decorView as ViewGroup).run {
            addView(loadingBinding?.root)
        }
    }

    private fun hideTransparentLoading() {
        (activity?.window?.decorView as ViewGroup).run {
            removeView(loadingBinding?.root)
            // Cleared so the next show call inflates a new overlay instead of returning early.
            _loadingBinding = null
        }
    }

    companion object {
        /**
         * Asset path of the animation file loaded into animationView.
         */
        private const val ANIMATION_PRICE_CHECK = "animations/price-check-animation.json"
    }
}
