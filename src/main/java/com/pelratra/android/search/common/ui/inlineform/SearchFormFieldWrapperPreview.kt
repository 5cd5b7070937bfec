/*
 * Previews SearchFormField wrapping a single BrivelioText label, styled with the theme's bodyLarge
 * typography, to show the wrapper around plain text content.
 */
package com.pelratra.android.search.common.ui.inlineform

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

@Preview
@Composable
private fun SearchFormFieldWrapperPreview() {
    SearchFormField {
        BrivelioText("Origin", style = BrivelioThemeAccessors.typography.bodyLarge)
    }
}
