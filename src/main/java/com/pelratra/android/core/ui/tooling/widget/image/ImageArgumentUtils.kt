@file:JvmName("ImageArgumentUtils")

package com.pelratra.android.core.ui.tooling.widget.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** The argument placeholders a string may mark the drawable's place with. */
private val ARGUMENT_PLACEHOLDERS = listOf("%1\$s", "%s")

/** The character the drawable is drawn over. */
private const val DRAWABLE_PLACEHOLDER = " "

/**
 * The string [textId] with its first argument (%s or %1$s) replaced by the drawable [drawableId],
 * drawn on the text's baseline at its own size. The string is returned as it is when it has no
 * argument or the drawable cannot be loaded.
 */
fun replaceArgumentWithDrawable(context: Context, @StringRes textId: Int, @DrawableRes drawableId: Int): CharSequence {
    val text = context.getString(textId)
    val drawable = AppCompatResources.getDrawable(context, drawableId) ?: return text
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    return replaceArgument(text, ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), null)
}

/**
 * The string [textId] with its first argument replaced by the drawable [drawableId], centred on
 * the line. The drawable is tinted with the colour [colorId] when one is given, and so is the whole
 * text when [colorText] is true.
 */
@JvmOverloads
fun Context.replaceArgumentWithCenteredDrawable(
    @StringRes textId: Int,
    @DrawableRes drawableId: Int,
    @ColorRes colorId: Int? = null,
    colorText: Boolean = false,
): CharSequence {
    val text = getString(textId)
    val drawable = AppCompatResources.getDrawable(this, drawableId) ?: return text
    val color = colorId?.let { ContextCompat.getColor(this, it) }
    return replaceArgumentWithCenteredDrawable(text, drawable, color, colorText)
}

/**
 * [text] with its first argument replaced by [drawable], centred on the line and tinted with
 * [color] when one is given; the whole text takes the colour too when [colorText] is true.
 */
fun replaceArgumentWithCenteredDrawable(
    text: String,
    drawable: Drawable,
    @ColorInt color: Int?,
    colorText: Boolean,
): CharSequence {
    val shown = if (color != null) {
        DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }
    } else {
        drawable
    }
    shown.setBounds(0, 0, shown.intrinsicWidth, shown.intrinsicHeight)
    return replaceArgument(text, DrawableSpan(shown), if (colorText) color else null)
}

private fun replaceArgument(text: String, span: Any, @ColorInt textColor: Int?): CharSequence {
    val placeholder = ARGUMENT_PLACEHOLDERS.firstOrNull { text.contains(it) } ?: return text
    val start = text.indexOf(placeholder)
    val builder = SpannableStringBuilder(text).replace(start, start + placeholder.length, DRAWABLE_PLACEHOLDER)
    builder.setSpan(span, start, start + DRAWABLE_PLACEHOLDER.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textColor?.let {
        builder.setSpan(ForegroundColorSpan(it), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
