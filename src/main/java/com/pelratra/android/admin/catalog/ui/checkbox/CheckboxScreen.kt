/*
 * Renders the checkbox catalog as a lazy vertical list of four fixed examples, unchecked and
 * checked, each in default and disabled form, separated by gutter spacers. A shared preview layout
 * wraps the screen in the theme with a chosen dark mode and variant, and four preview functions
 * call it with different settings.
 */
package com.pelratra.android.admin.catalog.ui.checkbox

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.gutterSpacer

@Composable
fun CheckboxScreen(modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.wrapContentHeight(),
    ) {
        // A spacer comes before every item, including the first, and none follows the last.
        gutterSpacer()
        item(content = CheckboxScreenComposableSingletons.uncheckedDefaultItem)
        gutterSpacer()
        item(content = CheckboxScreenComposableSingletons.uncheckedDisabledItem)
        gutterSpacer()
        item(content = CheckboxScreenComposableSingletons.checkedDefaultItem)
        gutterSpacer()
        item(content = CheckboxScreenComposableSingletons.checkedDisabledItem)
    }
}

/**
 * darkMode defaults to false, so only callers passing true get the dark scheme; themeVariant has
 * no default and must always be given.
 */
@Composable
fun CheckboxScreenPreviewLayout(
    darkMode: Boolean = false,
    themeVariant: BrivelioThemeVariant,
) {
    BrivelioTheme(darkMode, themeVariant) {
        CheckboxScreen()
    }
}

@Preview
@Composable
fun KayakLightCheckboxScreenPreview() {
    CheckboxScreenPreviewLayout(themeVariant = BrivelioThemeVariant.KAYAK)
}

@Preview
@Composable
fun KayakDarkCheckboxScreenPreview() {
    CheckboxScreenPreviewLayout(darkMode = true, themeVariant = BrivelioThemeVariant.KAYAK)
}

@Preview
@Composable
fun MomondoCheckboxScreenPreview() {
    CheckboxScreenPreviewLayout(themeVariant = BrivelioThemeVariant.MOMONDO)
}

@Preview
@Composable
fun HotelsCombinedCheckboxScreenPreview() {
    CheckboxScreenPreviewLayout(themeVariant = BrivelioThemeVariant.HOTELSCOMBINED)
}
