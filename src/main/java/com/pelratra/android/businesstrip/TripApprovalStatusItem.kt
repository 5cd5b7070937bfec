/*
 * Observable data for one approval status row: message text, an icon, an optional color, an
 * optional background and an optional click callback. A secondary constructor derives these values
 * from trip approval details, and onClick forwards clicks to the callback.
 */
package com.pelratra.android.businesstrip

import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.R
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import org.koin.core.component.KoinComponent

class TripApprovalStatusItem(
    val text: String?,
    val icon: Int,
    val color: Int?,
    val background: Int?,
    private val clickCallback: (() -> Unit)? = null
) : BaseObservable(), KoinComponent {
    /**
     * Approved states get the check icon and all others the info icon. Color and background are
     * looked up by approval state in approvalStateColor and approvalStateBackground.
     */
    constructor(
        approvalDetails: TripApprovalDetails,
        clickCallback: (() -> Unit)?
    ) : this(
        approvalDetails.approvalMessage,
        if (approvalDetails.approvalState.isApproved) R.drawable.ic_brivelio_check_alt
        else R.drawable.ic_brivelio_info,
        approvalStateColor[approvalDetails.approvalState],
        approvalStateBackground[approvalDetails.approvalState],
        clickCallback
    )

    /**
     * The view argument is unused. With no callback, a click does nothing.
     */
    fun onClick(view: View) {
        clickCallback?.invoke()
    }
}
