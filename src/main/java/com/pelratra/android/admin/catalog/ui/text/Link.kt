package com.pelratra.android.admin.catalog.ui.text

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

/**
 * [title] as a link in [linkTextColor]: underlined when [withPhysicalUnderline], else told apart by
 * its colour alone; a click opens [uri] when there is one.
 */
@Composable
fun Link(
    title: String,
    uri: String?,
    style: TextStyle,
    withPhysicalUnderline: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    linkTextColor: Color = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
) {
    val uriHandler = LocalUriHandler.current
    BrivelioText(
        text = title,
        modifier = if (uri == null) Modifier else Modifier.clickable { uriHandler.openUri(uri) },
        color = linkTextColor,
        style = style,
        textDecoration = if (withPhysicalUnderline) TextDecoration.Underline else TextDecoration.None,
        maxLines = maxLines,
    )
}
