/*
 * Turns a result Intent into at most one SmartyAction for car search. It checks in a fixed
 * priority: a picked city location first, then a search history entry, then the current-location
 * flag, and returns null when none is present.
 */
package com.pelratra.android.smarty

import android.content.Intent
import com.pelratra.android.smarty.model.CityLocation
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.tracking.elvavo.CarSearchParamsTracking

class SmartyCarIntentReader {

    fun read(data: Intent): SmartyAction? {
        // The stored item must be a CityLocation or null, because the cast throws for any other
        // SmartyResultBase subtype.
        val smartyItem = SmartyResultIntents.getSmartyItem<SmartyResultBase>(data) as CityLocation?
        val carSearchHistory = SmartyResultIntents.getCarSearchHistory(data)
        return when {
            smartyItem != null -> CarSearchLocationParams.Builder.buildFrom(smartyItem)!!.let(SmartyAction::UpdateCarLocationAction)
            carSearchHistory != null -> SmartyAction.SearchHistoryAction(carSearchHistory)
            SmartyResultIntents.isCurrentLocation(data) -> {
                // Tracking fires only on this branch, that is, when there is neither a location
                // nor a history entry.
                CarSearchParamsTracking.onAroundMeSelected()
                SmartyAction.CurrentLocationAction
            }
            else -> null
        }
    }
}
