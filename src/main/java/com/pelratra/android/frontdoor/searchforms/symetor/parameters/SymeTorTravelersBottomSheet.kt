package com.pelratra.android.frontdoor.searchforms.symetor.parameters

import action.bindTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.databinding.GuestCounterView
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The ground transfer form's travelers sheet: one counter, cancel and done. It starts from the
 * form's count and hands the chosen count back to the form on done.
 */
class SymeTorTravelersBottomSheet : BaseBottomSheetDialogFragment() {

    private val viewModel: SymeTorTravelersViewModel by viewModel()

    /**
     * Shared with the host activity, so the count reaches the form rather than this sheet.
     */
    private val symeTorViewModel: SymeTorViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ground_transportation_travelers_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setPtcDelegate(symeTorViewModel.ptcDelegate)

        DataBindingUtil.bind<GuestCounterView>(ViewCompat.requireViewById(view, R.id.travelersView))?.let { counter ->
            counter.lifecycleOwner = viewLifecycleOwner
            counter.setViewModel(viewModel.travelersViewModel)
        }
        ViewCompat.requireViewById<View>(view, R.id.cancelButton).setOnClickListener(viewModel.onCancelButtonClicked)
        ViewCompat.requireViewById<View>(view, R.id.done).setOnClickListener(viewModel.onDoneButtonClicked)

        viewModel.action.bindTo(this)

        viewModel.closeDialogWithResult.observe(viewLifecycleOwner) {
            symeTorViewModel.updateSearchOptions(it.travelersCount)
            dismissAllowingStateLoss()
        }
    }
}
