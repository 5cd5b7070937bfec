package com.pelratra.android.smarty

import android.content.Intent
import com.pelratra.android.smarty.model.CityLocation
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.tracking.elvavo.CarSearchParamsTracking

class SmartyCarIntentReader {

    fun read(data: Intent): SmartyAction? {
        // A non-null item of any type other than CityLocation throws here.
        val smartyItem = data.getSmartyItem() as CityLocation?
        val carSearchHistory = data.getCarSearchHistory()
        // First match wins: a location item beats history, and history beats current location.
        return when {
            smartyItem != null -> CarSearchLocationParams.Builder.buildFrom(smartyItem)!!.let(SmartyAction::UpdateCarLocationAction)
            carSearchHistory != null -> SmartyAction.SearchHistoryAction(carSearchHistory)
            data.isCurrentLocation -> {
                // Tracked only when neither a location item nor history is present.
                CarSearchParamsTracking.onAroundMeSelected()
                SmartyAction.CurrentLocationAction
            }
            else -> null
        }
    }
}
