package com.pelratra.android.search.filters.ui

/**
 * Enum class to handle the expansion state of a section.
 */
enum class SectionExpansion {
    Collapsed,
    Expanded;

    fun toggle(): SectionExpansion {
        // This when covers every constant, so a new constant won't compile until it gets a branch
        // here.
        return when (this) {
            Collapsed -> Expanded
            Expanded -> Collapsed
        }
    }
}
