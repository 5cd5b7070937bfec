/*
 * Java-callable helpers, exposed through @JvmStatic, that style a TextView from plain values or
 * resource ids. A resource id of 0 counts as "not set" and leaves the view as it is. Drawables may
 * come as a Drawable or an Int resource id, and both are resolved through getDrawableFrom.
 * Wrapping at a delimiter sets the text at once and then posts work that waits for the next
 * pre-draw. By then layout has produced a line count, so WrapTextRunnable can decide whether to
 * wrap.
 */
package com.pelratra.android.core.ui.tooling.widget.text

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.OneShotPreDrawListener
import androidx.core.content.ContextCompat

object TextViewStyler {

    @JvmStatic
    @Suppress("MemberVisibilityCanPrivate")
    fun setTextStyle(textView: TextView, textStyle: Int?) {
        // Only the four Typeface style constants are applied; any other value and null are
        // ignored.
        if (textStyle == Typeface.BOLD ||
            textStyle == Typeface.BOLD_ITALIC ||
            textStyle == Typeface.ITALIC ||
            textStyle == Typeface.NORMAL
        ) {
            textStyle?.let {
                // Passing the current typeface keeps its font family and changes only the style.
                textView.setTypeface(textView.typeface, it)
            }
        }
    }

    @JvmStatic
    @Suppress("MemberVisibilityCanPrivate")
    fun setTextBold(textView: TextView, isBold: Boolean) {
        // A null typeface falls back to the default family, so a custom font is dropped here,
        // unlike in setTextStyle.
        textView.setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
    }

    @JvmStatic
    @Suppress("MemberVisibilityCanPrivate")
    fun setTextColorId(textView: TextView, @ColorRes colorResId: Int) {
        if (colorResId != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.context, colorResId))
        }
    }

    @JvmStatic
    @Suppress("MemberVisibilityCanPrivate")
    fun setTextResId(textView: TextView, @StringRes textResId: Int) {
        if (textResId != 0) {
            textView.setText(textResId)
        }
    }

    @JvmStatic
    @Suppress("MemberVisibilityCanPrivate")
    fun setStrikeThruText(textView: TextView, isStrikethrough: Boolean) {
        textView.paint.isStrikeThruText = isStrikethrough
    }

    @JvmStatic
    fun setSvgDrawableIntoTextView(
        textView: TextView,
        drawableStart: Any?,
        drawableEnd: Any?,
        drawableTop: Any?,
        drawableBottom: Any?
    ) {
        val context = textView.context

        // The four are resolved separately and then passed in start, top, end, bottom order, which
        // is what the relative compound-drawable setter expects.
        val startDrawable = drawableStart.getDrawableFrom(context)
        val topDrawable = drawableTop.getDrawableFrom(context)
        val endDrawable = drawableEnd.getDrawableFrom(context)
        val bottomDrawable = drawableBottom.getDrawableFrom(context)

        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            startDrawable, topDrawable, endDrawable, bottomDrawable
        )
    }

    @JvmStatic
    fun setWrapTextAt(textView: TextView, textToWrap: String?, wrapDelimiter: String?) {
        if (textToWrap != null && wrapDelimiter != null) {
            // Posting first and then adding a one-shot pre-draw listener makes the wrap check run
            // before the next frame is drawn, once the text set below has been laid out.
            textView.post {
                val wrapTextRunnable = WrapTextRunnable(textView, textView, textToWrap, wrapDelimiter)
                OneShotPreDrawListener.add(textView, wrapTextRunnable)
            }
        }
        // The text is set at once, null included, before the posted wrap check runs.
        textView.text = textToWrap
    }

    /**
     * An Int is used as a resource id only when it is positive, so 0 or a negative value means no
     * drawable; any other type also gives null.
     */
    private fun Any?.getDrawableFrom(context: Context): Drawable? =
        when (this) {
            is Drawable -> this
            is Int -> if (this > 0) AppCompatResources.getDrawable(context, this) else null
            else -> null
        }
}
