/*
 * Turns a smarty result intent into one SymeTorSmartyResult, or into null when the intent holds
 * nothing recognised. The isOrigin flag decides whether a chosen item becomes an origin update or
 * a destination update.
 */
package com.pelratra.android.smarty

import android.content.Intent
import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.tracking.elvavo.PackageSearchTracking

class SymeTorResultReader {

    fun read(data: Intent, isOrigin: Boolean): SymeTorSmartyResult? {
        val smartyItem = SmartyResultIntents.getSmartyItem<SmartyResultBase>(data)
        val symeTorSearchHistory = SmartyResultIntents.getSymeTorSearchHistory(data)
        // The order of checks settles ties: an intent holding both an item and a history yields
        // the item update. Current location is checked only when neither of those is present.
        return when {
            smartyItem != null && isOrigin -> {
                val params = SymeTorSearchParams.of(smartyItem)
                SymeTorSmartyResult.SymeTorUpdateOrigin(params)
            }

            smartyItem != null && !isOrigin -> {
                val params = SymeTorSearchParams.of(smartyItem)
                SymeTorSmartyResult.SymeTorUpdateDestination(params)
            }

            symeTorSearchHistory != null -> SymeTorSmartyResult.SymeTorSearchHistory(
                symeTorSearchHistory
            )

            SmartyResultIntents.isCurrentLocation(data) -> {
                // Reading a current-location result also fires a tracking event, once per call.
                PackageSearchTracking.onOriginTapped()
                SymeTorSmartyResult.SymeTorCurrentLocation
            }

            else -> null
        }
    }
}
