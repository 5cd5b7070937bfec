package com.pelratra.android.explore.details

// Orders segments by value, largest first
class ValueDescComparator : kotlin.Comparator<ChartBarSegment> {
    override fun compare(a: ChartBarSegment, b: ChartBarSegment): Int {
        // Arguments are swapped to give descending order; equal values return 0.
        return b.value.compareTo(a.value)
    }
}
