/*
 * Helpers for CharSequence: blurring the whole text with one mask-filter span, turning null into
 * an empty string, and joining two sequences through TextUtils.concat, which keeps spans from
 * either side.
 */
package com.pelratra.android.core.toolkit.text

import android.graphics.BlurMaskFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.MaskFilterSpan

fun CharSequence.addBlurMask(blurRadius: Float): CharSequence {
    val spannable = SpannableString(this)
    val filter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
    // The span covers the full length, so every character is blurred by the same radius.
    spannable.setSpan(MaskFilterSpan(filter), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

fun CharSequence?.orEmpty() = this ?: ""

fun CharSequence.concatWith(other: CharSequence): CharSequence = TextUtils.concat(this, other)
