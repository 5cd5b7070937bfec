/*
 * Hosts approver selection and relays a successful approval request back to its own caller.
 * createIntent stores the result id and the full request parameters as extras. When the child
 * reports RESULT_OK for the REQUEST_TRIP_APPROVAL request code, this activity returns its own
 * launching intent as result data and finishes.
 */
package com.pelratra.android.businesstrip

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelratra.android.appbase.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.k4b.network.model.RequestApprovalParameters

class SelectTripApproverActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_trip_approver_activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, or any other result code such as a cancellation, is ignored, and
        // the activity stays open.
        when (requestCode) {
            getIntResource(R.integer.REQUEST_TRIP_APPROVAL) -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // Returning the launching intent hands back both extras unchanged, so the
                    // caller receives EXTRA_RESULT_ID and the parameters it passed in.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    companion object {

        const val EXTRA_RESULT_ID = "SelectTripApproverActivity.EXTRA_RESULT_ID"
        const val EXTRA_REQUEST_APPROVAL_PARAMS = "SelectTripApproverActivity.EXTRA_REQUEST_APPROVAL_PARAMS"

        @JvmStatic
        fun createIntent(context: Context, requestApprovalParams: RequestApprovalParameters): Intent {
            return Intent(context, SelectTripApproverActivity::class.java).apply {
                putExtra(EXTRA_RESULT_ID, requestApprovalParams.resultId)
                putExtra(EXTRA_REQUEST_APPROVAL_PARAMS, requestApprovalParams)
            }
        }
    }
}
