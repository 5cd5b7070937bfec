/*
 * Waits 100 ms, then switches to trips if the host activity is a TripsNavigationTarget; otherwise
 * it does nothing.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.navigation.TripsNavigationTarget
import kotlinx.coroutines.delay

suspend fun switchToTripsJob(fragment: FrontDoorMainFragment) {
    delay(100)
    (fragment.activity as? TripsNavigationTarget)?.switchToTrips()
}
