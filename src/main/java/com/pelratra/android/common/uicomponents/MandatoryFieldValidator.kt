package com.pelratra.android.common.uicomponents

import android.content.Context
import com.pelratra.android.appbase.AppResources

/**
 * Returns the mandatory-field error message for a null or blank value, or null otherwise.
 **/
class MandatoryFieldValidator(private val context: Context, private val label: CharSequence) : (String?) -> String? {
    /**
     * Whitespace-only input counts as missing. The label is substituted into the message.
     */
    override fun invoke(value: String?) =
            if (value.isNullOrBlank()) context.getString(AppResources.StringRes.MANDATORY_FIELD_TEXT, label) else null
}
