/*
 * Lists the nine badge styles that select a BrivelioBadge's color pair.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * A badge variant.
 */
public enum class BrivelioBadgeVariant {
    Base, Inverted, Neutral, Action, Callout, Positive, Negative, Special, Accent
}
