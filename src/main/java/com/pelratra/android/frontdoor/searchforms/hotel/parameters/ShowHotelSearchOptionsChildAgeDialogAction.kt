/*
 * Action whose execute passes the activity, childNumber, selectedAge and the pair callback to
 * ChildAgeDialog.show; the fragment argument goes unused.
 */
package com.pelratra.android.frontdoor.searchforms.hotel.parameters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.elvavo.params.ChildAgeDialog
import action.Action

data class ShowHotelSearchOptionsChildAgeDialogAction(
    val childNumber: Int,
    val selectedAge: String?,
    val childAgeUpdatedCommand: (Pair<Int, String?>) -> Unit,
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        ChildAgeDialog.show(activity, childNumber, selectedAge, childAgeUpdatedCommand)
    }
}
