/*
 * A plain enum naming two placements, HEADER and INLINE, with no data.
 */
package com.pelratra.android.common.data.tracking

enum class PlacementType {
    HEADER,
    INLINE
}
