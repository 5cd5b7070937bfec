package com.pelratra.android.common.uicomponents

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

/**
 * A plain text form field over [liveData]: the text is its own value, [validationRule] gives the
 * error message of a value (null when valid), and a [required] field is invalid while blank.
 */
@Suppress("FunctionName")
fun TextFieldModel(
    liveData: MutableLiveData<String>,
    label: CharSequence,
    required: Boolean,
    validationRule: ((String?) -> String?)? = null,
    context: Context,
    inputType: Int,
    initialValue: String?,
    @StringRes hint: Int? = null,
): FormField<String> {
    val mandatory = MandatoryFieldValidator(context, label)
    return FormField(
        value = liveData,
        format = { it },
        parse = { it },
        label = label,
        isMandatory = required,
        isValueValid = { value ->
            (if (required) mandatory(value) else null) ?: validationRule?.invoke(value)
        },
        inputType = inputType,
        initialValue = initialValue,
        hint = hint,
    )
}
