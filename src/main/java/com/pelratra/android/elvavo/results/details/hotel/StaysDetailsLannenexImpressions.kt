/*
 * Holds, for eight stay-detail sections, a first-seen timestamp and a long-impression flag in one
 * immutable Parcelable value, so a caller records progress by copying the whole object with
 * changed fields, and the value can be stored in a Bundle. The getters below add no logic: each
 * reads back one constructor field under a second name.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * When each section of the stay details was first seen (a timestamp, null until then) and whether its
 * long impression has been tracked. Kept in the saved state so a section is tracked once per screen.
 */
@Parcelize
data class StaysDetailsLannenexImpressions(
    val overviewImpression: Long? = null,
    val overviewLongImpression: Boolean = false,
    val amenitiesImpression: Long? = null,
    val amenitiesLongImpression: Boolean = false,
    val highlightedProviderImpression: Long? = null,
    val highlightedProviderLongImpression: Boolean = false,
    val mapImpression: Long? = null,
    val mapLongImpression: Boolean = false,
    val ratesImpression: Long? = null,
    val ratesLongImpression: Boolean = false,
    val reviewsImpression: Long? = null,
    val reviewsLongImpression: Boolean = false,
    val keepInMindImpression: Long? = null,
    val keepInMindLongImpression: Boolean = false,
    val similarImpression: Long? = null,
    val similarLongImpression: Boolean = false,
) : Parcelable {

    /**
     * The Start getters return the stored timestamp unchanged, so null still means the section has
     * not been seen yet.
     */
    val overviewStart: Long?
        get() = overviewImpression

    /**
     * The Done getters read the long-impression flag, which defaults to false, so a freshly built
     * instance reports every section as not done.
     */
    val isOverviewDone: Boolean
        get() = overviewLongImpression

    val amenitiesStart: Long?
        get() = amenitiesImpression

    val isAmenitiesDone: Boolean
        get() = amenitiesLongImpression

    val highlightedProviderStart: Long?
        get() = highlightedProviderImpression

    val isHighlightedProviderDone: Boolean
        get() = highlightedProviderLongImpression

    val mapStart: Long?
        get() = mapImpression

    val isMapDone: Boolean
        get() = mapLongImpression

    val ratesStart: Long?
        get() = ratesImpression

    val isRatesDone: Boolean
        get() = ratesLongImpression

    val reviewsStart: Long?
        get() = reviewsImpression

    val isReviewsDone: Boolean
        get() = reviewsLongImpression

    val keepInMindStart: Long?
        get() = keepInMindImpression

    val isKeepInMindDone: Boolean
        get() = keepInMindLongImpression

    val similarStart: Long?
        get() = similarImpression

    /**
     * The start and done values of a section are separate fields, and a copy can change one
     * without touching the other.
     */
    val isSimilarDone: Boolean
        get() = similarLongImpression
}
