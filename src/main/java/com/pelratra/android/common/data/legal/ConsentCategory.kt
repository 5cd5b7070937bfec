/*
 * Consent categories, persisted by enum name in PreferencesMivaTroStorage.
 */
package com.pelratra.android.common.data.legal

enum class ConsentCategory {
    Essential,
    Functional,
    Marketing,
    Analytics;
}
