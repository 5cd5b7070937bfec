/*
 * Shows a short feedback toast on the flight details screen after a click, picking one toast
 * composable for each ToastShow value read from the view model's afterClickMessageState. Each
 * variant keeps its own remembered visibility flag, which starts false and is switched on in a
 * LaunchedEffect so the enter animation actually plays. The all-set and icon toasts hide
 * themselves after a fixed time, while the button and price-alert toasts stay until the user acts.
 * Clicks go back through viewModel.onActionToastClick with a close type, sometimes only after the
 * exit animation has had time to run.
 */
package com.pelratra.android.elvavo.results.details.flight.viewmodels

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.tooling.compose.ComposableContentProvider
import com.pelratra.android.details.flight.FlightResourceIds.Strings
import com.pelratra.android.details.flight.ui.ActionToastButtons
import com.pelratra.android.details.flight.ui.ActionToastIcon
import com.pelratra.android.details.flight.ui.ActionToastLink
import com.pelratra.android.details.flight.ui.ActionToastToggle
import com.pelratra.android.details.flight.ui.AfterClickMessageAction
import com.pelratra.android.details.flight.ui.ToastShow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Implements ComposableContentProvider, so callers draw it through get(). It holds only the view
 * model; all visibility state lives in the composition.
 */
internal class AfterClickFeedbackProvider(val viewModel: StreamingFlightResultDetailsViewModel) :
    ComposableContentProvider {

    companion object {
        /**
         * Milliseconds used both for the tween durations and for the delay before a click is
         * reported, so the animation and the wait stay in step when this changes.
         */
        const val TRANSITION_ANIMATION_DURATION = 200L
        /**
         * Counted from when visible is set true, so a timed toast stays on screen this long plus
         * the 200 ms exit animation.
         */
        val TEMPORARY_TOAST_DURATION = 4.seconds
    }

    /**
     * get() is a Unit-returning composable whose name comes from the interface, which the
     * composable naming lint would otherwise flag.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    override fun get() {

        // Emissions are collected only while the lifecycle is at least STARTED, and each new value
        // recomposes the when below.
        val toastShow = viewModel.afterClickMessageState.collectAsStateWithLifecycle()

        // Each branch keeps its own remembered state, so switching to another variant drops the
        // old branch's state and the new one starts hidden.
        when (val message = toastShow.value) {
            is ToastShow.AllSetToastShow -> {
                // Starting hidden and turning visible in the effect makes AnimatedVisibility run
                // its enter transition instead of appearing at once.
                val visible = remember { mutableStateOf(false) }

                // A message that is not equal to the previous one restarts this effect, cancelling
                // the running delay and restarting the four-second timer.
                LaunchedEffect(message) {
                    visible.value = true
                    delay(TEMPORARY_TOAST_DURATION)
                    visible.value = false
                }

                // An assertive live region makes accessibility services announce the toast as soon
                // as it appears, interrupting other speech.
                AnimatedVisibility(
                    visible = visible.value,
                    modifier = Modifier
                        .semantics { liveRegion = LiveRegionMode.Assertive },
                    enter = enterTransition(),
                    exit = exitTransition(),
                ) {
                    // The title is formatted with the origin and destination codes. A click hides
                    // the toast and reports at once, without waiting for the exit animation.
                    ActionToastLink(
                        title = stringResource(
                            id = Strings.AFTER_CLICK_ALL_SET,
                            message.originCode,
                            message.destinationCode,
                        ),
                        linkText = stringResource(Strings.AFTER_CLICK_MANAGE_PRICE_ALERTS),
                        onActionClick = { action: AfterClickMessageAction ->
                            visible.value = false
                            viewModel.onActionToastClick(
                                clickData = action,
                                providerName = message.provider,
                                afterClickSource = AfterClickCloseType.Toaster,
                            )
                        },
                    )
                }
            }
            // IconToastShow is matched as a single object, so the effect reruns only when this
            // branch re-enters composition after another state.
            ToastShow.IconToastShow -> {
                val visible = remember { mutableStateOf(false) }

                LaunchedEffect(message) {
                    visible.value = true
                    delay(TEMPORARY_TOAST_DURATION)
                    visible.value = false
                }

                AnimatedVisibility(
                    modifier = Modifier
                        .semantics { liveRegion = LiveRegionMode.Assertive },
                    visible = visible.value,
                    enter = enterTransition(),
                    exit = exitTransition(),
                ) {
                    // A click only hides the toast locally and reports nothing, so the view
                    // model's state stays IconToastShow.
                    ActionToastIcon(
                        modifier = Modifier.testTag("afterClickPositiveFeedback"),
                        title = stringResource(Strings.AFTER_CLICK_POSITIVE_FEEDBACK),
                        icon = {
                            Icon(
                                imageVector = Icons.Filled.CheckCircle,
                                contentDescription = null,
                            )
                        },
                        onActionClick = {
                            visible.value = false
                        },
                    )
                }
            }
            // Nothing is drawn. Moving here removes any shown toast straight away, with no exit
            // animation, because its AnimatedVisibility leaves composition.
            ToastShow.NoneToastShow -> Unit
            is ToastShow.ButtonToastShow -> {
                // The click callback is not a suspend function, so this scope runs the delayed
                // report. It is cancelled if this branch leaves composition.
                val scope = rememberCoroutineScope()
                val visible = remember { mutableStateOf(false) }

                // No timer here, so the toast stays visible until one of its buttons is clicked.
                LaunchedEffect(message) {
                    visible.value = true
                }

                AnimatedVisibility(
                    visible = visible.value,
                    enter = enterTransition(),
                    exit = exitTransition(),
                ) {
                    // The title includes the provider name, the button labels are resource ids
                    // carried by the message, and extraText is null unless hasExtraText is set.
                    ActionToastButtons(
                        modifier = Modifier
                            .semantics { liveRegion = LiveRegionMode.Assertive }
                            .testTag("afterClickToast"),
                        title = stringResource(id = Strings.AFTER_CLICK_PROVIDER_TITLE, message.provider),
                        positiveText = stringResource(message.positiveText),
                        negativeText = stringResource(message.negativeText),
                        onActionClick = { action: AfterClickMessageAction ->
                            scope.launch {
                                // Hiding first starts the exit animation. Reporting first could
                                // change the state and remove this branch before the animation
                                // runs.
                                visible.value = false
                                // let the exit animation finish before reporting the click
                                delay(TRANSITION_ANIMATION_DURATION)
                                viewModel.onActionToastClick(
                                    clickData = action,
                                    providerName = message.provider,
                                    afterClickSource = AfterClickCloseType.Toaster,
                                )
                            }
                        },
                        extraText = stringResource(Strings.AFTER_CLICK_STILL_LOOKING).takeIf { message.hasExtraText },
                    )
                }
            }
            is ToastShow.PriceAlertToastShow -> {
                val scope = rememberCoroutineScope()
                val visible = remember { mutableStateOf(false) }

                LaunchedEffect(message) {
                    visible.value = true
                }

                AnimatedVisibility(
                    visible = visible.value,
                    modifier = Modifier
                        .semantics { liveRegion = LiveRegionMode.Assertive },
                    enter = enterTransition(),
                    exit = exitTransition(),
                ) {
                    // The checked state comes from the message, so the toggle shows a new value
                    // only after the view model emits an updated message.
                    ActionToastToggle(
                        title = stringResource(Strings.AFTER_CLICK_SET_PRICE_ALERTS),
                        toggleText = stringResource(Strings.AFTER_CLICK_SET_PRICE_ALERTS_TOGGLE),
                        checked = message.isChecked,
                        onActionClick = { action: AfterClickMessageAction ->
                            if (action == AfterClickMessageAction.Close) {
                                // Only Close animates out before it is reported, using the same
                                // hide-then-wait order as the button toast.
                                scope.launch {
                                    visible.value = false
                                    delay(TRANSITION_ANIMATION_DURATION)
                                    viewModel.onActionToastClick(
                                        clickData = action,
                                        providerName = message.provider,
                                        afterClickSource = AfterClickCloseType.PriceAlert,
                                    )
                                }
                            } else {
                                // Other actions, such as the toggle, are reported at once and the
                                // toast stays visible. A new unequal message reruns the effect,
                                // but visible is already true, so it does not animate in again.
                                viewModel.onActionToastClick(
                                    clickData = action,
                                    providerName = message.provider,
                                    afterClickSource = AfterClickCloseType.PriceAlert,
                                )
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * The initial offset is the toast's full height, so a 120 px tall toast starts 120 px below
     * its place and slides up while fading in over 200 ms.
     */
    private fun enterTransition() =
        slideInVertically(
            animationSpec = tween(durationMillis = TRANSITION_ANIMATION_DURATION.toInt()),
            initialOffsetY = { it },
        ) + fadeIn(
            animationSpec = tween(durationMillis = TRANSITION_ANIMATION_DURATION.toInt()),
        )

    /**
     * Mirrors the enter transition: the toast slides down by its full height while fading out over
     * the same 200 ms.
     */
    private fun exitTransition() =
        slideOutVertically(
            animationSpec = tween(durationMillis = TRANSITION_ANIMATION_DURATION.toInt()),
            targetOffsetY = { it },
        ) + fadeOut(
            animationSpec = tween(durationMillis = TRANSITION_ANIMATION_DURATION.toInt()),
        )
}
