/*
 * Shows fare families as a full-screen swipeable carousel over a blurred activity, and returns the
 * chosen fare family code to the parent through a fragment result. onViewCreated sizes the
 * ViewPager2, picks a page transformer from the feature flag and orientation, blurs the content
 * root, registers a back callback, and observes the activity-scoped details view model. On
 * Success, handleSuccess pairs each fare family with a provider and opens on the page whose code
 * matches the id given to newInstance. Error and item clicks both close through the back
 * dispatcher, whose callback clears the blur before popping the back stack.
 */
package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.isLandscapeOrientation
import com.pelratra.android.databinding.FlightFaresCarouselBinding
import com.pelratra.android.elvavo.model.flight.FareFamily
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.createFakeFareFamilyFromLegs
import com.pelratra.android.elvavo.results.details.flight.viewmodels.FlightDetailsState
import com.pelratra.android.elvavo.results.details.flight.viewmodels.StreamingFlightResultDetailsViewModel
import com.pelratra.android.elvavo.results.list.flight.HorizontalMarginDecoration
import jp.wasabeef.blurry.Blurry
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class FlightFaresCarouselFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FlightFaresCarouselBinding? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    private val appConfig by inject<AppFeatureConfig>()
    /**
     * Read once when the fragment is constructed. It selects the adapter, the pager height, the
     * transformer and whether the close button shows.
     */
    private val isAttributesV2Active = appConfig.Feature_Apps_Fdp_Fare_Attributes()

    /**
     * requireArguments throws unless the fragment was built with arguments, as newInstance does.
     */
    private val selectedFareFamilyId by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString(ARGUMENT_FARE_FAMILIES) }
    /**
     * The adapter is created once per fragment instance. It outlives each view, which is why
     * onDestroyView detaches it from the pager.
     */
    private val pagerAdapter: BaseBrandedFaresAdapter<*> by lazy(LazyThreadSafetyMode.NONE) {
        if (isAttributesV2Active) {
            BrandedFaresRevampAdapter()
        } else {
            BrandedFaresAdapter()
        }
    }

    private val flightResultDetailsViewModel: StreamingFlightResultDetailsViewModel by activityViewModel()

    private val binding: FlightFaresCarouselBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FlightFaresCarouselBinding.inflate(inflater, container, false).also { _binding = it }.root

    /**
     * The mediator is detached and the adapter released while the binding is still valid, and
     * _binding is cleared only after super. This stops the old view being held through the
     * long-lived adapter.
     */
    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.overlayPager.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        // With the V2 flag, the offset transformer is used only on portrait-only devices that are
        // currently in portrait. Every other V2 case uses the centred 400dp pages.
        val isPortrait = requireContext().resources.getBoolean(R.bool.portrait_only)
        if (isAttributesV2Active) {
            if (isPortrait && !requireContext().isLandscapeOrientation()) {
                setViewPageTransformer()
            } else {
                setViewPagerTransformerV2()
            }
        } else {
            setViewPageTransformer()
        }
        blurBackground(true)
        handleBackPress()
        if (isAttributesV2Active) {
            binding.closeButtonContainer.visibility = View.GONE
        } else {
            binding.closeButtonContainer.bringToFront()
            binding.closeButtonContainer.setOnClickListener { close() }
        }
        // Observed with the view lifecycle, so updates stop at onDestroyView. Loading leaves the
        // pager empty.
        flightResultDetailsViewModel.flightDetailState.observe(viewLifecycleOwner) {
            when (it) {
                FlightDetailsState.Error -> close()
                FlightDetailsState.Loading -> {}
                is FlightDetailsState.Success -> handleSuccess(it.response)
            }
        }
    }

    private fun handleSuccess(response: FlightDetailsResponse) {
        // A null or empty list falls back to fare families built from the legs. If that is also
        // null, or providers is null, the carousel closes.
        val fareFamilies = response.fareFamilies.takeUnless { it.isNullOrEmpty() } ?: response.createFakeFareFamilyFromLegs()
        val providers = response.providers
        if (fareFamilies == null ||
            providers == null
        ) {
            close()
            return
        }
        val items = fareFamilies.map { fareFamily ->
            val providerIndex = fareFamily.providerIndices?.firstOrNull() ?: 0
            BrandedFaresItem(fareFamily, providers[providerIndex])
        }
        pagerAdapter.submitList(items)
        // Dots show only with two or more pages.
        binding.overlayIndicators.isVisible = items.size > 1
        // This overrides the limit set in setupViewPager or the V2 transformer, so every page
        // stays attached.
        binding.overlayPager.offscreenPageLimit = items.size
        // indexOfFirst gives -1 when no code matches, which maxOf turns into page 0. A match on
        // the third family gives page 2.
        val initialPage = maxOf(0, fareFamilies.indexOfFirst { it.code == selectedFareFamilyId })
        pagerAdapter.currentTabPosition = initialPage
        binding.overlayPager.setCurrentItem(initialPage, false)
    }

    /**
     * The parent must listen on REQUEST_KEY_SELECTED_FARE_FAMILY and read
     * RESULT_SELECTED_FARE_FAMILY. The result is set before close() pops this fragment.
     */
    private fun flightFareItemClicked(selectedFareFamily: FareFamily) {
        flightResultDetailsViewModel.trackClickedFareFees()
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY_SELECTED_FARE_FAMILY,
            bundleOf(RESULT_SELECTED_FARE_FAMILY to selectedFareFamily.code),
        )
        close()
    }

    private fun setupViewPager() {
        val pager = binding.overlayPager
        if (isAttributesV2Active) {
            // The V2 flag gives a fixed height with a minimum.
            val minHeight = pager.resources.getDimensionPixelSize(R.dimen.fdp_carousel_pager_min_height_v2)
            val pagerHeight = pager.resources.getDimensionPixelSize(R.dimen.fdp_carousel_pager_height_v2)

            pager.updateLayoutParams<ViewGroup.LayoutParams> {
                height = pagerHeight
            }
            pager.minimumHeight = minHeight
        }

        pager.adapter = pagerAdapter
        pagerAdapter.setFlightFaresItemClickedListener { flightFareItemClicked(it) }
        // In landscape, clipping is off so neighbouring pages draw into the padding. In portrait,
        // one offscreen page and a horizontal margin decoration are used.
        if (pager.context.isLandscapeOrientation()) {
            pager.clipToPadding = false
            pager.clipChildren = false
        } else {
            pager.offscreenPageLimit = 1
            pager.addItemDecoration(HorizontalMarginDecoration(requireContext(), R.dimen.fdp_carousel_current_item_horizontal_margin))
        }
        // The empty strategy leaves each tab without text or icon, so the tabs act as page dots.
        val tabLayoutConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
        // Kept so onDestroyView can detach it.
        tabLayoutMediator = TabLayoutMediator(binding.overlayIndicators, pager, tabLayoutConfigurationStrategy).also { it.attach() }
    }

    private fun setViewPageTransformer() {
        val pager = binding.overlayPager
        val offset = getPagerOffset()
        // Each page shifts by its position times the negative offset, pulling neighbours toward
        // the current page. With an offset of -100, the page at position 1 moves -100px, and the
        // shift is mirrored in RTL.
        pager.setPageTransformer { page, position ->
            val offset = position * offset
            if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (pager.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            } else {
                page.translationY = offset
            }
        }
    }

    private fun setViewPagerTransformerV2() {
        // Pages are 400dp wide and centered, with 16dp between neighbouring pages
        val pagerWidth = binding.overlayPager.resources.displayMetrics.widthPixels
        val pageWidth = dpToPx(400, binding.overlayPager.context)
        // The padding on each side shows part of the neighbouring pages. On a 1080px screen at
        // density 2.625, pageWidth is 1050, so 15px of padding goes on each side.
        val nextItemVisibleWidth = (pagerWidth - pageWidth) / 2

        binding.overlayPager.apply {
            clipToPadding = false
            clipChildren = false
            // handleSuccess later replaces this with the item count.
            offscreenPageLimit = 3
            setPadding(nextItemVisibleWidth, 0, nextItemVisibleWidth, 0)
        }

        val compositePageTransformer = CompositePageTransformer()
        // Adds a 16dp gap between adjacent pages as they scroll.
        compositePageTransformer.addTransformer(MarginPageTransformer(dpToPx(16, binding.overlayPager.context)))

        binding.overlayPager.setPageTransformer(compositePageTransformer)
    }

    /**
     * The result is negative so pages move toward the centre. Landscape uses twice
     * brandedFaresOverlayArea, and portrait uses the visible next-item width plus the current
     * item's margin.
     */
    private fun getPagerOffset(): Float {
        return if (requireContext().isLandscapeOrientation()) {
            -(2 * resources.getDimensionPixelSize(R.dimen.brandedFaresOverlayArea) * 1f)
        } else
            -(resources.getDimension(R.dimen.fdp_carousel_next_item_visible) + resources.getDimension(R.dimen.fdp_carousel_current_item_horizontal_margin)) * 1f
    }

    private fun blurBackground(shouldBlur: Boolean) {
        // Targets the first child of the content view. It returns silently when there is no
        // activity or that child is not a ViewGroup.
        val root = activity?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ViewGroup ?: return
        // On Android 12 and later the blur is a RenderEffect on the root, and passing false
        // removes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (shouldBlur) {
                root.setRenderEffect(RenderEffect.createBlurEffect(BLUR_SIZE, BLUR_SIZE, Shader.TileMode.MIRROR))
            } else {
                root.setRenderEffect(null)
            }
        } else {
            // RenderEffect needs Android 12, older versions blur the content view through the blur library
            root.post {
                if (shouldBlur) {
                    try {
                        Blurry.with(context)
                            .radius(BLUR_SIZE.toInt())
                            .onto(root)
                    } catch (e: IllegalArgumentException) {
                        Logger.error(message = "Could not blur background", throwable = e)
                    }
                } else {
                    Blurry.delete(root)
                }
            }
        }
    }

    /**
     * Bound to the view lifecycle, so it is removed when the view is destroyed. Handling back
     * removes the blur before popping, which keeps the activity from staying blurred.
     */
    private fun handleBackPress() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    blurBackground(false)
                    parentFragmentManager.popBackStack()
                }
            },
        )
    }

    private fun close() {
        // Goes through the dispatcher so the callback from handleBackPress does the unblur and
        // pop.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun dpToPx(dp: Int, context: Context): Int {
        // Truncates toward zero, so 400dp at density 2.625 gives 1050px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    companion object {
        /**
         * Used as the RenderEffect radius and, as the int 20, as Blurry's radius.
         */
        private const val BLUR_SIZE = 20f

        const val REQUEST_KEY_SELECTED_FARE_FAMILY = "FlightFaresCarouselDialogFragment.SelectedFareFamliyResult"
        const val RESULT_SELECTED_FARE_FAMILY = "FlightFaresCarouselDialogFragment.SelectedFareFamliyResultBundle"
        private const val ARGUMENT_FARE_FAMILIES = "FlightFaresCarouselDialogFragment.SelectedFareFamilies"

        /**
         * Stores the preselected code under ARGUMENT_FARE_FAMILIES, where selectedFareFamilyId
         * reads it.
         */
        fun newInstance(selectedFareFamilyId: String): FlightFaresCarouselFragment {
            return FlightFaresCarouselFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_FARE_FAMILIES, selectedFareFamilyId)
                }
            }
        }
    }
}
