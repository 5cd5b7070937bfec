/*
 * Provides a preview composable that stacks three AdminFeatureItemCard samples in a Column with
 * 16dp padding, one for each FeatureValue kind (boolean, string, integer), with medium vertical
 * spacers between them.
 */
package com.pelratra.android.admin.features.common.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

internal object AdminFeatureItemCardSingletons {
    // Sample cards for a boolean, a string and an integer feature value
    internal val previewContent: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            // Boolean sample: four positional arguments, then the value passed by name; the
            // trailing lambda is empty.
            AdminFeatureItemCard(
                AdminFeatureItem(
                    "Feature Name",
                    "Feature Description",
                    false,
                    "false",
                    featureValue = FeatureValue.BoolValue(true),
                ),
            ) {}
            // Spacers sit only between cards, so there is none above the first card or below the
            // last.
            BrivelioVerticalSpacer(SpacerSize.Medium)
            // String sample passes all seven arguments positionally, so the StringValue fills the
            // seventh parameter.
            AdminFeatureItemCard(
                AdminFeatureItem(
                    "Feature Name",
                    "Feature Description",
                    false,
                    "Bla",
                    true,
                    false,
                    FeatureValue.StringValue("So"),
                ),
            ) {}
            BrivelioVerticalSpacer(SpacerSize.Medium)
            // Integer sample names isBroken and featureValue, so any parameters it skips take
            // their defaults.
            AdminFeatureItemCard(
                AdminFeatureItem(
                    "Feature Name",
                    "Feature Description",
                    false,
                    "1",
                    isBroken = false,
                    featureValue = FeatureValue.IntValue(23),
                ),
            ) {}
        }
    }
}
