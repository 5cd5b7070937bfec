/*
 * Previews SwappableSearchFormField with the labels Origin and Destination, passing an empty
 * lambda in every lambda slot, including the trailing one.
 */
package com.pelratra.android.search.common.ui.inlineform

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun SwappableSearchFormFieldPreview() {
    SwappableSearchFormField(
        Modifier,
        "Origin",
        {},
        "Destination",
        {}
    ) {}
}
