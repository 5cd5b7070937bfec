/*
 * Lists possible trip approvers from a Koin view model. When one is picked, it passes that
 * approver, along with the request parameters from the host activity's intent, to the
 * request-approval screen. The view is inflated in onCreateView. onActivityCreated then binds the
 * view model, subscribes to its no-internet and selection events, and starts the first fetch. A
 * process-wide weak set records which view model instances have already fetched.
 */
package com.pelratra.android.businesstrip

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.appbase.BR
import com.pelratra.android.appbase.R
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.k4b.network.model.RequestApprovalParameters
import com.pelratra.android.k4b.network.model.TripApprover
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Collections
import java.util.WeakHashMap

/**
 * Display a list of potential approvers for trip approval.
 */
internal class SelectTripApproverFragment : BaseFragment() {

    private lateinit var binding: ViewDataBinding
    private val viewModel by viewModel<TripApproverSearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_trip_approver_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Uses the view's lifecycle so that bound LiveData stops updating once the view is
        // destroyed, even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        viewModel.approverSelectedEvent.observe(viewLifecycleOwner) { selectedApprover ->
            startRequestApprovalActivity(selectedApprover)
        }

        // Fetch only once per view model instance. After recreation the Koin-scoped view model is
        // expected to still hold the list.
        if (fetchedViewModels.add(viewModel)) {
            viewModel.fetchApprovers()
        }
    }

    /**
     * Does nothing when the host intent lacks the parameters extra or the extra is not a
     * RequestApprovalParameters. The activity starts the request, so the result reaches the
     * activity's onActivityResult, not this fragment's.
     */
    private fun startRequestApprovalActivity(selectedApprover: TripApprover) {
        requireActivity().intent?.let { intent ->
            val params: RequestApprovalParameters? =
                if (Build.VERSION.SDK_INT >= 33) {
                    // API 33 added a typed getParcelableExtra; older versions use the deprecated
                    // untyped call followed by a safe cast.
                    intent.getParcelableExtra(
                        "SelectTripApproverActivity.EXTRA_REQUEST_APPROVAL_PARAMS",
                        RequestApprovalParameters::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("SelectTripApproverActivity.EXTRA_REQUEST_APPROVAL_PARAMS") as? RequestApprovalParameters
                }
            if (params != null) {
                val approvalIntent =
                    RequestTripApprovalActivity.createIntent(requireContext(), selectedApprover, params)
                requireActivity().startActivityForResult(approvalIntent, getIntResource(R.integer.REQUEST_TRIP_APPROVAL))
            }
        }
    }

    /**
     * With weak keys, a view model can be garbage-collected once nothing else holds it, and it
     * then drops out of the set without explicit cleanup.
     */
    private companion object {
        // Emptied when the process dies, so a restored fragment's fresh view model fetches again.
        private val fetchedViewModels: MutableSet<TripApproverSearchViewModel> =
            Collections.newSetFromMap(WeakHashMap<TripApproverSearchViewModel, Boolean>())
    }
}
