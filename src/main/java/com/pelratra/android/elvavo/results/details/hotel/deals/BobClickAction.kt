package com.pelratra.android.elvavo.results.details.hotel.deals

import action.Action
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.AppResources
import com.pelratra.android.search.hotels.model.HotelProvider

/**
 * Shows a rate's ranking debug info (shown in debug mode only) in a dialog.
 */
data class BobClickAction(private val provider: HotelProvider) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        AlertDialog.Builder(activity)
            .setTitle(provider.name)
            .setMessage(provider.bobInfo)
            .setPositiveButton(AppResources.StringResources.OK, null)
            .show()
    }
}
