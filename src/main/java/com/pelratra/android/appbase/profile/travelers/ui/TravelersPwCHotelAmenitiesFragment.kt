/*
 * Shows a hotel amenity selection screen whose view model is shared across the
 * travelersHotelAmenitiesSelectionFragment graph and starts from the amenity types passed as
 * navigation arguments. The view model drives the fragment through two commands. A choice command
 * returns its value as a navigation result and closes the screen, while a finish command closes it
 * with no result. The view binding is held only between onCreateView and onDestroyView.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.FragmentTravelersPwCHotelAmenitiesBinding
import com.pelratra.android.common.view.tab.BaseFragment
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

internal class TravelersPwCHotelAmenitiesFragment : BaseFragment() {

    override val isNavigable get() = true

    private val safeArgs: HotelAmenitiesFragmentArgs by navArgs()

    private var _binding: FragmentTravelersPwCHotelAmenitiesBinding? = null
    /**
     * Non-null accessor for the backing field. Reading it while _binding is null, before
     * onCreateView or after onDestroyView, throws NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: HotelAmenitiesViewModel by koinNavGraphViewModel(R.id.travelersHotelAmenitiesSelectionFragment) {
        // A missing amenityTypes argument becomes an empty set, and toSet drops repeated entries,
        // so the view model always receives a set.
        parametersOf(safeArgs.amenityTypes?.toSet() ?: emptySet<String>())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTravelersPwCHotelAmenitiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding when the view is torn down, while the fragment itself may stay on the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.choiceCommand.observe(viewLifecycleOwner) {
            setNavigationResult(it)
            navigateUp()
        }

        viewModel.finishActivityCommand.observe(viewLifecycleOwner) {
            navigateUp()
        }

        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        with(binding.toolbarFragment) {
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                navigateUp()
            }
        }

        // Runs on every view creation, after the observers and binding are attached, so a
        // recreated view calls setup again.
        viewModel.setup()
    }
}
