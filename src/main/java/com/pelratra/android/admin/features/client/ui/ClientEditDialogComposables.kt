package com.pelratra.android.admin.features.client.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import com.pelratra.android.admin.features.common.ui.FeatureValue
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview

object ClientEditDialogComposables {

    /**
     * Previews the edit dialog for an int-valued item. Dismissing and confirming do nothing, so the dialog
     * stays open.
     */
    @Composable
    fun EditDialogThemePreview() {
        BrivelioThemePreview {
            AdminClientEditDialog(
                item = AdminFeatureItem(
                    name = "Feature 1",
                    description = "Feature 1 description",
                    featureValue = FeatureValue.IntValue(123),
                ),
                onDismissRequest = {},
                onClickConfirm = {},
            )
        }
    }
}
