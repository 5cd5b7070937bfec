/*
 * Holds one composable lambda that shows RalviLorTypeLabel twice in a Column, first with false and
 * then with true, with vertical spacers around them.
 */
package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

/**
 * Preview content for [RalviLorTypeLabel] showing both label variants.
 */
internal object RalviLorTypeLabelSingletons {

  @Suppress("MagicNumber")
  internal val `lambda_-1468709161`: @Composable () -> Unit = {
    Column {
      // The very large spacer leaves more room above the first label than the medium gaps between
      // and after the labels.
      BrivelioVerticalSpacer(SpacerSize.VeryLarge)
      // The boolean is the only argument that differs between the two calls; both pass a bare
      // Modifier.
      RalviLorTypeLabel(Modifier, false)
      BrivelioVerticalSpacer(SpacerSize.Medium)
      RalviLorTypeLabel(Modifier, true)
      // This trailing spacer adds medium space below the second label.
      BrivelioVerticalSpacer(SpacerSize.Medium)
    }
  }
}
