package com.pelratra.android.common.uicomponents

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.android.material.textfield.TextInputLayout
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher

/**
 * Represents a single form field.
 *
 * [value] This holds the actual value of the field (plain data).
 * It is updated by parsing a string inputted by the user.
 * See [FormField.parse] & [FormField.textWatcher]
 *
 * [fieldContents] SINGLE WAY (one formatting) to display the field contents,
 * derived from value & [format]. (formatted results of this field)
 *
 * [errorMessage] - error message holder of this field. Set when the field is validated.
 *
 * [isEditable] - just as the name says.
 *
 * [textWatcher] is how the [fieldContents] are parsed back into their actual value stored in the [LiveData] of type T.
 */
open class FormField<T>(
    val value: MutableLiveData<T>,
    private val format: (T) -> String,
    private val parse: (String) -> T,
    val label: CharSequence,
    val isMandatory: Boolean,
    startIcon: FieldIcon? = null,
    private val errorIcon: FieldIcon? = null,
    private val validContentIcon: FieldIcon? = null,
    private val isValueValid: ((T) -> String?)? = null,
    private val compare: ((T, T) -> Boolean)? = null,
    val inputType: Int = InputType.TYPE_NULL,
    val placeholderText: CharSequence? = null,
    val isEditable: Boolean = true,
    private val clickListener: ((View) -> Unit)? = null,
    var initialValue: T? = null,
    val autofillImportance: AutofillImportance? = null,
    val autoFillHints: Array<String>? = null,
    description: CharSequence? = null,
    val showValidationIcon: Boolean = true,
    val imeAction: Int = EditorInfo.IME_ACTION_UNSPECIFIED,
    val nextFocusForward: Int? = null,
    @StringRes private val hint: Int? = null,
    val maxLines: Int = 1,
    private val isValueValidWhenModified: ((isModified: Boolean, value: T) -> String?)? = null,
    val extraTextWatchers: List<TextWatcher> = emptyList(),
) {
    @DrawableRes
    val startIconDrawableResId = startIcon?.drawableResourceId

    val startIconContentDescription = startIcon?.contentDescription

    val startIconClickListener = startIcon?.clickListener

    val importantForAutofill = autofillImportance?.getCompatibleImportantForAutofill()

    val compatibleAutofillHints = autoFillHints?.getCompatibleAutofillHints()

    val fieldContents: LiveData<String> = value.map { format(it) }

    val errorMessage: LiveData<CharSequence?> = MutableLiveData()

    @DrawableRes
    val errorDrawableResId: LiveData<Int?> = MutableLiveData()

    val errorContentDescription: LiveData<String?> = MutableLiveData()

    @get:TextInputLayout.EndIconMode
    val endIconMode: Int = if (isValueValid != null && validContentIcon != null) {
        TextInputLayout.END_ICON_CUSTOM
    } else {
        TextInputLayout.END_ICON_NONE
    }

    @DrawableRes
    val endIconDrawableResId: LiveData<Int?> = MutableLiveData()

    val endIconContentDescription = validContentIcon?.contentDescription

    val endIconClickListener = validContentIcon?.clickListener

    val textWatcher = object : SimpleTextWatcher() {
        @Suppress("UNCHECKED_CAST")
        override fun afterTextChanged(s: Editable) {
            val string = s.toString()
            val parsed = parse(string)
            val actualValue = value.value
            // compare returns true when the two values are equal, so it is negated to mean
            // "changed". Without compare, equals() decides. A null current value is passed to
            // compare unchecked.
            val compareResult = compare?.let { !it.invoke(actualValue as T, parsed) } ?: (actualValue != parsed)
            // This 'is modified' check ensures we don't get a loop between `format` and `parse` forever.
            if (compareResult) {
                // Validation runs only when the parsed text differs from the stored value, so
                // identical re-parsed text never re-sets errors.
                value.value = parsed
                validateParsed(parsed)
            }
        }
    }

    val descriptionLiveData: LiveData<CharSequence?> = MutableLiveData(description)

    fun setDescriptionText(description: CharSequence?) {
        (descriptionLiveData as MutableLiveData<CharSequence?>).value = if (description.isNullOrBlank()) null else description
    }

    fun getHintText(context: Context): CharSequence? {
        val actualHint = hint ?: return null
        return context.getText(actualHint)
    }

    /** This should only return the inited value if no other value was passed */
    val updatedValue: T? get() = if (isModified()) value.value else initialValue

    @Suppress("UNCHECKED_CAST")
    fun isModified(): Boolean {
        val compareResult = compare
        return if (compareResult != null) {
            // With compare set, a null initialValue is cast and passed as is.
            !compareResult.invoke(initialValue as T, value.value as T)
        } else {
            initialValue != value.value
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun isValid(): Boolean = validateParsed(value.value as T) == null

    private fun validateParsed(parsed: T): String? {
        // isValueValid takes precedence. isValueValidWhenModified is consulted only when
        // isValueValid is null. With neither, no error state is touched and null is returned.
        val (errorMessage, shouldSetError) = when {
            isValueValid != null -> isValueValid.invoke(parsed) to true
            isValueValidWhenModified != null -> isValueValidWhenModified.invoke(isModified(), parsed) to true
            else -> null to false
        }
        return if (shouldSetError) {
            (this.errorMessage as MutableLiveData<CharSequence?>).value = errorMessage
            if (errorIcon != null) {
                (errorDrawableResId as MutableLiveData<Int?>).value = errorMessage?.let { errorIcon.drawableResourceId }
                (errorContentDescription as MutableLiveData<String?>).value = errorMessage?.let { errorIcon.contentDescription ?: errorMessage }
            }
            if (validContentIcon != null) {
                (endIconDrawableResId as MutableLiveData<Int?>).value = if (errorMessage == null) validContentIcon.drawableResourceId else null
            }
            errorMessage
        } else null
    }

    fun onItemClick(view: View) {
        clickListener?.invoke(view)
    }
}
