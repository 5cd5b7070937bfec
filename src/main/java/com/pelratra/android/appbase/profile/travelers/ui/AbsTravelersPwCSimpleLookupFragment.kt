/*
 * Hosts a lookup screen whose view model supplies the choices. The fragment inflates the binding,
 * hands it the view model and turns the view model's commands into navigation. When a choice
 * arrives, it is first passed back as a navigation result and then the screen is popped. A finish
 * command or a tap on the toolbar's navigation button pops the screen without setting a result.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.databinding.TravelersLookupFragmentBinding
import com.pelratra.android.common.view.tab.BaseFragment

abstract class AbsTravelersPwCSimpleLookupFragment<CHOICE> : BaseFragment() {

    override fun isNavigable(): Boolean = true

    private lateinit var binding: TravelersLookupFragmentBinding

    protected abstract val viewModel: OptionSelectionViewModel<CHOICE, *, *>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TravelersLookupFragmentBinding.inflate(inflater, container, false)
        return binding.root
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
        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            model = viewModel
            toolbarFragment.findViewById<Toolbar>(AppResources.ViewIds.toolbar)?.setNavigationOnClickListener { navigateUp() }
        }
        // setup runs only after the observers and the binding are in place, so any command it
        // triggers finds them attached.
        setup()
    }

    protected open fun setup() {
        viewModel.setup()
    }
}
