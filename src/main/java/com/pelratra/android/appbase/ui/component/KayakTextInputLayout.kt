/*
 * Bundles a label and a Material TextInputLayout into one vertical view configured from XML
 * attributes. The binding inflates the layout before init runs, and init then reads the custom and
 * android attributes once and copies them onto the inner EditText, the label and the icons. Later
 * calls forward text, listeners, selection, errors and enabled state to the inner EditText or
 * TextInputLayout. Typed text survives recreation through SavedState, and in picker mode the view
 * keeps every touch for itself.
 */
package com.pelratra.android.appbase.ui.component

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.TextInputLayoutBinding
import com.pelratra.android.core.ui.tooling.widget.text.TextInputLayoutUtils

/**
 * Wrapper around a [TextInputLayout] which helps with creating styles in xml rather than passing
 * in params via code.
 *
 */
class KayakTextInputLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Declared before init, so it is initialised first; inflating with this view as root attaches
     * the layout and returns this view, which bind then searches.
     */
    val binding = TextInputLayoutBinding.bind(inflate(context, R.layout.kayak_text_input_layout, this))

    private var isPicker = false

    /**
     * Throws if the TextInputLayout has no edit text child, whereas the other accessors and
     * setters skip quietly through safe calls.
     */
    val editText: EditText
        get() = binding.textInputLayout.editText!!

    /**
     * Returns 0 when there is no edit text.
     */
    val selectionStart: Int
        get() = binding.textInputLayout.editText?.selectionStart ?: 0

    val text: Editable
        get() = editText.text

    val textInputLayout: TextInputLayout
        get() = binding.textInputLayout

    /**
     * Without attrs nothing is configured, and the inflated layout's own defaults stay in place.
     */
    init {
        orientation = VERTICAL
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(it, R.styleable.KayakTextInputLayout, 0, 0)

            isPicker = typedArray.getBoolean(R.styleable.KayakTextInputLayout_isPicker, false)

            val inputLabel = typedArray.getString(R.styleable.KayakTextInputLayout_inputLabel)
            val inputHint = typedArray.getString(R.styleable.KayakTextInputLayout_inputHint)
            // Falls back to the text_black color resource when the attribute is absent.
            val inputTextColor = typedArray.getColor(R.styleable.KayakTextInputLayout_inputTextColor, ContextCompat.getColor(context, R.color.text_black))
            val inputBackground = typedArray.getDrawable(R.styleable.KayakTextInputLayout_inputBackground)
            // For inputType and imeOptions 0 means not given, as -1 does for nextFocusForward, and
            // in those cases the edit text's own values are left alone.
            val inputType = typedArray.getInt(R.styleable.KayakTextInputLayout_android_inputType, 0)
            val imeOptions = typedArray.getInt(R.styleable.KayakTextInputLayout_android_imeOptions, 0)
            val nextFocusForward = typedArray.getResourceId(R.styleable.KayakTextInputLayout_android_nextFocusForward, -1)
            // Applied even when the attribute is absent, in which case the value is 0, the
            // framework's auto setting.
            val importantForAutofill = typedArray.getInt(R.styleable.KayakTextInputLayout_android_importantForAutofill, 0)
            binding.textInputLayout.editText?.importantForAutofill = importantForAutofill

            if (typedArray.hasValue(R.styleable.KayakTextInputLayout_inputLabelTextStyle)) {
                val inputLabelTextStyle = typedArray.getInt(R.styleable.KayakTextInputLayout_inputLabelTextStyle, 0)
                // Keeps the label's current typeface and changes only its style.
                binding.label.setTypeface(binding.label.typeface, inputLabelTextStyle)
            }

            typedArray.getDrawable(R.styleable.KayakTextInputLayout_startIconDrawable)?.let { icon ->
                binding.textInputLayout.startIconDrawable = icon
            }
            typedArray.getColorStateList(R.styleable.KayakTextInputLayout_startIconTint)?.let { startIconTint ->
                binding.textInputLayout.setStartIconTintList(startIconTint)
            }

            // Set only when present, so an absent attribute does not replace the layout's end icon
            // mode with 0.
            if (typedArray.hasValue(R.styleable.KayakTextInputLayout_endIconMode)) {
                typedArray.getInt(R.styleable.KayakTextInputLayout_endIconMode, 0).let { endIconMode ->
                    binding.textInputLayout.endIconMode = endIconMode
                }
            }
            typedArray.getDrawable(R.styleable.KayakTextInputLayout_endIconDrawable)?.let { endIconDrawable ->
                binding.textInputLayout.endIconDrawable = endIconDrawable
            }
            typedArray.getColorStateList(R.styleable.KayakTextInputLayout_endIconTint)?.let { endIconTint ->
                binding.textInputLayout.setEndIconTintList(endIconTint)
            }

            // The label is shown only when label text is given; otherwise it takes no space.
            if (inputLabel != null) {
                binding.label.text = inputLabel
                binding.label.visibility = View.VISIBLE
            } else {
                binding.label.visibility = View.GONE

            }
            if (inputType != 0) {
                binding.textInputLayout.editText?.inputType = inputType
            }
            if (inputBackground != null) {
                binding.textInputLayout.editText?.background = inputBackground
            }
            if (imeOptions != 0) {
                binding.textInputLayout.editText?.imeOptions = imeOptions
            }
            if (nextFocusForward != -1) {
                binding.textInputLayout.editText?.nextFocusForwardId = nextFocusForward
            }
            // Set even without a hint attribute, in which case any hint from the layout is cleared
            // to null.
            binding.textInputLayout.editText?.hint = inputHint
            binding.textInputLayout.editText?.setTextColor(inputTextColor)

            typedArray.recycle()
        }

    }

    /**
     * Reports the focus state of the inner edit text, not of this group.
     */
    override fun hasFocus() = editText.hasFocus()

    /**
     * In picker mode every touch is intercepted and goes to this view's own onTouchEvent, so the
     * edit text never receives it and cannot be typed into by touch; any click handling must be
     * attached to this view.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isPicker) true else super.onInterceptTouchEvent(ev)
    }

    /**
     * Unpacks only states produced by onSaveInstanceState below; any other state goes straight to
     * the parent.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            binding.textInputLayout.editText?.setText(state.text)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Stores the current text alongside the parent state; the framework saves state only for
        // views that have an id.
        return SavedState(super.onSaveInstanceState(), binding.textInputLayout.editText?.text.toString())
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        binding.textInputLayout.editText?.addTextChangedListener(watcher)
    }

    fun clearError() {
        TextInputLayoutUtils.clearError(binding.textInputLayout)
    }

    fun removeTextChangedListener(watcher: TextWatcher) {
        binding.textInputLayout.editText?.removeTextChangedListener(watcher)
    }

    /**
     * Enables or disables the whole TextInputLayout rather than just the edit text.
     */
    fun setEditable(editable: Boolean) {
        binding.textInputLayout.isEnabled = editable
    }

    fun setError(@StringRes textId: Int) {
        TextInputLayoutUtils.setErrorWithoutLosingFocus(binding.textInputLayout, textId)
    }

    fun setSelection(index: Int) {
        binding.textInputLayout.editText?.setSelection(index)
    }

    fun setText(@StringRes textId: Int) {
        binding.textInputLayout.editText?.setText(textId)
    }

    fun setText(text: CharSequence?) {
        binding.textInputLayout.editText?.setText(text)
    }

    fun setTransformationMethod(method: TransformationMethod) {
        binding.textInputLayout.editText?.transformationMethod = method
    }

    /**
     * Carries the typed text through a save and restore cycle together with the parent view's
     * state.
     */
    class SavedState : View.BaseSavedState {
        val text: String?

        constructor(superState: Parcelable?, text: String) : super(superState) {
            this.text = text
        }

        /**
         * Used by CREATOR; it reads in the same order writeToParcel writes, parent state first and
         * then the text.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            text = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(text)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up
             * by that name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
