/*
 * Turn a nullable Boolean or text into View.VISIBLE or GONE: true, or non-blank text, shows; null
 * hides.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View

@Suppress("NOTHING_TO_INLINE")
inline fun Boolean?.toVisibility(): Int {
    return if (this == true) View.VISIBLE else View.GONE
}

@Suppress("NOTHING_TO_INLINE")
inline fun CharSequence?.toVisibility(): Int {
    return if (this.isNullOrBlank()) View.GONE else View.VISIBLE
}
