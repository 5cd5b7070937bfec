/*
 * Composables that draw toast-style message cards in four layouts: a title with two or three
 * answer buttons, a title with a link button, a title with a switch, and a title with an icon.
 * Every card shares the same raised, rounded surface. Every card reports what the user did through
 * one callback that takes an AfterClickMessageAction, so callers handle all layouts in a single
 * place. The button, toggle and icon cards also put a close icon in the corner; a shared click
 * modifier makes that icon report Close. The previews at the end render each layout with sample
 * text.
 */
package com.pelratra.android.details.flight.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.brivelioRipple
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSwitch
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonDefaults
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.details.flight.FlightResourceIds
import brivelio.icons.BrivelioIcons

/**
 * UI tests find the answer buttons and the switch by these strings, so renaming a value breaks any
 * test that looks it up by text.
 */
internal const val ACTION_TOAST_BUTTON_POSITIVE_TAG = "ActionToastButtonPositive"
internal const val ACTION_TOAST_BUTTON_NEGATIVE_TAG = "ActionToastButtonNegative"
internal const val ACTION_TOAST_BUTTON_EXTRA_TAG = "ActionToastButtonExtra"
internal const val TOGGLE_TOAST_TAG = "TOGGLE_TOAST_TAG"

/**
 * Shows the title and close icon in one row, with the answer buttons in a second row. The click on
 * Positive, Negative or Extra is passed straight to onActionClick; the card keeps no state of its
 * own.
 */
@Composable
internal fun ActionToastButtons(
	modifier: Modifier = Modifier,
	title: String,
	positiveText: String,
	negativeText: String,
	onActionClick: (AfterClickMessageAction) -> Unit,
	extraText: String? = null
) {
	// The background comes before the padding, so the padding lies inside the rounded surface.
	// Only start and bottom padding are set because the title's top padding and the close icon's
	// own padding supply the space on the other sides.
	Column(
		modifier = modifier
			.background(
				color = BrivelioThemeAccessors.colorScheme.elevationSuperSurface,
				shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.medium)
			)
			.padding(start = BrivelioThemeAccessors.gap.small, bottom = BrivelioThemeAccessors.gap.small),
	) {
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceBetween,
		) {
			BrivelioText(
				text = title,
				modifier = Modifier
					.weight(1.0f)
					.padding(top = BrivelioThemeAccessors.gap.small, bottom = BrivelioThemeAccessors.gap.medium),
				color = BrivelioThemeAccessors.colorScheme.elevationSuperContentDefault,
				style = BrivelioThemeAccessors.typography.bodyMediumEmphasis
			)
			// Clipping before the click modifier keeps the ripple inside a circle. The padding
			// comes after the click modifier, so the touch area is larger than the small icon.
			DismissButton(
				modifier = Modifier
					.clip(CircleShape)
					.closeClick(onActionClick)
					.padding(BrivelioThemeAccessors.gap.small)
			)
		}
		// IntrinsicSize.Min, together with fillMaxHeight on each button, makes all buttons as tall
		// as the tallest one. For example, if the extra label wraps to three lines, Positive and
		// Negative stretch to that height.
		Row(
			modifier = Modifier
				.padding(end = BrivelioThemeAccessors.gap.small)
				.height(IntrinsicSize.Min),
			horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall)
		) {
			BrivelioButton(
				text = positiveText, onClick = { onActionClick(AfterClickMessageAction.Positive) },
				modifier = Modifier
					.testTag(ACTION_TOAST_BUTTON_POSITIVE_TAG)
					.weight(1.0f)
					.fillMaxHeight(),
				style = BrivelioButtonStyle.Solid(BrivelioVariant.Action, BrivelioButtonDefaults.verySmallContentPadding)
			)
			BrivelioButton(
				text = negativeText, onClick = { onActionClick(AfterClickMessageAction.Negative) },
				modifier = Modifier
					.testTag(ACTION_TOAST_BUTTON_NEGATIVE_TAG)
					.weight(1.0f)
					.fillMaxHeight(),
				style = BrivelioButtonStyle.Solid(BrivelioVariant.Action, BrivelioButtonDefaults.verySmallContentPadding)
			)
			// The third button appears only when extraText is non-null; an empty string still
			// draws a button. Each button has weight 1, so two buttons get half the row width each
			// and three get a third each. maxLines lets the extra label wrap over as many lines as
			// it needs.
			if (extraText != null) {
				BrivelioButton(
					text = extraText, onClick = { onActionClick(AfterClickMessageAction.Extra) },
					modifier = Modifier
						.testTag(ACTION_TOAST_BUTTON_EXTRA_TAG)
						.weight(1.0f)
						.fillMaxHeight(),
					style = BrivelioButtonStyle.Solid(BrivelioVariant.Action, BrivelioButtonDefaults.verySmallContentPadding),
					maxLines = Int.MAX_VALUE
				)
			}
		}
	}
}

/**
 * A single-row card with no close icon, so the only action it can report is Link.
 */
@Composable
internal fun ActionToastLink(
	modifier: Modifier = Modifier,
	title: String,
	linkText: String,
	onActionClick: (AfterClickMessageAction) -> Unit,
) {
	Row(
		modifier = modifier
			.fillMaxWidth()
			.background(
				color = BrivelioThemeAccessors.colorScheme.elevationSuperSurface,
				shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.medium)
			)
			.padding(start = BrivelioThemeAccessors.gap.small),
		verticalAlignment = Alignment.CenterVertically
	) {
		BrivelioText(
			text = title,
			modifier = Modifier.weight(1.0f)
				.padding(vertical = BrivelioThemeAccessors.gap.small),
			color = BrivelioThemeAccessors.colorScheme.elevationSuperContentDefault,
			style = BrivelioThemeAccessors.typography.bodyMediumEmphasis
		)
		// Sets LocalContentColor for the link button's subtree to the action content colour, so
		// the transparent button stands out from the title text.
		CompositionLocalProvider(
			LocalContentColor provides BrivelioThemeAccessors.colorScheme.elevationSuperContentActionDefault
		) {
			BrivelioButton(
				text = linkText,
				onClick = { onActionClick(AfterClickMessageAction.Link) },
				style = BrivelioButtonStyle.TransparentStyle.Transparent(
					BrivelioThemeAccessors.typography.bodyMediumEmphasis,
				)
			)
		}
	}
}

/**
 * The switch does not hold its own state: it shows the checked value the caller passes in. A flip
 * reports Toggle with the new value, so the caller must pass back the updated checked value, or
 * the switch snaps back on the next recomposition.
 */
@Composable
internal fun ActionToastToggle(
	modifier: Modifier = Modifier,
	title: String,
	toggleText: String,
	checked: Boolean,
	onActionClick: (AfterClickMessageAction) -> Unit,
) {
	Column(
		modifier = modifier
			.background(
				color = BrivelioThemeAccessors.colorScheme.elevationSuperSurface,
				shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.medium)
			)
			.padding(start = BrivelioThemeAccessors.gap.medium),
		verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium)
	) {
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceBetween
		) {
			BrivelioText(
				text = title,
				modifier = Modifier
					.weight(1.0f)
					.padding(top = BrivelioThemeAccessors.gap.medium),
				color = BrivelioThemeAccessors.colorScheme.elevationSuperContentDefault,
				style = BrivelioThemeAccessors.typography.bodyMedium
			)
			DismissButton(
				modifier = Modifier
					.clip(CircleShape)
					.closeClick(onActionClick)
					.padding(BrivelioThemeAccessors.gap.medium)
			)
		}
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(end = BrivelioThemeAccessors.gap.medium, bottom = BrivelioThemeAccessors.gap.medium)
				.background(
					color = BrivelioThemeAccessors.colorScheme.backgroundActionHover,
					shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.small)
				)
				.padding(horizontal = BrivelioThemeAccessors.gap.medium),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			BrivelioText(
				text = toggleText,
				modifier = Modifier
					.padding(vertical = BrivelioThemeAccessors.gap.verySmall),
				color = BrivelioThemeAccessors.colorScheme.elevationSuperContentDefault,
				style = BrivelioThemeAccessors.typography.bodyMediumEmphasis
			)
			// The string is read here, in composable scope, because the semantics block below is
			// not a composable lambda and cannot call stringResource.
			val toggleDescription = stringResource(FlightResourceIds.Strings.ACCESSIBILITY_TOGGLE_PRICE_ALERT)
			BrivelioSwitch(
				checked = checked,
				onCheckedChange = { onActionClick(AfterClickMessageAction.Toggle(it)) },
				modifier = Modifier
					.semantics {
						contentDescription = toggleDescription
					}
					.testTag(TOGGLE_TOAST_TAG)
			)
		}
	}
}

/**
 * The icon slot is drawn before the title in a weighted inner row, which leaves the close icon at
 * the far end whatever the title length.
 */
@Composable
internal fun ActionToastIcon(
	modifier: Modifier = Modifier,
	title: String,
	icon: @Composable () -> Unit,
	onActionClick: (AfterClickMessageAction) -> Unit,
) {
	Row(
		modifier = modifier
			.fillMaxWidth()
			.background(
				color = BrivelioThemeAccessors.colorScheme.elevationSuperSurface,
				shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.medium)
			)
			.padding(start = BrivelioThemeAccessors.gap.small),
	) {
		Row(
			modifier = Modifier
				.weight(1.0f)
				.padding(vertical = BrivelioThemeAccessors.gap.medium),
			horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.small),
			verticalAlignment = Alignment.CenterVertically,
		) {
			icon()

			BrivelioText(
				text = title,
				color = BrivelioThemeAccessors.colorScheme.elevationSuperContentDefault,
				style = BrivelioThemeAccessors.typography.bodyMediumEmphasis
			)
		}

		// This close icon uses medium padding, so its touch area is larger than in the buttons
		// card, which uses small padding.
		DismissButton(
			modifier = Modifier
				.clip(CircleShape)
				.closeClick(onActionClick)
				.padding(BrivelioThemeAccessors.gap.medium)
		)
	}
}

// Makes the element clickable with a ripple and reports a Close action.
@Composable
private fun Modifier.closeClick(onActionClick: (AfterClickMessageAction) -> Unit): Modifier {
	// Kept across recompositions so that an ongoing press and its ripple are not lost when the
	// card redraws.
	val interactionSource = rememberInteractionSource()
	// The ripple uses the alternate app-surface colour so it shows against the raised card
	// surface.
	val indication = brivelioRipple(BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt)
	return this
		.clickable(
			interactionSource = interactionSource,
			indication = indication,
			onClick = { onActionClick(AfterClickMessageAction.Close) },
		)
}

/**
 * mergeDescendants turns the box and its icon into one accessibility node, read as a button with
 * the close label. Click handling is not set here; it comes from the modifier the caller passes
 * in.
 */
@Composable
private fun DismissButton(modifier: Modifier) {
	val text = stringResource(FlightResourceIds.Strings.ACCESSIBILITY_SIMPLE_CLOSE)
	Box(
		modifier = modifier
			.semantics(mergeDescendants = true) {
				contentDescription = text
				role = Role.Button
			},
		contentAlignment = Alignment.Center
	) {
		BrivelioIcon(
			painter = rememberVectorPainter(BrivelioIcons.MaterialIcons.close),
			modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.small),
			tint = BrivelioThemeAccessors.colorScheme.elevationSuperContentDefault
		)
	}
}

/**
 * The preview draws inside BrivelioThemePreview for the given themeItem, with a long title and an
 * extra label, to check wrapping and equal button heights.
 */
@Preview
@Composable
private fun ActionToastWithExtraPreview(
	themeItem: ThemeItem,
) {
	BrivelioThemePreview(themeItem) {
		ActionToastButtons(
			title = "How was eDreams? How was eDreams? How was eDreams? How was eDreams? How was eDreams?",
			positiveText = "👍",
			negativeText = "👎",
			onActionClick = {},
			extraText = "still looking for a flight to the moon"
		)
	}
}

@Preview
@Composable
private fun ActionToastNoExtraPreview() {
	// The same card with a short title and no extra text, so only the two answer buttons share the
	// row.
	BrivelioTheme {
		ActionToastButtons(title = "How was eDreams?", positiveText = "👍", negativeText = "👎", onActionClick = {})
	}
}

@Preview
@Composable
private fun ActionToastWithLongStringPreview() {
	// The arguments are passed by position in declaration order: modifier, title, positiveText,
	// negativeText. This preview has no theme wrapper.
	ActionToastButtons(
		Modifier,
		"How was eDreams? How was eDreams? How was eDreams? How was eDreams? How was eDreams?",
		"👍",
		"👎",
		onActionClick = {},
		extraText = "still looking for a flight to the moon"
	)
}

/**
 * Has a long title, to check that it wraps beside the link button, which keeps its width.
 */
@Preview
@Composable
private fun ActionToastLinkPreview() {
	ActionToastLink(
		title = "All set. We’ll let you know if prices change for your SYD–BER flight.",
		linkText = "Manage",
		onActionClick = {}
	)
}

@Preview
@Composable
private fun ActionToastIconPreview() {
	// The icon slot here is plain text, which shows that any composable can fill it.
	ActionToastIcon(
		title = "Thanks for letting us know. Enjoy your flight.",
		icon = {
			BrivelioText(
				text = "👍",
				color = BrivelioThemeAccessors.colorScheme.elevationSuperContentDefault,
				style = BrivelioThemeAccessors.typography.bodyMediumEmphasis
			)
		},
		onActionClick = { }
	)
}

@Preview
@Composable
private fun ActionToastTogglePreview() {
	// Shows the switch in the unchecked state; with an empty callback, a flip has no effect in the
	// preview.
	ActionToastToggle(
		title = "Set Price Alerts for this route and be notified if the price changes.",
		toggleText = "Track prices",
		checked = false,
		onActionClick = {}
	)
}
