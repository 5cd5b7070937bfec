package com.pelratra.android.core.map

/**
 * A polygon drawn on an [AppMap].
 */
interface Polygon {
    fun remove()
}
