/*
 * Renders a settings panel that edits a ThemeState: a heading with a chip row for the theme
 * variant, then a labeled switch for dark mode. It keeps no state of its own. Each interaction
 * builds a new ThemeState with copy, changing one field and keeping the other, and passes it to
 * onChangeThemeState. The caller must store that result and recompose with it, or the chips and
 * switch keep showing the old values.
 */
package com.pelratra.android.admin.catalog.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.admin.catalog.ui.ThemeState
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSwitch
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import resources.R

@Composable
fun ThemeSettingsContent(
    themeState: ThemeState,
    onChangeThemeState: (state: ThemeState) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(BrivelioTheme.colorScheme.elevationAppSurface)
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        BrivelioText(
            text = stringResource(R.string.THEME_VARIANT),
            style = BrivelioTheme.typography.headerXsmall
        )
        Spacer(Modifier.height(BrivelioTheme.gap.verySmall))
        // The selection reports only the picked variant, and copying themeState keeps darkTheme as
        // it was, so changing the variant never resets dark mode.
        ThemeVariantSelection(
            current = themeState.themeVariant,
            onSelect = {
                onChangeThemeState(
                    themeState.copy(
                        themeVariant = it
                    )
                )
            }
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BrivelioText(
                text = stringResource(R.string.DARK_MODE),
                style = BrivelioTheme.typography.headerXsmall
            )
            Spacer(Modifier.width(BrivelioTheme.gap.medium))
            // The switch position comes from themeState.darkTheme rather than local state. For
            // example, turning it on emits a copy with darkTheme = true and the same themeVariant,
            // and the switch stays on only once the caller feeds that state back.
            BrivelioSwitch(
                onCheckedChange = { onChangeThemeState(themeState.copy(darkTheme = it)) },
                checked = themeState.darkTheme
            )
        }
    }
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
private fun ThemeVariantSelectionPreview() {
    // The content reads colorScheme, typography and gap from BrivelioTheme, so the preview wraps
    // it in the theme. The default ThemeState and no-op callback keep the preview static when
    // tapped.
    BrivelioTheme {
        ThemeSettingsContent(ThemeState(), onChangeThemeState = {})
    }
}
