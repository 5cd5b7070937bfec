/*
 * Converts form-field autofill settings: hint arrays are returned unchanged, and each
 * AutofillImportance value maps to its own integer.
 */
package com.pelratra.android.common.uicomponents

internal fun Array<String>.getCompatibleAutofillHints(): Array<String> {
    return this
}

@Suppress("MagicNumber")
internal fun AutofillImportance.getCompatibleImportantForAutofill(): Int {
    // This when has no else branch, so adding an enum value breaks compilation until it is mapped
    // here.
    return when (this) {
        AutofillImportance.AUTOFILL_AUTO -> 0
        AutofillImportance.AUTOFILL_YES -> 1
        AutofillImportance.AUTOFILL_NO -> 2
        AutofillImportance.YES_EXCLUDE_DESCENDANTS -> 4
        AutofillImportance.NO_EXCLUDE_DESCENDANTS -> 8
    }
}
