/*
 * Gives provider layouts a FrameLayout base that fulfils RequestTripApprovalViewUpdater by handing
 * each call, argument for argument, to a RequestTripApprovalViewUpdaterImpl that the layout owns.
 */
package com.pelratra.android.elvavo.results.details.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.trip.approval.RequestTripApprovalViewUpdater
import app.trip.approval.RequestTripApprovalViewUpdaterImpl
import com.pelratra.android.businesstrip.RequestTripApprovalView
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.elvavo.model.StreamingProvider
import com.pelratra.android.elvavo.results.SearchVertical

abstract class ProviderLayout : FrameLayout, RequestTripApprovalViewUpdater {

    /**
     * The one- and two-argument constructors chain down to the three-argument one, filling in null
     * attributes and a zero default style, so only that one calls the FrameLayout super
     * constructor.
     */
    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Each layout gets its own delegate instance, built by this property initializer after the
     * super constructor has returned.
     */
    private val delegate = RequestTripApprovalViewUpdaterImpl()

    override fun updateRequestTripApprovalView(
        context: Context,
        requestTripApprovalView: RequestTripApprovalView?,
        provider: StreamingProvider,
        approvalDetails: TripApprovalDetails?,
        vertical: SearchVertical,
        initiateApprovalRequest: (String) -> Unit
    ) {
        // Nothing is checked or changed here: the nullable view and approval details reach the
        // delegate exactly as received.
        delegate.updateRequestTripApprovalView(
            context,
            requestTripApprovalView,
            provider,
            approvalDetails,
            vertical,
            initiateApprovalRequest
        )
    }
}
