package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.valentinilk.shimmer.shimmer
import brivelio.icons.BrivelioIcons
import com.valentinilk.shimmer.Shimmer

@Composable
private fun CompletedProgress(text: String, icon: IconPainter?) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall),
    ) {
        BrivelioText(
            text = text,
            style = BrivelioProgressIndicatorDefaults.textStyle,
            maxLines = 1,
            modifier = Modifier.padding(start = BrivelioThemeAccessors.gap.medium),
        )
        // With a null icon, the row holds only the text.
        icon?.let {
            BrivelioIcon(
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.large),
                icon = icon,
                tint = BrivelioThemeAccessors.colorScheme.foregroundPositiveDefault,
            )
        }
    }
}

@Composable
private fun CompletedWithErrorProgress(text: String, icon: IconPainter?) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall),
    ) {
        BrivelioText(
            text = text,
            style = BrivelioProgressIndicatorDefaults.textStyle,
            maxLines = 1,
            modifier = Modifier.padding(start = BrivelioThemeAccessors.gap.medium),
        )
        icon?.let {
            // Same layout as CompletedProgress. Only the tint differs, negative instead of
            // positive.
            BrivelioIcon(
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.large),
                icon = icon,
                tint = BrivelioThemeAccessors.colorScheme.foregroundNegativeDefault,
            )
        }
    }
}

/**
 * The default shimmer config is remembered, so it survives recomposition instead of being rebuilt
 * each time.
 */
@Composable
private fun InProgress(
    text: String,
    hideLinearProgressBar: Boolean,
    shimmerTheme: Shimmer = rememberBrivelioShimmer(BrivelioProgressIndicatorDefaults.progressShimmerTheme),
) {
    // The Box stacks its children, so the text is drawn over the progress bar rather than beside
    // it. With the bar hidden, only the shimmering text remains.
    Box(modifier = Modifier) {
        if (!hideLinearProgressBar) {
            BrivelioLinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth(),
            )
        }
        // Declared after the bar so it paints on top. CenterStart keeps it vertically centred on
        // the bar.
        BrivelioText(
            text = text,
            style = BrivelioProgressIndicatorDefaults.textStyle,
            maxLines = 1,
            modifier =
            Modifier
                .padding(start = BrivelioThemeAccessors.gap.medium)
                .align(Alignment.CenterStart)
                .shimmer(shimmerTheme),
        )
    }
}

/**
 * A horizontal progress indicator component.
 *
 * Displays an in-progress state (linear progress bar and text) or a completed state (text + icon) based on [isCompleted]
 * and [hasError] properties.
 *
 * @param modifier The modifier to be applied to the progress indicator.
 * @param inProgressText The text to display while the operation is in progress.
 * @param completedText The text to display when the operation is completed.
 * @param completedIcon The icon to display when the operation is completed. Can be null.
 * @param isCompleted Whether the operation is completed.
 * @param hasError Whether the operation has resulted in an error. Takes precedence over [isCompleted].
 * @param hideLinearProgressBar Whether to hide the linear progress bar. Only relevant if [isCompleted] is false.
 */
@Composable
fun BrivelioHorizontalProgressIndicator(
    modifier: Modifier = Modifier,
    inProgressText: String,
    completedText: String = BrivelioProgressIndicatorDefaults.completedText(),
    completedIcon: IconPainter? = BrivelioProgressIndicatorDefaults.completedIcon(),
    isCompleted: Boolean = false,
    hasError: Boolean = false,
    hideLinearProgressBar: Boolean = false,
) {
    // The animation keys only on isCompleted. hasError is read inside the lambda, so flipping
    // hasError while isCompleted stays the same swaps the content with no transition.
    AnimatedContent(
        targetState = isCompleted,
        modifier = modifier
            .height(BrivelioProgressIndicatorDefaults.preferredHeight)
            .fillMaxWidth(),
        label = "ProgressIndicatorDoneAnimation",
    ) { done ->
        if (hasError) {
            // Checked before done, so an error shows even while isCompleted is false. It reuses
            // completedText and completedIcon, so callers must pass error wording and an error
            // icon through those parameters.
            CompletedWithErrorProgress(completedText, completedIcon)
        } else if (done) {
            CompletedProgress(completedText, completedIcon)
        } else {
            InProgress(inProgressText, hideLinearProgressBar)
        }
    }
}

@Composable
internal fun BrivelioProgressIndicatorPreviewLayout() {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center,
    ) {
        BrivelioSpacer(size = SpacerSize.Medium)
        BrivelioHorizontalProgressIndicator(inProgressText = "Searching for lower prices…")
        BrivelioSpacer(size = SpacerSize.Medium)
        BrivelioHorizontalProgressIndicator(inProgressText = "Loading...", isCompleted = true)
        BrivelioSpacer(size = SpacerSize.Medium)
        // Overrides text and icon, because the error branch would otherwise show the default
        // completed text and icon.
        BrivelioHorizontalProgressIndicator(
            inProgressText = "Loading...",
            completedText = "Loading failed",
            completedIcon = IconPainter(BrivelioIcons.Utilities.wifiNa),
            isCompleted = true,
            hasError = true,
        )
    }
}

@Composable
private fun BrivelioButtonsPreview(
    item: ThemeItem,
) {
    BrivelioThemePreview(item) {
        BrivelioProgressIndicatorPreviewLayout()
    }
}
