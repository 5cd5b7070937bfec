/*
 * Holds the composable content for a checkbox catalog screen as stored lambdas: four list rows
 * each render one checkbox item with a fixed label and fixed flags, and a preview lambda renders
 * the whole screen. A surface lambda wraps that preview in the themed elevated color, reading it
 * only when invoked.
 */
package com.pelratra.android.admin.catalog.ui.checkbox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemAction
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

/**
 * Each val holds one lambda instance for the object's lifetime, so callers reuse the same
 * reference.
 */
object CheckboxScreenComposableSingletons {
  /**
   * The four items cover every checked and enabled pair. Their onClick is empty, so tapping never
   * changes the shown state.
   */
  internal val uncheckedDefaultItem: @Composable LazyItemScope.() -> Unit = {
    BrivelioListItemAction(
        ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem("Unchecked / Default", isEnabled = true, isChecked = false),
        onClick = {},
    )
  }

  /**
   * Each label names its flags, so a label must change with them.
   */
  internal val uncheckedDisabledItem: @Composable LazyItemScope.() -> Unit = {
    BrivelioListItemAction(
        ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem("Unchecked / Disabled", isEnabled = false, isChecked = false),
        onClick = {},
    )
  }

  internal val checkedDefaultItem: @Composable LazyItemScope.() -> Unit = {
    BrivelioListItemAction(
        ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem("Checked / Default", isEnabled = true, isChecked = true),
        onClick = {},
    )
  }

  internal val checkedDisabledItem: @Composable LazyItemScope.() -> Unit = {
    BrivelioListItemAction(
        ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem("Checked / Disabled", isEnabled = false, isChecked = true),
        onClick = {},
    )
  }

  /**
   * CheckboxScreen is called with no arguments, so it is shown only in its default state.
   */
  internal val checkboxScreenPreview: @Composable () -> Unit = {
    CheckboxScreen()
  }

  // Shows the checkbox screen on the themed elevated app surface.
  internal val elevatedSurfaceContent: @Composable () -> Unit = {
    Surface(
        color = BrivelioThemeAccessors.colorScheme.elevationAppSurface,
        content = checkboxScreenPreview,
    )
  }
}
