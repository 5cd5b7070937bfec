/*
 * Enumerates five click events: navigation plus the essential, functional, analytics and marketing
 * ones.
 */
package com.pelratra.android.mivatro.ui.profile

internal enum class MivaTroClickEvent {
    NavigationClicked,
    EssentialClicked,
    FunctionalClicked,
    AnalyticsClicked,
    MarketingClicked
}
