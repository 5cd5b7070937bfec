/*
 * Declares smarty tracking callbacks that pair an Android Bundle with one or two SmartyData
 * selections; overloads separate single-location history events from origin-and-destination ones,
 * and the car and flight variants add a page type string.
 */
package explore.search

import android.os.Bundle

/**
 * The contract that should be followed by an implementation of a smarty tracker.
 */
interface SmartyTracker {

    fun trackHistoryEvent(bundle: Bundle, smartyData: SmartyData)

    fun trackHistoryEvent(
        bundle: Bundle,
        originSmartyData: SmartyData,
        destinationSmartyData: SmartyData,
    )

    fun trackSmartyEvent(bundle: Bundle, smartyData: SmartyData)

    /**
     * Input events carry only the Bundle, with no selected SmartyData.
     */
    fun trackSmartyInputEvent(bundle: Bundle)

    fun trackCarHistoryEvent(
        bundle: Bundle,
        originSmartyData: SmartyData,
        destinationSmartyData: SmartyData,
        pageType: String
    )

    fun trackFlightHistoryEvent(
        bundle: Bundle,
        originSmartyData: SmartyData,
        destinationSmartyData: SmartyData,
        pageType: String
    )

    fun trackCarHistoryEvent(
        bundle: Bundle,
        originSmartyData: SmartyData,
        pageType: String
    )
}
