package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

/**
 * A list item's [text] as a small label above the [content] it names. An extension of the item's
 * scope, so that a trailing lambda is taken as content here and as `onTextLayout` elsewhere.
 */
@Composable
fun LazyItemScope.BrivelioText(
    text: String,
    content: @Composable () -> Unit,
) = Column(verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.small)) {
    BrivelioText(text = text, style = BrivelioThemeAccessors.typography.bodySmall)
    content()
}

/**
 * [text] in [textStyle]; a non-null [autoSize] lets it shrink, down to that size, to fit [maxLines]
 * (the [BrivelioText] with `style` and `minFontSize`).
 */
@Composable
fun BrivelioText(
    text: String,
    textStyle: TextStyle,
    autoSize: TextUnit? = null,
    maxLines: Int = Int.MAX_VALUE,
) = BrivelioText(text = text, style = textStyle, minFontSize = autoSize, maxLines = maxLines)
