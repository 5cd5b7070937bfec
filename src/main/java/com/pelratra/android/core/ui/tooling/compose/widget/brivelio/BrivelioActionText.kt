package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.TextUnit
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.brivelioRipple
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItemProvider
import com.pelratra.android.core.ui.tooling.compose.preview.ThemePreviews
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource

/**
 * Compose implementation to adapt brivelio action.container in the theme
 *
 * @param text Text to display.
 * @param onClick Called when the text is clicked.
 * @param modifier Modifier to apply to this layout component.
 * @param color Color for ActionText.
 * @param textStyle TextStyle to be applied to the text.
 * @param fontSize The size of glyphs to use when painting the text.
 */
@Composable
fun BrivelioActionText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
    textStyle: TextStyle = ActionTextDefaults.textStyle,
    fontSize: TextUnit? = null,
) {
    // Clickable is chained after the caller's modifier, so any padding the caller passes lies
    // outside the touch and ripple area.
    BrivelioText(
        text = text,
        modifier = modifier.clickable(
            interactionSource = rememberInteractionSource(),
            indication = brivelioRipple(),
            onClick = onClick,
        ),
        color = color,
        style = fontSize?.let { textStyle.copy(fontSize = it) } ?: textStyle,
    )
}

/**
 * BrivelioActionText theme compose preview.
 */
@ThemePreviews
@Composable
private fun BrivelioAlertDialogPreview(@PreviewParameter(ThemeItemProvider::class) item: ThemeItem) {
    // The preview's onClick is a no-op. The color passed matches the default, so this renders the
    // same as omitting it.
    val themeComposable: @Composable () -> Unit = {
        BrivelioActionText(text = "Brivelio Action Text", color = BrivelioThemeAccessors.colorScheme.foregroundActionDefault, onClick = { })
    }
    // The theme comes from the preview parameter item, so each provided ThemeItem renders its own
    // preview.
    BrivelioThemePreview(themeItem = item, content = themeComposable)
}
