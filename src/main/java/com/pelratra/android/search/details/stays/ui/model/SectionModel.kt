/*
 * Contract for a screen section that pairs a visibility flag with typed content.
 */
package com.pelratra.android.search.details.stays.ui.model

interface SectionModel<T> {
    val isVisible: Boolean

    val content: T
}
