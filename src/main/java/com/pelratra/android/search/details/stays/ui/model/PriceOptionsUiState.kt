package com.pelratra.android.search.details.stays.ui.model

/**
 * Common state of a price options UI.
 */
interface PriceOptionsUiState {
    val isVisible: Boolean
    /**
     * Kept apart from isVisible: a state can be visible yet invalid, and implementations decide
     * what makes it valid.
     */
    val isValid: Boolean
}
