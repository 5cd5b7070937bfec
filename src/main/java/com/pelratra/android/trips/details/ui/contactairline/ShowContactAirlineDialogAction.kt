/*
 * Dialog key that opens ContactAirlineBottomSheet with the airline parcelled under
 * "keyContactAirline", the key the sheet reads back.
 */
package com.pelratra.android.trips.details.ui.contactairline

import android.os.Bundle
import androidx.core.os.bundleOf
import com.pelratra.android.trips.details.data.TripDirectoryAirline
import navigation.BaseDialogKey

data class ShowContactAirlineDialogAction(private val airline: TripDirectoryAirline) :
    BaseDialogKey(ContactAirlineBottomSheet::class) {
    override fun getArgs(): Bundle {
        return bundleOf("keyContactAirline" to airline)
    }
}
