/*
 * Shows a search form inside a dialog pinned to the top of the screen, with its own enter and exit
 * animations in place of the window's. The caller drives it through isVisible. A remembered flag
 * keeps the dialog composed after isVisible turns false, until the exit animation has removed the
 * card. DialogContent builds the card: a header with a title and a close button, then the caller's
 * form and a search button, which scroll together. getDialogWindow reaches the platform window so
 * the dialog can drop its default window animation and sit at the top.
 */
package com.pelratra.android.search.common.ui.inlineform

import android.view.Gravity
import android.view.Window
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.window.core.layout.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.LocalWindowSizeClass
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.search.common.R
import brivelio.icons.BrivelioIcons.Navigation

/**
 * Never hides itself. A dismiss request or a close tap only calls onDismiss, so the caller must
 * set isVisible to false for the exit animation to run.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InlineSearchFormDialog(
    onSearchClicked: () -> Unit,
    isVisible: Boolean,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // if dialog visibility is true, display the animated dialog
    var showContent by remember { mutableStateOf(false) }
    // Keyed on isVisible, so it reruns on each change but only switches the dialog on. Switching
    // off is left to the dispose step below, so the exit animation can finish first.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            showContent = true
        }
    }

    // Stays true after isVisible becomes false. The dialog remains composed while
    // AnimatedVisibility plays its exit.
    if (showContent) {
        BasicAlertDialog(
            onDismissRequest = onDismiss,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(Alignment.Top),
        ) {
            val dialogWindow = getDialogWindow()
            // adjusts the dialog window by removing the style animations
            // and setting the gravity to top
            SideEffect {
                // SideEffect runs after every successful composition of this content, so these
                // window settings are reapplied each time. When no dialog window is found, nothing
                // is changed.
                if (dialogWindow != null) {
                    // Passing -1 leaves the window with no animation resource of its own, so only
                    // the Compose transitions below are seen.
                    dialogWindow.setWindowAnimations(-1)
                    dialogWindow.setGravity(Gravity.TOP)
                }
            }
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(Alignment.Top),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Starts false and flips on the first frame, so AnimatedVisibility first sees the
                // card as hidden. That is what makes the enter transition play when the dialog
                // opens.
                var animateIn by remember { mutableStateOf(false) }
                // start the enter animation once the dialog is shown
                LaunchedEffect(Unit) {
                    animateIn = true
                }
                // Both must be true. When isVisible goes false, the exit transition runs while
                // animateIn stays true. If isVisible becomes true again mid-exit, the card
                // animates back in without being disposed.
                AnimatedVisibility(
                    visible = animateIn && isVisible,
                    enter = enterAnimation(),
                    exit = exitAnimation(),
                ) {
                    // Only the compact width class gets a full-width card. Every other width class
                    // gets a fixed 600dp card.
                    val isCompact = LocalWindowSizeClass.current.windowWidthSizeClass == WindowWidthSizeClass.COMPACT
                    val shadowedModifier = Modifier
                        .padding(vertical = BrivelioThemeAccessors.gap.tiny)
                        // consume taps on the content so they are not handled by the dialog background
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = { })
                        }
                        .shadow(BrivelioThemeAccessors.elevations.level4, BrivelioThemeAccessors.shapes.large)
                    // For example, on a medium or expanded window the card is 600dp wide and
                    // centered by the enclosing TopCenter Box.
                    val sizedModifier = if (isCompact) shadowedModifier.fillMaxWidth() else shadowedModifier.width(600.dp)

                    // The shape clip comes before the background, so the surface colour is painted
                    // only inside the rounded large shape that the shadow also uses.
                    Box(
                        modifier = sizedModifier
                            .clip(BrivelioThemeAccessors.shapes.large)
                            .background(MaterialTheme.colorScheme.surface),
                        contentAlignment = Alignment.Center,
                    ) {
                        DialogContent(onDismiss, content, onSearchClicked)
                    }
                    // hide the dialog once the exit animation has removed the content
                    DisposableEffect(Unit) {
                        // Fires once AnimatedVisibility has finished its exit and dropped this
                        // content. It also fires if the whole dialog leaves composition, and in
                        // both cases showContent is reset so the next isVisible change starts
                        // fresh.
                        onDispose {
                            showContent = false
                        }
                    }
                }
            }
        }
    }

}

/**
 * Combines three effects. Over 100 ms the card shrinks toward its top center to 80% of its width
 * and 20% of its height, so a 1000x500 card ends at 800x100. It also slides up by 16 pixels and
 * fades out with the default spec.
 */
@Composable
private fun exitAnimation(): ExitTransition {
    return shrinkOut(
        animationSpec = tween(100),
        shrinkTowards = Alignment.TopCenter,
        targetSize = { IntSize((it.width * 0.8).toInt(), (it.height * 0.2).toInt()) },
    ) + slideOutVertically(targetOffsetY = { -16.dp.value.toInt() }) + fadeOut()
}

/**
 * The fade uses a very stiff spring, so the card becomes opaque almost at once. The scale starts
 * at 0.8 from the top center (0.5, 0) and uses a 0.5 damping ratio, so it overshoots full size
 * before settling.
 */
@Composable
private fun enterAnimation(): EnterTransition {
    return fadeIn(spring(stiffness = 10000f)) +
        scaleIn(
            spring(dampingRatio = 0.5f, stiffness = 400f),
            initialScale = 0.8f,
            transformOrigin = TransformOrigin(0.5f, 0f),
        )
}

/**
 * Lays out a fixed 48dp header above a scrolling body. The title stays visible while the caller's
 * form and the search button scroll beneath it.
 */
@Composable
private fun DialogContent(
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
    onSearchClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .wrapContentSize(Alignment.TopCenter)
            .background(
                BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt,
                BrivelioThemeAccessors.shapes.medium,
            )
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            contentAlignment = Alignment.Center,
        ) {
            BrivelioText(
                text = stringResource(R.string.INLINE_DIALOG_TITLE_EDIT_YOUR_SEARCH),
                modifier = Modifier.fillMaxWidth().wrapContentHeight(Alignment.CenterVertically),
                textAlign = TextAlign.Center,
                style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Gives a 48dp touch target at the start edge, drawn over the full-width title.
            // Clicking it calls the same onDismiss as a dialog dismiss request.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterStart)
                    .clickable { onDismiss() }
            ) {
                BrivelioIcon(
                    Navigation.close,
                    Modifier
                        .align(Alignment.Center)
                        .size(24.dp)
                        .padding(BrivelioThemeAccessors.gap.tiny),
                    contentDescription = stringResource(R.string.ACCESSIBILITY_SIMPLE_CLOSE),
                    tint = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                )
            }
        }
        // Puts the caller's content and the search button in one scrolling column, so a tall form
        // never pushes the button out of reach.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            content()
            BrivelioButton(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = BrivelioThemeAccessors.gap.medium,
                        vertical = BrivelioThemeAccessors.gap.small,
                    ),
                onSearchClicked,
                stringResource(R.string.SEARCH),
                style = BrivelioButtonStyle.Solid.Progress,
                width = BrivelioWidth.Stretched,
            )
        }
    }
}

/**
 * Inside a Compose dialog, the hosting view's parent provides the dialog's window. Returns null
 * when the current view's parent is not a DialogWindowProvider.
 */
@Composable
fun getDialogWindow(): Window? = (LocalView.current.parent as? DialogWindowProvider)?.window
