/*
 * Shows a hotel's photos full screen in a pager that opens at the photo the caller picked.
 * Arguments come from navArgs, and the Koin view model is created with the hotel and city names.
 * In onViewCreated the view model is given the start index and photo count, and the pager jumps to
 * the view model's selectedImageIndex before the first draw. Closing through the toolbar and
 * closing with the system back button both report the close to the gallery tracker and then
 * navigate back.
 */
package com.pelratra.android.elvavo.results.details.hotel.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnPreDraw
import androidx.navigation.fragment.navArgs
import com.pelratra.android.R
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.HotelPhotoFullPageFragmentBinding
import navigation.navigateBack
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf
import tracking.LannenexImageGalleryTracker

class HotelPhotosFullPageFragment : BaseFragment() {

    companion object {
        const val SELECTED_ITEM_INDEX = 1
    }

    private var _binding: HotelPhotoFullPageFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val args by navArgs<HotelPhotosFullPageArgs>()

    // Scoped to the back stack entry of this destination.
    private val photosFullPageViewModel: HotelPhotoGalleryViewModel by koinNavGraphViewModel(
        R.id.hotelPhotoFullPageFragment
    ) {
        // These parameters are used only when the view model is first created, and they are passed
        // in the order hotelName, cityName.
        parametersOf(args.hotelName, args.cityName)
    }

    /**
     * The adapter is created lazily once per fragment instance and is reused if the view is
     * recreated; it holds the start index and the photo list.
     */
    private val photosPagerAdapter by lazy {
        HotelPhotoPagerAdapter(
            args.selectedIndex,
            args.hotelPhotos.asList()
        )
    }

    private val lannenexImageGalleryTracker by inject<LannenexImageGalleryTracker>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HotelPhotoFullPageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.model = photosFullPageViewModel
        // Setting the lifecycle owner lets bound LiveData in the layout update the views only
        // while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
            // The tracker is given args.selectedIndex, the index the screen opened at, not the
            // page currently showing.
            lannenexImageGalleryTracker.trackStaysDetailsPageImageGalleryClose(
                args.hotelId,
                args.selectedIndex
            )
        }

        handleBackPress()

        val hotelImages = args.hotelPhotos.asList()
        val selectedIndex = args.selectedIndex
        // Opening at index 3 of 10 photos gives setUp(3, 10).
        photosFullPageViewModel.setUp(selectedIndex, hotelImages.size)

        binding.hotelImages.adapter = photosPagerAdapter
        // Jump to the selected photo once the pager is about to be drawn.
        binding.hotelImages.doOnPreDraw {
            binding.hotelImages.setCurrentItem(photosFullPageViewModel.selectedImageIndex)
        }
    }

    private fun handleBackPress() {
        // The callback is enabled and tied to viewLifecycleOwner, so it takes every back press
        // while the view exists and is removed with the view. Because of this, it has to navigate
        // back itself.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    lannenexImageGalleryTracker.trackStaysDetailsPageImageGalleryClose(
                        args.hotelId,
                        args.selectedIndex
                    )
                    // The label qualifier makes navigateBack run on the fragment; inside the
                    // anonymous object, this refers to the callback.
                    this@HotelPhotosFullPageFragment.navigateBack()
                }
            }
        )
    }
}
