package com.pelratra.android.common.uicomponents

/**
 * Whether the autofill service looks at a field (and at the views inside it).
 */
enum class AutofillImportance {
    AUTOFILL_AUTO,
    AUTOFILL_YES,
    AUTOFILL_NO,
    YES_EXCLUDE_DESCENDANTS,
    NO_EXCLUDE_DESCENDANTS,
}
