package com.pelratra.android.appbase.profile.travelers.ui

import android.text.TextWatcher
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.common.uicomponents.FieldIcon
import com.pelratra.android.common.uicomponents.FormField

/** Custom form field model with an options stream to display on the UI as a dropdown list. */
class OptionsTextFieldModel<T>(
    value: MutableLiveData<T?>,
    format: (value: T?) -> String,
    parse: (String) -> T?,
    label: CharSequence,
    isMandatory: Boolean,
    startIcon: FieldIcon? = null,
    errorIcon: FieldIcon? = null,
    validContentIcon: FieldIcon? = null,
    isValueValid: ((value: T?) -> String?)? = null,
    compare: ((T?, T?) -> Boolean)? = null,
    inputType: Int = 0,
    placeholderText: CharSequence? = null,
    isEditable: Boolean = true,
    initialValue: T? = null,
    val options: LiveData<List<String>>,
    @StringRes hint: Int? = null,
    isValueValidWhenModified: ((Boolean, T?) -> String?)? = null,
    extraTextWatchers: List<TextWatcher> = emptyList(),
) : FormField<T?>(
    value = value,
    format = format,
    parse = parse,
    label = label,
    isMandatory = isMandatory,
    startIcon = startIcon,
    errorIcon = errorIcon,
    validContentIcon = validContentIcon,
    isValueValid = isValueValid,
    compare = compare,
    inputType = inputType,
    placeholderText = placeholderText,
    isEditable = isEditable,
    initialValue = initialValue,
    hint = hint,
    isValueValidWhenModified = isValueValidWhenModified,
    extraTextWatchers = extraTextWatchers,
)
