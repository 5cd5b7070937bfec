package com.pelratra.android.frontdoor.searchforms.flight

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.elvavo.params.ptc.PtcTotalPriceForLapInfantsDialog

object ShowPtcTotalPriceForLapInfantsDialogAction : Action {
    /**
     * Does nothing when the activity is not a BaseActivity, since only that class accepts pending
     * actions here.
     */
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // Queued as a pending action on the activity before the dialog is shown
        (activity as? BaseActivity)?.addPendingAction {
            PtcTotalPriceForLapInfantsDialog.showWith(activity.supportFragmentManager)
        }
    }
}
