/*
 * Hosts the manual reservation-linking flow in a fixed layout.
 */
package com.pelratra.android.kayakhotels.manuallinking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.kayakhotels.R

class ManualLinkingReservationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_linking_reservation)
    }

    companion object {
        /**
         * Lets Java callers use createIntent as a plain static method to start this activity.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ManualLinkingReservationActivity::class.java)
        }
    }

}
