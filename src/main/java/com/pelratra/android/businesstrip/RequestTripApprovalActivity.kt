/*
 * Hosts the trip approval request screen. onCreate only sets its layout, and createIntent packs
 * the approver and the request parameters as extras under the two keys below.
 * RequestTripApprovalFragment reads them back from this activity's intent using those same keys.
 */
package com.pelratra.android.businesstrip

import android.content.Context
import android.content.Intent
import com.pelratra.android.appbase.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.k4b.network.model.RequestApprovalParameters
import com.pelratra.android.k4b.network.model.TripApprover

class RequestTripApprovalActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.request_trip_approval_activity)
    }

    companion object {

        /**
         * The fragment reads both extras back as Parcelable, so values put here under these keys
         * must be Parcelable to be found.
         */
        const val EXTRA_APPROVER = "RequestTripApprovalActivity.EXTRA_APPROVER"
        const val EXTRA_REQUEST_APPROVAL_PARAMS = "RequestTripApprovalActivity.EXTRA_REQUEST_APPROVAL_PARAMS"

        @JvmStatic
        fun createIntent(context: Context, approver: TripApprover, requestApprovalParams: RequestApprovalParameters): Intent {
            return Intent(context, RequestTripApprovalActivity::class.java).apply {
                putExtra(EXTRA_APPROVER, approver)
                putExtra(EXTRA_REQUEST_APPROVAL_PARAMS, requestApprovalParams)
            }
        }
    }
}
