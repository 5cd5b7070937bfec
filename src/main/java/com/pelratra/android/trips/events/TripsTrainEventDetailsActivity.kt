/*
 * Train-specific variant of the event details screen: it supplies the train fragment and reloads
 * the trip from cache when a child activity returns.
 */
package com.pelratra.android.trips.events

import android.content.Intent
import android.os.Bundle
import com.pelratra.android.AppResources

class TripsTrainEventDetailsActivity : TripsEventDetailsActivity() {

    override fun getEventDetailsFragment(): TripsTrainEventDetailsFragment? {
        // Looks up the literal tag "BaseEventDetailsFragment.TAG"; yields null when no fragment
        // has that tag or it is not the train type.
        return supportFragmentManager.findFragmentByTag("BaseEventDetailsFragment.TAG") as? TripsTrainEventDetailsFragment
    }

    override fun getNewEventDetailsFragment(extras: Bundle): TripsBaseEventDetailsFragment {
        return TripsTrainEventDetailsFragment.newInstance(extras)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Refreshes on any successful result, and on the missing check-in info request whatever
        // its result code.
        if (resultCode == RESULT_OK || requestCode == getIntResource(AppResources.IntegerIds.REQUEST_ENTER_MISSING_CHECK_IN_INFO)) {
            refreshTripFromCache()
        }
    }
}
