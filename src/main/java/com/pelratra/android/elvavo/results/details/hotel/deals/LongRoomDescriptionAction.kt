/*
 * An action that ignores the fragment and uses only the activity to build a dialog titled with the
 * room name.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import action.Action
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.AppResources

/**
 * Shows a room's long description in a dialog.
 */
data class LongRoomDescriptionAction(private val roomName: String, private val longRoomDescription: String) : Action {
    /**
     * Each execute builds a new dialog. The OK button has a null listener, so tapping it only
     * closes the dialog.
     */
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        AlertDialog.Builder(activity)
                .setTitle(roomName)
                .setMessage(longRoomDescription)
                .setPositiveButton(AppResources.StringResources.OK, null)
                .show()
    }
}
