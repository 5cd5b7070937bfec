/*
 * Shows a text-field catalog page as Compose content inside a fragment. The activity-scoped
 * CatalogViewModel supplies the scaffold's theme state and the settings action. A
 * TextFieldViewModel supplies the field state, the password error flag and the change handlers.
 * Each flow is collected as Compose state, so a new value recomposes the screen. The themed
 * scaffold then wraps TextFieldScreen in its inner padding.
 */
package com.pelratra.android.admin.catalog.ui.textfield

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import navigation.navigateBack
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.Strings.ThemeSettingKey

class TextFieldFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * Passing requireActivity() as owner makes every fragment of the same activity share one
     * CatalogViewModel, and the fragment must be attached when this is first read.
     */
    private val viewModel by viewModel<CatalogViewModel>(ownerProducer = { requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        createComposeView {

            // Resolved during composition, so its owner is the composition's local
            // ViewModelStoreOwner, not this delegate's activity.
            val textFieldViewModel: TextFieldViewModel = koinViewModel()
            // Collection runs only while the lifecycle is at least STARTED.
            val uiState by textFieldViewModel.uiState.collectAsStateWithLifecycle()
            val passwordHasError by textFieldViewModel.passwordHasError.collectAsStateWithLifecycle()
            val catalogUiState by viewModel.uiState.collectAsStateWithLifecycle()
            LaunchedNavigationRegistration(
                this@TextFieldFragment,
                this@TextFieldFragment,
                viewModel,
            )
            // The inner padding is applied to the screen so its content is not laid under the
            // scaffold's bars.
            CatalogThemedScaffold(
                titleRes = ThemeSettingKey.BRIVELIO_CATALOG_TEXT_FIELDS,
                state = catalogUiState,
                onNavigationClick = { navigateBack() },
                onOpenSettings = viewModel::showThemeSettings,
                content = { innerPadding ->
                    TextFieldScreen(
                        state = uiState,
                        passwordFieldState = textFieldViewModel.passwordField,
                        isPasswordInvalid = passwordHasError,
                        onChangeUserName = textFieldViewModel::onChangeUserName,
                        onSelectItem = textFieldViewModel::onSelectItem,
                        modifier = Modifier.padding(innerPadding),
                    )
                },
            )
        }
}
