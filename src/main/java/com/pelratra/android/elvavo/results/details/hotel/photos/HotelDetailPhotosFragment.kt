/*
 * Shows a hotel's photo grid from navigation arguments and opens the full-page viewer when the
 * view model asks for it. The binding exists only between onCreateView and onDestroyView.
 * onViewCreated then wires the model and the toolbar, hands over the photos and starts observing
 * the command.
 */
package com.pelratra.android.elvavo.results.details.hotel.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.HotelDetailPhotosBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf
import tracking.LannenexImageGalleryTracker

class HotelDetailPhotosFragment : BaseFragment() {

    private val args: HotelDetailPhotosFragmentArgs by navArgs()

    private var _binding: HotelDetailPhotosBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    // Scoped to the nav graph's back stack entry, so the same instance is reused while the graph is on the back stack.
    private val photosViewModel: HotelPhotoGridViewModel by koinNavGraphViewModel(AppResources.id.hotelDetailPhotos) {
        // The parameters apply only when the nav-graph-scoped instance is first created. A reused
        // instance keeps its original name and city.
        parametersOf(args.hotelName, args.cityName)
    }

    private val lannenexImageGalleryTracker: LannenexImageGalleryTracker by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HotelDetailPhotosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment does not hold the destroyed view hierarchy while it
        // stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = photosViewModel
        // Back on the toolbar finishes the whole activity rather than popping the navigation
        // stack.
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        // This runs on each view creation, so coming back from the full-page viewer supplies the
        // same argument list again.
        photosViewModel.setPhotoItems(args.hotelPhotos.toList())

        photosViewModel.fullPagePhotoCommand.observe(viewLifecycleOwner) { (position, photos) ->
            if (findNavController().currentDestination?.id == AppResources.id.hotelDetailPhotos) {
                Badge.toFullPagePhotos(photos.toTypedArray(), args.hotelName, args.cityName, args.hotelId, position)
                    .let {
                        findNavController().navigate(it)
                        // The event is logged only after navigate returns without throwing, and it
                        // uses the tapped photo's position.
                        lannenexImageGalleryTracker.trackStaysDetailsPageFullPageImagePopUp(position)
                    }
            }
        }
    }
}
