/*
 * Shows the theme settings as a bottom sheet whose Compose content reads theme state from a view
 * model and writes changes back to it. A change goes through updateThemeState, a new uiState
 * arrives, and the sheet recomposes with the new theme applied.
 */
package com.pelratra.android.admin.catalog.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CatalogThemeSettingsFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity rather than to this fragment, so the sheet works on the
     * activity's instance.
     */
    private val viewModel: CatalogViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        createComposeView {

            // Collection stops while the lifecycle is below started, and each new uiState
            // recomposes this block.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val themeState = uiState.themeState
            // Wrapping the screen in the selected dark flag and variant makes the sheet itself
            // show the theme being edited.
            BrivelioTheme(
                themeState.darkTheme,
                themeState.themeVariant
            ) {
                CatalogThemeSettingsScreen(
                    themeState = themeState,
                    onChangeThemeState = viewModel::updateThemeState
                )
            }
        }

}
