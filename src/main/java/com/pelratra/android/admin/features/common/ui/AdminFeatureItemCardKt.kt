/*
 * Renders one admin feature entry as an outlined card, with a description column on the left and a
 * value area on the right. AdminFeatureItemCard lays out the row from AdminFeatureDescription and
 * AdminFeatureValue. The value area shows a switch for boolean values and a small text card for
 * other values, and a spinner is drawn over it while the item loads. Clicking the card hides the
 * soft keyboard and then passes the item to the caller. The card is disabled while loading, so the
 * caller gets no clicks until isLoading turns false.
 */
package com.pelratra.android.admin.features.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CircularProgressIndicatorSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBadge
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBadgeVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCircularProgressIndicator
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSwitch
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.R

@Composable
fun AdminFeatureItemCard(item: AdminFeatureItem, onClickItem: (AdminFeatureItem) -> Unit) {
    // The controller can be null when no keyboard is available, so hide is called with a safe call
    // and a missing controller only skips that step.
    val keyboard = LocalSoftwareKeyboardController.current
    BrivelioCard(
        enabled = !item.isLoading,
        onClick = {
            keyboard?.hide()
            onClickItem(item)
        },
        style = BrivelioStyle.Outline,
    ) {
        // The description takes weight 1f, so it fills the width the value area leaves and long
        // text wraps instead of pushing the value off the card.
        Row(modifier = Modifier.padding(BrivelioThemeAccessors.gap.small), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            AdminFeatureDescription(item)
            BrivelioHorizontalSpacer(SpacerSize.VerySmall)
            AdminFeatureValue(item)
        }
    }
}

@Composable
fun AdminFeatureValue(item: AdminFeatureItem) {
    // The Box stacks its children at the centre, so the spinner and the switch share one spot.
    Box(
        contentAlignment = Alignment.Center,
    ) {
        if (item.isLoading) {
            BrivelioCircularProgressIndicator(
                size = CircularProgressIndicatorSize.Small,
            )
        }
        // Only BoolValue gets a switch; IntValue and StringValue go to the text card.
        if (item.featureValue is FeatureValue.BoolValue) {
            // The switch stays in place but is hidden while the progress indicator is shown
            BrivelioSwitch(
                modifier = Modifier.alpha(if (item.isLoading) 0f else 1f),
                checked = item.featureValue.value,
            )
        } else {
            // Unlike the switch, the text card is not faded while loading, so the spinner is drawn
            // on top of visible text.
            AdminFeatureCustomValueCard(item.featureValue)
        }
    }
}

@Composable
fun AdminFeatureCustomValueCard(featureValue: FeatureValue) {
    BrivelioCard(
        style = BrivelioStyle.Custom(backgroundColor = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt),

        ) {
        // A null value shows "-", and an IntValue holding 5 shows "5". With one line and a fixed
        // 52 dp height, the card keeps the same height for every value.
        BrivelioText(
            text = featureValue.value?.toString() ?: "-",
            modifier = Modifier
                .padding(
                    horizontal = BrivelioThemeAccessors.gap.tiny,
                    vertical = BrivelioThemeAccessors.gap.verySmall,
                )
                .height(52.dp),
            textAlign = TextAlign.Center,
            style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
            maxLines = 1,
        )
    }
}

/**
 * This is declared on RowScope because Modifier.weight is only available inside a Row.
 */
@Composable
fun RowScope.AdminFeatureDescription(item: AdminFeatureItem) {
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BrivelioText(
            text = item.name,
            style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
        )
        BrivelioVerticalSpacer(SpacerSize.Tiny)
        BrivelioText(
            text = item.description,
            style = BrivelioThemeAccessors.typography.bodySmall,
        )
        // The default line appears only when defaultValue is non-null, drawn at 60% opacity; the
        // preview's "default" renders as "Default: default".
        item.defaultValue?.let {
            BrivelioVerticalSpacer(SpacerSize.VeryTiny)
            BrivelioText(
                text = "Default: $it",
                modifier = Modifier.alpha(0.6f),
                style = BrivelioThemeAccessors.typography.bodySmall,
                maxLines = 2,
            )
        }
        // The badge row and its spacer are added only when at least one problem applies, so
        // healthy items have no empty gap.
        if (item.isBroken || !item.hasPropMatching) {
            BrivelioVerticalSpacer(SpacerSize.Small)
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                if (item.isBroken) {
                    BrivelioBadge(
                        text = stringResource(R.string.ADMIN_FEATURES_BROKEN),
                        variant = BrivelioBadgeVariant.Negative,
                    )
                    // The spacer follows the broken badge only, so a lone badge has no trailing
                    // gap.
                    BrivelioHorizontalSpacer(SpacerSize.VerySmall)
                }
                if (!item.hasPropMatching) {
                    BrivelioBadge(
                        text = stringResource(R.string.ADMIN_FEATURES_NO_MATCHING_PROP),
                        variant = BrivelioBadgeVariant.Negative,
                    )
                }
            }
        }
    }
}

/**
 * The preview item is loading and has no matching prop. It shows a disabled card, the spinner over
 * a hidden switch, the default line and one negative badge.
 */
@Composable
fun AdminFeatureItemCardPreview(
    theme: ThemeItem,
) {
    BrivelioThemePreview(theme) {
        AdminFeatureItemCard(
            item = AdminFeatureItem(
                name = "SPINNER_COMPONENT_ENABLED",
                description = "Show a spinner in the progress bar",
                featureValue = FeatureValue.BoolValue(true),
                defaultValue = "default",
                isBroken = false,
                hasPropMatching = false,
                isLoading = true,
            ),
            onClickItem = {},
        )
    }
}
