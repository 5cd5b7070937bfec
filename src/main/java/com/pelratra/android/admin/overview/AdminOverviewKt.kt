/*
 * Builds the admin overview screen: a scaffold with a top app bar holds a lazy column that shows
 * three titled card lists (options, tools and actions) from AdminOverviewUiState. The screen holds
 * no state of its own. Every click on a list item goes unchanged to the caller's onItemClick, and
 * the bar's navigation click goes to onNavigationClick. AdminHeader styles each section title from
 * theme values rather than fixed ones.
 */
package com.pelratra.android.admin.overview

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBar
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.gutterSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioCardItemList
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

/**
 * snackbarHostState may be left null, so callers that show no messages can leave it out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdminOverviewScreen(
    state: AdminOverviewUiState,
    onNavigationClick: () -> Unit,
    snackbarHostState: SnackbarHostState? = null,
    onItemClick: (clickPayload: ListItemModel) -> Unit
) {
    BrivelioScaffold(
        topBar = {
            BrivelioTopAppBar(
                title = stringResource(id = R.string.SETTINGS_SCREEN_ADMIN_LABEL),
                onNavigationClick = onNavigationClick,
            )
        },
        snackbarHostState = snackbarHostState
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The sections and their order are set only in adminContent, so this column only fixes
            // its size, padding and alignment.
            adminContent(state, onItemClick)
        }
    }
}

@Preview
@Composable
private fun AdminOverviewScreenPreview() {
    // Each section gets two sample items. The preview therefore shows three headed sections of two
    // rows each.
    val optionItems: List<ListItemModel> = (0..1).map {
        ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionPlain(
            title = "Action $it",
            isEnabled = true,
        )
    }

    val toolItems: List<ListItemModel> = (0..1).map {
        ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary(title = "Tool $it")
    }

    val actionItems: List<ListItemModel> = (0..1).map {
        ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(title = "Action $it")
    }

    // All three lists are filled here, because a list left at its default would be empty and its
    // section would show only a header.
    val state: AdminOverviewUiState = AdminOverviewUiState(
        optionItems = optionItems,
        toolItems = toolItems,
        actionItems = actionItems
    )
    // AdminHeader reads its color, type and gaps through BrivelioThemeAccessors, so the preview is
    // wrapped in BrivelioTheme.
    BrivelioTheme(darkTheme = false) {
        AdminOverviewScreen(
            state = state,
            onItemClick = {},
            onNavigationClick = {}
        )
    }
}

/**
 * The title fills the width and is inset by the theme's medium gap on both sides and by its small
 * gap below, which sets it apart from the card list that follows it.
 */
@Composable
internal fun AdminHeader(@StringRes byId: Int, modifier: Modifier = Modifier) {
    BrivelioText(
        text = stringResource(id = byId),
        color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
        style = BrivelioThemeAccessors.typography.headerSmall,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = BrivelioThemeAccessors.gap.medium)
            .padding(bottom = BrivelioThemeAccessors.gap.small)
    )
}

/**
 * Each section is a header item followed by one card list item, with gutterSpacer calls before,
 * between and after the sections. The keys are fixed strings, and each must stay distinct, because
 * a LazyColumn rejects duplicate keys.
 */
private fun LazyListScope.adminContent(
    state: AdminOverviewUiState,
    onItemClick: (clickPayload: ListItemModel) -> Unit
) {
    gutterSpacer()
    item(key = "admin_header_options") {
        AdminHeader(R.string.SETTINGS_SCREEN_ADMIN_OPTIONS_LABEL)
    }
    // The whole options list is a single lazy item, so its rows are composed together. An empty
    // list is still passed to BrivelioCardItemList.
    item(key = "admin_options") {
        // The horizontal inset here is a fixed 16.dp, while AdminHeader uses the theme's medium
        // gap, so card and title edges line up only when that gap is 16.dp.
        BrivelioCardItemList(
            menuItems = state.optionItems, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp), onItemClick = onItemClick
        )
    }

    gutterSpacer()

    item(key = "admin_header_tools") {
        AdminHeader(R.string.SETTINGS_SCREEN_ADMIN_TOOLS_LABEL)
    }
    // The tools section is laid out the same way, with its own keys.
    item(key = "admin_tools") {
        BrivelioCardItemList(
            menuItems = state.toolItems, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp), onItemClick = onItemClick
        )
    }

    gutterSpacer()

    item(key = "admin_header_actions") {
        AdminHeader(R.string.SETTINGS_SCREEN_ADMIN_ACTIONS_LABEL)
    }
    // The actions section ends the column.
    item(key = "admin_actions") {
        BrivelioCardItemList(
            menuItems = state.actionItems, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp), onItemClick = onItemClick
        )
    }

    // The closing spacer leaves room below the last card list.
    gutterSpacer()
}
