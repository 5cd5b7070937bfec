/*
 * Java-callable helpers that bind values to TextView, EditText, AutoCompleteTextView and
 * TextInputLayout. Most take nullable arguments. A null value or a non-positive resource id leaves
 * the view unchanged. Work that needs a measured or attached view is deferred: list abbreviation
 * waits for a global layout pass, and colour tints are applied in posted runnables. Text can also
 * have backslash-u escapes turned into the characters they encode.
 */
package com.pelratra.android.core.ui.tooling.widget.text

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextWatcher
import android.text.method.MovementMethod
import android.text.method.TransformationMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.pelratra.android.core.toolkit.text.getHighlightSpannable

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanPrivate", "unused")
object TextViewUtils {

    private const val BASE_16 = 16
    /**
     * Code points below this fit in a single UTF-16 char; higher ones need a surrogate pair.
     */
    private const val REGULAR_UNICODE_LIMIT = 65536
    private val UNICODE_ESCAPE_REGEX = Regex("\\\\u([0-9A-Fa-f]{4,5})\\b")

    @JvmStatic
    fun abbreviateContentIntoTextView(textView: TextView, strings: List<String>?) {
        if (strings.isNullOrEmpty()) {
            return
        }

        // A copy is kept because the strings are read later, in the layout callback.
        val list = strings.toMutableList()
        // A single string is set directly, with no fitting and no layout wait.
        if (list.size == 1) {
            textView.text = list.first()
        } else {
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    var count = 0
                    var text = list.joinToString()
                    // With ["a", "b", "c"] the attempts are "a, b, c", then "a, b +1", then "a
                    // +2"; the loop stops there because one item always stays.
                    while (list.lastIndex - count > 0 && !textView.textFitsLine(text)) {
                        count++
                        text = "${list.subList(0, list.size - count).joinToString()} +$count"
                    }

                    textView.text = text

                    // Removed after its first run, so the text is computed only once and setting
                    // it here does not trigger another pass.
                    textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
            textView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    @JvmStatic
    fun bindTextWatcher(editText: EditText, textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    @JvmStatic
    fun bindTextWatchers(textInputLayout: EditText, textWatchers: List<TextWatcher>?) {
        // Each watcher is removed before it is added, so binding the same list again does not
        // register duplicates.
        textWatchers?.forEach {
            textInputLayout.removeTextChangedListener(it)
            textInputLayout.addTextChangedListener(it)
        }
    }

    @JvmStatic
    fun setAutocompleteTextOptions(textView: AutoCompleteTextView, options: List<String>?) {
        // A null options list gives an empty adapter.
        textView.setAdapter(
            ArrayAdapter(
                textView.context,
                android.R.layout.simple_dropdown_item_1line,
                options.orEmpty()
            )
        )
    }

    @JvmStatic
    fun setBackgroundDrawableTintResId(textView: TextView, @ColorRes colorResId: Int?) {
        // The filter is built once here; null and non-positive ids do nothing.
        colorResId?.takeIf { it > 0 }?.let {
            val colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(textView.context, it),
                PorterDuff.Mode.SRC_IN
            )

            // The filter is applied in a later main-thread pass, to whatever background the view
            // has then; a null background is skipped.
            textView.post {
                textView.background?.colorFilter = colorFilter
            }
        }
    }

    @JvmStatic
    fun setCompoundDrawableTintResId(textView: TextView, @ColorRes colorResId: Int?) {
        colorResId?.takeIf { it > 0 }?.let {
            val colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(textView.context, it),
                PorterDuff.Mode.SRC_IN
            )

            textView.post {
                // Only the compound drawables that exist are tinted; all of them share the same
                // filter instance.
                textView.compoundDrawables.filterNotNull().forEach { textDrawable ->
                    textDrawable.colorFilter = colorFilter
                }
            }
        }
    }

    @JvmStatic
    fun setHighlightedSpannable(
        textView: TextView,
        content: CharSequence?,
        subString: CharSequence?,
        styleId: Int?
    ) {
        // All three arguments are needed; if any is null, the current text stays.
        if (content == null || subString == null || styleId == null) return
        textView.text = content.getHighlightSpannable(
            textView.context,
            subString.toString(),
            styleId
        )
    }

    /**
     * Only positive colour ids change the hint colour.
     */
    @JvmStatic
    fun setHintColorResId(textView: TextView, @ColorRes hintTextColorResId: Int?) {
        hintTextColorResId?.takeIf { it > 0 }?.let {
            textView.setHintTextColor(ContextCompat.getColor(textView.context, it))
        }
    }

    @JvmStatic
    fun setHintResId(textView: TextView, @StringRes hintResId: Int?) {
        // Only positive string ids change the hint.
        hintResId?.takeIf { it > 0 }?.let {
            textView.setHint(it)
        }
    }

    @JvmStatic
    fun setStringFormat(textView: TextView, @StringRes textFormat: Int?, parameters: Array<out Any>?) {
        val context = textView.context
        // Text is set only when a format id and at least one argument are given; with no
        // arguments, the current text stays.
        if (textFormat != null && !parameters.isNullOrEmpty()) {
            textView.text = context.getString(textFormat, *parameters)
        }
    }

    /**
     * The description, tint and click listener are updated only when the drawable resolves. A null
     * tint or listener clears the existing one. The end icon is always set, so a null id removes
     * it.
     */
    @JvmStatic
    fun setTextDrawableEndResource(
        textInputLayout: TextInputLayout,
        @DrawableRes drawableResId: Int?,
        drawableDescription: String?,
        @ColorRes drawableTint: Int?,
        drawableClickListener: ((View) -> Unit)?
    ) {
        val drawable = drawableResId?.let { ContextCompat.getDrawable(textInputLayout.context, it) }
        if (drawable != null) {
            textInputLayout.endIconContentDescription = drawableDescription
            textInputLayout.setEndIconTintList(drawableTint?.let {
                AppCompatResources.getColorStateList(
                    textInputLayout.context,
                    it
                )
            })
            textInputLayout.setEndIconOnClickListener(
                drawableClickListener?.let { listener -> View.OnClickListener { listener(it) } }
            )
        }
        textInputLayout.endIconDrawable = drawable
    }

    @JvmStatic
    fun setTextDrawableStartResource(
        textInputLayout: TextInputLayout,
        @DrawableRes drawableResId: Int?,
        drawableDescription: String?,
        @ColorRes drawableTint: Int?,
        drawableClickListener: ((View) -> Unit)?
    ) {
        // Same pattern as setTextDrawableEndResource, applied to the start icon.
        val drawable = drawableResId?.let { ContextCompat.getDrawable(textInputLayout.context, it) }
        if (drawable != null) {
            textInputLayout.startIconContentDescription = drawableDescription
            textInputLayout.setStartIconTintList(drawableTint?.let {
                AppCompatResources.getColorStateList(
                    textInputLayout.context,
                    it
                )
            })
            textInputLayout.setStartIconOnClickListener(
                drawableClickListener?.let { listener -> View.OnClickListener { listener(it) } }
            )
        }
        textInputLayout.startIconDrawable = drawable
    }

    @JvmStatic
    fun setTextErrorDrawable(
        textInputLayout: TextInputLayout,
        @DrawableRes drawableResId: Int?,
        drawableDescription: String?,
        @ColorRes drawableTint: Int?,
        drawableClickListener: ((View) -> Unit)?
    ) {
        // Same pattern as setTextDrawableEndResource, applied to the error icon and its content
        // description.
        val drawable = drawableResId?.let { ContextCompat.getDrawable(textInputLayout.context, it) }
        if (drawable != null) {
            textInputLayout.errorContentDescription = drawableDescription
            textInputLayout.setErrorIconTintList(drawableTint?.let {
                AppCompatResources.getColorStateList(
                    textInputLayout.context,
                    it
                )
            })
            textInputLayout.setErrorIconOnClickListener(
                drawableClickListener?.let { listener -> View.OnClickListener { listener(it) } }
            )
        }
        textInputLayout.errorIconDrawable = drawable
    }

    @JvmStatic
    fun setTextTransformationMethod(
        textView: EditText,
        transformationMethod: TransformationMethod?
    ) {
        transformationMethod?.let {
            // Changing the transformation method re-applies the text, which can move the cursor,
            // so the start offset is saved and restored; any selected range collapses to its
            // start.
            val selectionStart = textView.selectionStart
            textView.transformationMethod = it
            textView.setSelection(selectionStart)
        }
    }

    @JvmStatic
    fun setTextViewMovementMethod(textView: TextView, movementMethod: MovementMethod?) {
        // A null method leaves the current one in place.
        movementMethod?.let {
            textView.movementMethod = it
        }
    }

    @JvmStatic
    fun setTextWithUnicode(textView: TextView, text: CharSequence?) {
        // A null input gives null, and the view's text then stays unchanged.
        processTextWithEscapedUnicode(text)?.let {
            textView.text = it
        }
    }

    @JvmStatic
    fun setTextWithUnicodeById(textView: TextView, @StringRes textResId: Int?) {
        // The string is resolved only for a positive id and then goes through the same escape
        // decoding.
        textResId?.takeIf { it > 0 }?.let {
            setTextWithUnicode(textView, textView.resources.getString(it))
        }
    }

    fun processTextWithEscapedUnicode(text: CharSequence?): CharSequence? {
        return text?.let { it ->
            UNICODE_ESCAPE_REGEX.replace(it) {
                // The second group value holds only the hex digits captured by the regex.
                val (_, codePoint) = it.groupValues
                when (val unicodeInt = codePoint.toInt(BASE_16)) {
                    in 0..(REGULAR_UNICODE_LIMIT - 1) -> unicodeInt.toChar().toString()
                    else -> String(intArrayOf(unicodeInt), 0, 1)
                }
            }
        }
    }
}
