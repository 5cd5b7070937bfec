/*
 * Renders the text-field catalog entries as stateless singleton objects that each expose an invoke
 * operator. All but the preview take a LazyItemScope receiver, so they are meant to be placed as
 * items of a lazy list. The header objects draw a medium header text, and the sample objects draw
 * form, search or outline fields with fixed placeholders and flags. The preview builds
 * TextFieldScreen from a fixed state with no-op callbacks.
 */
package com.pelratra.android.admin.catalog.ui.textfield

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.DropDownItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTrailingContent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.TextFieldStyle
import brivelio.icons.BrivelioIcons
import I.e_2

/**
 * No object holds state, so the caller alone decides their order and how often each is shown.
 */
object TextFieldScreenSingletons {

	object TextFieldScreenPreview {

		@Composable
		operator fun invoke() {
			// The state has userName "John" and a null userNameErrorText, and the callbacks do
			// nothing, so input in the preview changes nothing.
			TextFieldScreen(
				TextFieldUiState(
					userName = "John",
					userNameErrorText = null
				),
				e_2(),
				false,
				remember<(String) -> Unit> { {} },
				remember<(DropDownItem) -> Unit> { {} }
			)
		}

	}

	object SearchStylesHeader {

		@Composable
		operator fun LazyItemScope.invoke() {
			BrivelioText(
				text = "Search styles",
				style = BrivelioTheme.typography.headerMedium
			)
		}

	}

	object FormTextOnlySample {

		@Composable
		operator fun LazyItemScope.invoke() {
			BrivelioFormTextField(
				placeholder = "TextOnly",
				trailingContent = BrivelioTrailingContent.TextOnly
			)
		}

	}

	object FormErrorFieldSample {

		@Composable
		operator fun LazyItemScope.invoke() {
			// This is the TextOnly form sample with errorText added, which makes it the error
			// counterpart of FormTextOnlySample.
			BrivelioFormTextField(
				errorText = "Message here",
				placeholder = "Error",
				trailingContent = BrivelioTrailingContent.TextOnly
			)
		}

	}

	object SearchDefaultSample {

		@Composable
		operator fun LazyItemScope.invoke() {
			BrivelioSearchTextField(
				placeholder = "Default"
			)
		}

	}

	object SearchCompleteSample {

		@Composable
		operator fun LazyItemScope.invoke() {
			BrivelioSearchTextField(
				placeholder = "Complete",
				isExpanded = true
			)
		}

	}

	object ErrorSearchFieldSample {

		@Composable
		operator fun LazyItemScope.invoke() {
			BrivelioSearchTextField(
				placeholder = "Error",
				isError = true
			)
		}

	}

	object OutlineTextFieldSample {

		@Composable
		operator fun LazyItemScope.invoke() {
			// The Outline2 preset is given with remembered no-op callbacks for value change and
			// click.
			BrivelioTextField(
				label = "Outline",
				preset = TextFieldStyle.Preset.Outline2,
				onValueChange = remember<(String) -> Unit> { {} },
				onClick = remember<() -> Unit> { {} }
			)
		}

	}

	object FunctionalExamplesHeader {

		@Composable
		operator fun LazyItemScope.invoke() {
			BrivelioText(
				text = "Functional examples",
				style = BrivelioTheme.typography.headerMedium
			)
		}

	}

	object FormCompleteSample {

		@Composable
		operator fun LazyItemScope.invoke() {
			BrivelioFormTextField(
				placeholder = "Complete",
				trailingContent = BrivelioTrailingContent.IconRight(icon = BrivelioIcons.Utilities.show),
				isExpanded = true
			)
		}

	}

	object FormDisabledSample {

		@Composable
		operator fun LazyItemScope.invoke() {
			// The sample sets isEnabled to false and also passes a messageText.
			BrivelioFormTextField(
				placeholder = "Disabled",
				messageText = "Some message here",
				trailingContent = BrivelioTrailingContent.TextOnly,
				isEnabled = false
			)
		}

	}

	object FromStylesHeader {

		@Composable
		operator fun LazyItemScope.invoke() {
			BrivelioText(
				text = "From styles",
				style = BrivelioTheme.typography.headerMedium
			)
		}

	}

}
