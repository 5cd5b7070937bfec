/*
 * Binds the approval request screen to a TripApprovalViewModel and turns its events into UI
 * actions. A no-internet command shows a dialog, and a completion event ends the host activity
 * with RESULT_OK. The first time it sees a view model instance, it reads the approver and
 * parameters from the activity's intent and passes them to init. onCreateView runs before
 * onActivityCreated, so binding is already assigned when it is used there.
 */
package com.pelratra.android.businesstrip

import android.app.Activity
import android.os.Build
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

class RequestTripApprovalFragment : BaseFragment() {

    private val viewModel: TripApprovalViewModel by viewModel()

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: ViewDataBinding

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Ties the binding to the view's lifecycle so observable data in the layout updates only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        // Sets RESULT_OK with no data intent and finishes the host activity, so a caller that
        // started it for a result receives RESULT_OK.
        viewModel.requestCompetedEvent.observe(viewLifecycleOwner) {
            requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // The view model outlives configuration changes, so init runs only once per view model
        // instance and recreated fragments keep their loaded state.
        if (initialisedViewModels.add(viewModel)) {
            requireActivity().intent?.let { intent ->
                // The typed getParcelableExtra overload exists only from API 33 on
                val approver = (if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(RequestTripApprovalActivity.EXTRA_APPROVER, TripApprover::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>(RequestTripApprovalActivity.EXTRA_APPROVER) as? TripApprover
                }) ?: return
                val params = (if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(RequestTripApprovalActivity.EXTRA_REQUEST_APPROVAL_PARAMS, RequestApprovalParameters::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>(RequestTripApprovalActivity.EXTRA_REQUEST_APPROVAL_PARAMS) as? RequestApprovalParameters
                }) ?: return
                viewModel.init(approver, params)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.request_trip_approval_fragment, container, false)
        return binding.root
    }

    private companion object {
        // Emptied when the process dies, so a restored fragment's fresh view model is initialised again.
        private val initialisedViewModels: MutableSet<TripApprovalViewModel> =
            Collections.newSetFromMap(WeakHashMap<TripApprovalViewModel, Boolean>())
    }
}
