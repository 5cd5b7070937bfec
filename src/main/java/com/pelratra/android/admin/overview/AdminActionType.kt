/*
 * Defines the id carried by every admin overview row. AdminOverviewItemBuilder uses each of these
 * 23 values exactly once, spread across the option, tool and action lists.
 */
package com.pelratra.android.admin.overview

enum class AdminActionType {
    DebugMode,
    StrictMode,
    DebugResultsFilter,
    MockedInvalidSession,
    SuppressXpAssignment,
    EnableInternationalDebug,
    ClientProperties,
    ServerFeatures,
    Experiments,
    DebugInfo,
    LannenexLog,
    BrivelioCatalog,
    Cookies,
    DeeplinkTesting,
    Exceptions,
    SessionIdent,
    SendTestNotification,
    RefreshPreferences,
    TriggerInAppReview,
    ClearSessionId,
    SetInvalidSessionId,
    ForceCrash,
    TriggerEngageFeed,
}
