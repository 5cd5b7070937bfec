/*
 * Shows a bottom sheet with the details of one car rental provider. onViewCreated reads the
 * provider and its index from the fragment arguments and hands them to CarProviderDetailViewModel,
 * whose state the Compose content draws. The close button dismisses the sheet, the deal button is
 * forwarded to the view model, and actions the view model emits are handled by LaunchedActionWith
 * against this fragment.
 */
package com.pelratra.android.details.cars.providers.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cars.CarProviderDetailViewModel
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CarProviderDetailBottomSheetFragment : BaseBottomSheetDialogFragment() {

    private val viewModel by viewModel<CarProviderDetailViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView {
            // Starts as null, so the sheet draws nothing until the view model emits a state.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle(initialValue = null)
            LaunchedActionWith(viewModel.action, this@CarProviderDetailBottomSheetFragment)

            uiState?.let {
                CarProviderDetailBottomSheetView(
                    uiState = it,
                    onCloseClick = { dismiss() },
                    onDealButtonClick = { viewModel.onViewDealButtonClick() }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From API 33 the typed getParcelable overload is used; older versions fall back to the
        // deprecated untyped one.
        val carResultProvider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("keyCarProviderDetail", CarResultProvider::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable("keyCarProviderDetail")
        }
        // getInt yields 0 when the key is absent.
        val providerIndex = requireArguments().getInt("keyCarProviderIndex")

        // If no provider argument is present, the sheet dismisses itself instead of staying empty.
        carResultProvider?.let {
            viewModel.updateCarProviderDetails(carResultProvider, providerIndex)
        } ?: dismiss()
    }
}
