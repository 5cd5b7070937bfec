package com.pelratra.android.common.uicomponents

/**
 * How important a form field is for autofill; getCompatibleImportantForAutofill() maps it to the
 * platform's View.IMPORTANT_FOR_AUTOFILL_* value.
 */
enum class AutofillImportance {
    AUTOFILL_AUTO,
    AUTOFILL_YES,
    AUTOFILL_NO,
    YES_EXCLUDE_DESCENDANTS,
    NO_EXCLUDE_DESCENDANTS,
}
