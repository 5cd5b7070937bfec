/*
 * Sends analytics events for the day-of-week search screen, each a trackGAEvent call under one
 * shared category with a fixed action string. Every method looks up TrackingManager from Koin at
 * call time, so nothing is held between calls and Koin must be started before any method runs.
 */
package com.pelratra.android.elvavo.results.list.flight.dayofweeksearch

import tracking.TrackingManager
import org.koin.java.KoinJavaComponent

class DayOfWeekTracker {

    companion object {

        /**
         * Shared category for every event here; only the action string differs between methods.
         */
        private const val EVENT_CATEGORY = "day-of-week-search"

        @JvmStatic
        fun trackDateSelected() {
            (KoinJavaComponent.get(TrackingManager::class.java) as TrackingManager).trackGAEvent(EVENT_CATEGORY, "tap-date-search")
        }

        fun trackDepartDateIncreased() {
            (KoinJavaComponent.get(TrackingManager::class.java) as TrackingManager).trackGAEvent(EVENT_CATEGORY, "depart-increase")
        }

        fun trackDepartDateDecreased() {
            (KoinJavaComponent.get(TrackingManager::class.java) as TrackingManager).trackGAEvent(EVENT_CATEGORY, "depart-decrease")
        }

        fun trackSortByDate() {
            (KoinJavaComponent.get(TrackingManager::class.java) as TrackingManager).trackGAEvent(EVENT_CATEGORY, "sort-date")
        }

        fun trackSortByPrice() {
            (KoinJavaComponent.get(TrackingManager::class.java) as TrackingManager).trackGAEvent(EVENT_CATEGORY, "sort-cheapest")
        }

        fun trackReturnDateDecreased() {
            (KoinJavaComponent.get(TrackingManager::class.java) as TrackingManager).trackGAEvent(EVENT_CATEGORY, "return-decrease")
        }

        fun trackReturnDateIncreased() {
            (KoinJavaComponent.get(TrackingManager::class.java) as TrackingManager).trackGAEvent(EVENT_CATEGORY, "return-increase")
        }

        fun trackNonstopFilterDisabled() {
            (KoinJavaComponent.get(TrackingManager::class.java) as TrackingManager).trackGAEvent(EVENT_CATEGORY, "dow-nonstop-filter-disable")
        }

        fun trackNonstopFilterEnabled() {
            (KoinJavaComponent.get(TrackingManager::class.java) as TrackingManager).trackGAEvent(EVENT_CATEGORY, "dow-nonstop-filter-enable")
        }

        /**
         * Like trackDateSelected, one of the two methods annotated for static Java access.
         */
        @JvmStatic
        fun trackOpenedFromFrontDoor() {
            (KoinJavaComponent.get(TrackingManager::class.java) as TrackingManager).trackGAEvent(EVENT_CATEGORY, "tap-day-of-week-front-door-promo")
        }

        /**
         * Counterpart of trackOpenedFromFrontDoor for entry from the results page, but from Java
         * it can only be called through Companion.
         */
        fun trackOpenedFromResultsPage() {
            (KoinJavaComponent.get(TrackingManager::class.java) as TrackingManager)
                    .trackGAEvent(EVENT_CATEGORY, "tap-day-of-week-results-page-promo")
        }
    }

}
