/*
 * Defines three search option flags as a fixed set of constants.
 */
package com.pelratra.android.core.server.model.business

enum class SearchLocaleOption {
    NO_FLEX_DATES,
    FRENCH,
    GERMAN,
}
