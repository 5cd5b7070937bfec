package com.pelratra.android.search.hotels.filters.ui

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.appbase.LaunchedFor
import com.pelratra.android.common.smarty.ui.SmartyModalBottomSheet
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.ProvideContentColor
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioModalBottomSheet
import com.pelratra.android.search.filters.ui.SearchFilterState
import com.pelratra.android.search.hotels.filters.HotelFilterCategory
import com.pelratra.android.smarty.model.SmartyLatLonResultBase
import org.koin.androidx.compose.koinViewModel

/**
 * A composable function representing the modal bottom sheet route for hotel filtering options.
 *
 * @param fragment The parent Fragment that hosts the UI.
 * @param shownFilterState The state of the filter to be shown (could be all filters or a specific one).
 * @param onDismissRequest A callback invoked when the modal sheet is dismissed.
 * @param onOpenOmnibusDirectiveDisclaimerRequest A callback to open the omnibus directive disclaimer.
 *
 * The route manages state with a [StayFilterViewModel] and handles different user actions such as
 * launching a Smarty intent for location search and dismissing the modal sheet.
 * The sheet skips its partially expanded state when all filters or the price filter are shown.
 *
 * Location search is supported via integration with the Smarty component.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StayFilterModalBottomSheetRoute(
    fragment: Fragment,
    shownFilterState: StayFilterSelection,
    onDismissRequest: () -> Unit,
    onOpenOmnibusDirectiveDisclaimerRequest: () -> Unit,
) {
    val viewModel = koinViewModel<StayFilterViewModel>()
    // The full filter list and the price filter always open fully expanded. Other single filters
    // may rest partially expanded.
    val skipPartialExpansion = shownFilterState == StayFilterSelection.AllFilters ||
        (shownFilterState as? StayFilterSelection.Filter)?.filterType == HotelFilterCategory.PRICE

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartialExpansion)

    val smartyContract = ActivityResultContracts.StartActivityForResult()
    // Remembered per view model so recompositions reuse the same result callback.
    val smartyLauncher = rememberLauncherForActivityResult(contract = smartyContract, onResult = remember(viewModel) {
        { activityResult: ActivityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val intent = activityResult.data
                if (intent != null) {
                    // From API 33 the typed overload returns null for a mismatched type. Older
                    // releases use the untyped call plus a safe cast, so any other parcelable also
                    // becomes null.
                    val location = if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableExtra("SmartyResults.EXTRA_SMARTY_ITEM", SmartyLatLonResultBase::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Parcelable>("SmartyResults.EXTRA_SMARTY_ITEM") as? SmartyLatLonResultBase
                    }
                    // A canceled result, a missing intent or a non-location extra is dropped
                    // without notifying the view model.
                    if (location != null) {
                        viewModel.submitSmartyResultForLocation(location)
                    }
                }
            }
        }
    })

    // Keyed on Unit, this runs once per entry into composition. A later change to shownFilterState
    // is not resubmitted while the route stays composed.
    LaunchedEffect(Unit) {
        viewModel.submitShownFilterState(shownFilterState)
    }
    LaunchedFor(viewModel, fragment) { event ->
        when (event) {
            is HotelFilterEvent.DismissDialog -> onDismissRequest()
            is HotelFilterEvent.OpenOmnibusDirectiveDisclaimer -> onOpenOmnibusDirectiveDisclaimerRequest()
            is HotelFilterEvent.LaunchSmarty -> smartyLauncher.launch(event.intent)
            else -> {
                // ignore other emissions
            }
        }
    }
    BrivelioModalBottomSheet(
        sheetState = sheetState,
        containerColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        dragHandle = null,
        windowInsets = { WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom) },
        onDismissRequest = onDismissRequest,
    ) {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val commonUiState by viewModel.commonUiState.collectAsStateWithLifecycle()
        ProvideContentColor(color = BrivelioThemeAccessors.colorScheme.elevationOneContent) {
            ShownFilterStateSubmitter(
                sheetState = sheetState,
                viewModel = viewModel,
                uiState = uiState,
                commonUiState = commonUiState,
            )
        }
    }

    val smartyRequest by viewModel.smartyRequest.collectAsStateWithLifecycle()

    // The location sheet is composed only while a request is pending. Both dismissal and a
    // received location clear it.
    smartyRequest?.let { request ->
        SmartyModalBottomSheet(
            fragment = fragment,
            context = request.context,
            onDismissRequest = remember(viewModel) {
                {
                    viewModel.clearSmartyContext()
                }
            },
            onSmartyResultClick = remember(viewModel, request) {
                { location ->
                    viewModel.submitSmartyResult(location, request.filterType)
                    // Clearing the request sets smartyRequest back to null, which removes this
                    // sheet after a location is picked.
                    viewModel.clearSmartyContext()
                }
            }
        )
    }
}

/** The sheet's body: the shown filter's content, its title, reset and show-results bar, all sending their actions to [viewModel]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ShownFilterStateSubmitter(
    sheetState: SheetState,
    viewModel: StayFilterViewModel,
    uiState: HotelsFilterState,
    commonUiState: SearchFilterState,
) {
    StayFilterSheetContent(
        uiState = uiState,
        commonUiState = commonUiState,
        sheetState = sheetState,
        eventSink = viewModel::submitEvent,
    )
}
