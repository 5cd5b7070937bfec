package com.pelratra.android.core.map

/**
 * A circle drawn on an [AppMap].
 */
interface MapCircle {
    fun remove()
}
