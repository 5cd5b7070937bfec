package com.pelratra.android.common.uicomponents

import android.content.Context
import android.text.TextWatcher
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

/**
 * A plain text form field over [liveData]: the text is its own value, [validationRule] gives the
 * error message of a value (null when valid), and a [required] field is invalid while blank.
 * A field given [isValueValidWhenModified] is checked by that rule alone (it is told whether the
 * field was modified and decides on blank values itself).
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun <S : String?> TextFieldModel(
    liveData: MutableLiveData<S>,
    label: CharSequence,
    required: Boolean,
    validationRule: ((String?) -> String?)? = null,
    context: Context,
    inputType: Int,
    initialValue: S? = null,
    @StringRes hint: Int? = null,
    startIcon: FieldIcon? = null,
    placeholderText: CharSequence? = null,
    isEditable: Boolean = true,
    clickListener: ((View) -> Unit)? = null,
    isValueValidWhenModified: ((Boolean, S) -> String?)? = null,
    extraTextWatchers: List<TextWatcher> = emptyList(),
): FormField<S> {
    val mandatory = MandatoryFieldValidator(context, label)
    return FormField(
        value = liveData,
        format = { it.orEmpty() },
        parse = { it as S },
        label = label,
        isMandatory = required,
        startIcon = startIcon,
        isValueValid = if (isValueValidWhenModified != null) null else { value ->
            (if (required) mandatory(value) else null) ?: validationRule?.invoke(value)
        },
        inputType = inputType,
        placeholderText = placeholderText,
        isEditable = isEditable,
        clickListener = clickListener,
        initialValue = initialValue,
        hint = hint,
        isValueValidWhenModified = isValueValidWhenModified,
        extraTextWatchers = extraTextWatchers,
    )
}
