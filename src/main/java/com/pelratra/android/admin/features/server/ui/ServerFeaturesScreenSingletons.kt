/*
 * Holds composable lambdas as fields of a single object, each created once when the object
 * initialises and then reused. The first shows the loading page, and the others draw
 * AdminServerFeaturesScreen with a loaded list, an empty state, an offline state or a loading
 * state. All of them pass do-nothing callbacks.
 */
package com.pelratra.android.admin.features.server.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pelratra.android.admin.features.client.ui.ClientPropertiesState
import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import com.pelratra.android.admin.features.common.ui.FeatureValue

public object ServerFeaturesScreenSingletons {
  /**
   * Typed with a LazyItemScope receiver so it can serve as item content in a lazy list. It ignores
   * that scope.
   */
  public val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    AdminFeaturesPageLoading()
  }

  /**
   * Four sample items share one long description so text wrapping can be seen. Their values
   * alternate false and true, and only Feature 4 sets webConfigurable.
   */
  public val `lambda-2`: @Composable () -> Unit = {
    val list = listOf(
      AdminFeatureItem(
        name="Feature 1",
        description="Here is some longer description for the feature. It can be quite long and should wrap to the next line.",
        value=FeatureValue.BoolValue(value=false),
      ),
      AdminFeatureItem(
        name="Feature 2",
        description="Here is some longer description for the feature. It can be quite long and should wrap to the next line.",
        value=FeatureValue.BoolValue(value=true),
      ),
      AdminFeatureItem(
        name="Feature 3",
        description="Here is some longer description for the feature. It can be quite long and should wrap to the next line.",
        value=FeatureValue.BoolValue(value=false),
      ),
      AdminFeatureItem(
        name="Feature 4",
        description="Here is some longer description for the feature. It can be quite long and should wrap to the next line.",
        webConfigurable=true,
        value=FeatureValue.BoolValue(value=true),
      )
    )
    AdminServerFeaturesScreen(
      screenState=AccountTripsActivityModel(true, true, ClientPropertiesState.Loaded(list)),
      onFeatureClick={},
      onDismiss={},
    )
  }

  /**
   * Uses the same model with the empty client properties state.
   */
  public val `lambda-3`: @Composable () -> Unit = {
    AdminServerFeaturesScreen(
      screenState=AccountTripsActivityModel(true, true, ClientPropertiesState.Empty),
      onFeatureClick={},
      onDismiss={},
    )
  }

  /**
   * Uses the offline state.
   */
  public val `lambda-4`: @Composable () -> Unit = {
    AdminServerFeaturesScreen(
      screenState=AccountTripsActivityModel(true, true, ClientPropertiesState.Offline),
      onFeatureClick={},
      onDismiss={},
    )
  }

  /**
   * Uses the loading state.
   */
  public val `lambda-5`: @Composable () -> Unit = {
    AdminServerFeaturesScreen(
      screenState=AccountTripsActivityModel(true, true, ClientPropertiesState.Loading),
      onFeatureClick={},
      onDismiss={},
    )
  }
}
