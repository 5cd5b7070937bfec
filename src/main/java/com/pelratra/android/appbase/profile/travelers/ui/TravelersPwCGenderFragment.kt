/*
 * Shows a gender choice screen whose view model is shared across the travelersGenderFragment
 * navigation graph and seeded from navigation arguments. The layout binds directly to the view
 * model. When the view model emits a choice command, the fragment hands the chosen value back as a
 * navigation result and leaves the screen.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.FragmentTravelersPwCGenderBinding
import com.pelratra.android.common.view.tab.BaseFragment
import app.traveler.FallbackGender
import app.traveler.Gender
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

internal class TravelersPwCGenderFragment : BaseFragment() {

    override val isNavigable get() = true

    private val safeArgs: GenderFragmentArgs by navArgs()

    private lateinit var binding: FragmentTravelersPwCGenderBinding

    /**
     * Created through Koin and scoped to the travelersGenderFragment graph, so fragments in that
     * graph get the same instance. The block supplies three constructor parameters in this order:
     * gender, fallback gender, then the extended-genders flag.
     */
    private val viewModel: TravelersPwCGenderViewModel by koinNavGraphViewModel(R.id.travelersGenderFragment) {
        // An argument string that names no enum constant makes valueOf throw. runCatching turns
        // that into null, the same as a missing argument.
        val gender = safeArgs.gender?.let { genderString ->
            runCatching { Gender.valueOf(genderString) }.getOrNull()
        }
        val fallbackGender = safeArgs.fallbackGender?.let { fallbackGenderString ->
            runCatching { FallbackGender.valueOf(fallbackGenderString) }.getOrNull()
        }
        parametersOf(
            gender,
            fallbackGender,
            safeArgs.isExtendedGendersAvailable,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTravelersPwCGenderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        // The result is stored before navigating up, while this fragment is still the current
        // destination.
        viewModel.genderChoiceCommand.observe(viewLifecycleOwner) {
            setNavigationResult(it)
            navigateUp()
        }

        with(binding.toolbarFragment) {
            // The toolbar's navigation icon leaves without setting any result.
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                navigateUp()
            }
        }
    }
}
