/*
 * Screen for a booked reservation. createIntent puts the reservation code into an extra. onCreate
 * sets the layout, reads the code back, and asks ManageYourStayViewModel to fetch that
 * reservation's info.
 */
package com.pelratra.android.kayakhotels.manageyourstay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.common.view.c0
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.kayakhotels.manageyourstay.f.ManageYourStayViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/** [DashboardActivity] hosts all the manage your stay components related to booked reservations. */
class DashboardActivity: c0() {
    /**
     * Created on first access under a lock, so concurrent first reads get one instance.
     */
    val viewModel: ManageYourStayViewModel by viewModel(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /** Bootstrap activity components. */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_manage_your_stay_dashboard)

        // Without the extra the code is null and no reservation info is requested.
        intent.getStringExtra(EXTRA_RESERVATION_CODE)?.also { viewModel.getReservationInfo(it) }
    }

    companion object {

        const val EXTRA_RESERVATION_CODE = "DashboardActivity.EXTRA_RESERVATION_CODE"

        @JvmStatic
        fun createIntent(context: Context, reservationCode: String) =
            Intent(context, DashboardActivity::class.java).apply {
                putExtra(EXTRA_RESERVATION_CODE, reservationCode)
            }
    }
}
