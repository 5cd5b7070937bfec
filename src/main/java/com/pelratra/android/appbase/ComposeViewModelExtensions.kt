/*
 * Composables that hand a ComposeViewModel's action, command and message streams to the Launched
 * helpers. The two overloads differ only in the host passed with actions, an activity or a
 * fragment. Since the streams keep no replay, a value emitted before these run is not seen.
 */
package com.pelratra.android.appbase

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.ui.tooling.compose.LaunchedActionWith
import com.pelratra.android.core.ui.tooling.compose.LaunchedCommandWith
import com.pelratra.android.core.ui.tooling.compose.message.LaunchedMessageWith
import com.pelratra.android.core.ui.tooling.compose.message.rememberSnackbarHostState
import command.UiCommand

/**
 * Handles launched action collecting in an [ComposeViewModel] using an activity.
 */
@Composable
fun LaunchedFor(
    viewModel: ComposeViewModel,
    activity: FragmentActivity,
    snackbarHostState: SnackbarHostState = rememberSnackbarHostState(),
    onCommand: (UiCommand) -> Unit = {}
) {
    LaunchedActionWith(viewModel.action, activity)
    // By default onCommand ignores every command.
    LaunchedCommandWith(viewModel.command, onCommand)
    // Messages go to the given snackbar state, or to a remembered one if the caller passes none.
    LaunchedMessageWith(viewModel.message, snackbarHostState)
}

/**
 * Handles launched action collecting in an [ComposeViewModel] using an fragment.
 */
@Composable
fun LaunchedFor(
    viewModel: ComposeViewModel,
    fragment: Fragment,
    snackbarHostState: SnackbarHostState = rememberSnackbarHostState(),
    onCommand: (UiCommand) -> Unit = {}
) {
    LaunchedActionWith(viewModel.action, fragment)
    LaunchedCommandWith(viewModel.command, onCommand)
    LaunchedMessageWith(viewModel.message, snackbarHostState)
}
