package com.pelratra.android.core.ui.tooling.compose.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

/**
 * The text as an [AnnotatedString] whose span carries the character attributes of [style] (colour,
 * font, weight, size, ...), drawn over the style of the text that shows it.
 */
fun String.setTextStyle(style: TextStyle): AnnotatedString = AnnotatedString(this, style.toSpanStyle())

/**
 * The text as an [AnnotatedString] whose whole span carries [style]; format placeholders stay in
 * the text as they are.
 */
fun String.setPlaceholderContent(style: SpanStyle): AnnotatedString = AnnotatedString(this, style)

/** [text] as an [AnnotatedString] whose whole span carries [style]. */
@JvmName("placeholderContentOf")
fun setPlaceholderContent(text: String, style: SpanStyle): AnnotatedString = text.setPlaceholderContent(style)

/**
 * The text read as HTML: its tags (bold, italic, links, ...) become the spans of the result.
 */
fun String.fromHtml(): AnnotatedString = AnnotatedString.fromHtml(this)
