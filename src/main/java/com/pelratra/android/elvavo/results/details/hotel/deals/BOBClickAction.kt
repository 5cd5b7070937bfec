/*
 * Shows a hotel provider's code and BOB info in a plain alert dialog when the action executes.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import action.Action
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.AppResources
import com.pelratra.android.search.hotels.model.HotelProvider

/**
 * Shows the provider code and BOB info of a hotel provider in a dialog.
 */
data class BOBClickAction(private val provider: HotelProvider) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val context = activity
        // The message is the provider code, a newline, then bobInfo. The OK button has a null
        // listener, so tapping it only dismisses the dialog.
        AlertDialog.Builder(context)
            .setMessage(provider.providerCode + "\n" + provider.bobInfo)
            .setPositiveButton(AppResources.StringResources.OK, null)
            .show()
    }
}
