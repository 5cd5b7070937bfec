/*
 * Caches two time picker previews that share the same initial time, and one of them forces the
 * time panel visible.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable

/**
 * Cached preview composable `lambdas` for [BrivelioTimePicker].
 */
object BrivelioTimePickerSingletons {

  val BrivelioTimePickerVisiblePreview = @Composable {
    BrivelioTimePicker(showTimePanel = true, initialTime = 21600L)
  }

  /**
   * Leaves panel visibility at the picker's own default.
   */
  val BrivelioTimePickerDefaultPreview = @Composable {
    BrivelioTimePicker(
      initialTime = 21600L
    )
  }
}
