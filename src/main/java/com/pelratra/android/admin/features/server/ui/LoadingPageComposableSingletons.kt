package com.pelratra.android.admin.features.server.ui

import androidx.compose.runtime.Composable

/**
 * Composable lambdas shared by AdminFeaturesPageLoading.kt.
 */
internal object LoadingPageComposableSingletons {

  /**
   * Renders [AdminFeaturesPageLoading].
   */
  val lambda_1457352133: @Composable () -> Unit = {
    AdminFeaturesPageLoading()
  }
}
