/*
 * Sorts guide books by modification timestamp in descending order.
 */
package com.pelratra.android.guides.ui.frontdoor

import com.pelratra.android.guides.model.GuideBook

// Orders guides newest first
class ModificationTimestampComparator : Comparator<GuideBook> {
    /**
     * Right is compared to left, so timestamp 200 sorts before 100.
     */
    override fun compare(left: GuideBook, right: GuideBook) = compareValues(right.modificationTimestamp, left.modificationTimestamp)
}
