/*
 * Dashboard fragment backed by data binding. onCreateView inflates the binding and keeps the
 * dashboard sub-model from ManageYourStayViewModel. onActivityCreated then gives the binding the
 * view lifecycle owner and that sub-model, so the bound views observe it.
 */
package com.pelratra.android.kayakhotels.manageyourstay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.u0.c_2
import com.pelratra.android.kayakhotels.d.FragmentDashboardBinding
import com.pelratra.android.kayakhotels.manageyourstay.f.DashboardViewModel
import com.pelratra.android.kayakhotels.manageyourstay.f.ManageYourStayViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/** [DashboardFragment] hosts all the components related to booked reservations dashboard. */
class DashboardFragment: c_2() {

    private lateinit var dashBoardViewModel: DashboardViewModel

    private lateinit var binding: FragmentDashboardBinding

    private val viewModel: ManageYourStayViewModel by viewModel(mode = LazyThreadSafetyMode.NONE)

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Relies on onCreateView having assigned the lateinit binding. The view lifecycle owner
        // limits observation to the view's lifetime.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel.dashBoardViewModel
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDashboardBinding.inflate(inflater)
        // The field is set only while an activity is attached. Otherwise it stays unassigned, and
        // reading it would throw.
        activity?.apply{ dashBoardViewModel = viewModel.dashBoardViewModel }

        return binding.root
    }

}
