/*
 * Holds composable lambdas that each emit a heading and sample BrivelioText, typed as
 * LazyItemScope extensions so they can be placed as lazy list items, plus a receiver-less preview
 * that wraps TextScreen. Because they live in an object, each lambda is created once and the same
 * instance is reused on every use.
 */
package com.pelratra.android.admin.catalog.ui.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes

object TextScreenSingletons {
    /**
     * The only item styled headerMedium; every other item titles itself with headerSmall.
     */
    internal val textExamplesHeader: @Composable LazyItemScope.() -> Unit = {
        BrivelioText(
            "Text examples",
            style = BrivelioThemeAccessors.typography.headerMedium
        )
    }

    /**
     * Passes neither minFontSize nor maxLines for the long sentence, so its sizing and wrapping
     * follow BrivelioText's defaults; resizableText differs from it only in those two arguments.
     */
    internal val nonResizableText: @Composable LazyItemScope.() -> Unit = {
        BrivelioText(
            "Non Resizable Text",
            style = BrivelioThemeAccessors.typography.headerSmall
        )
        BrivelioText(
            "This is a very long text that should take more than one line and should not be resized",
            style = BrivelioThemeAccessors.typography.bodyLarge,
        )
    }

    /**
     * Caps the sentence at maxLines = 1 with a minFontSize floor of defaultMinFontSize, the same
     * pair of arguments that fixedWidthText reuses.
     */
    internal val resizableText: @Composable LazyItemScope.() -> Unit = {
        BrivelioText(
            "Resizable Text",
            style = BrivelioThemeAccessors.typography.headerSmall
        )
        BrivelioText(
            "This is a very long text that should not take more than one line and should be resized",
            style = BrivelioThemeAccessors.typography.bodyLarge,
            minFontSize = BrivelioTextSizes.defaultMinFontSize,
            maxLines = 1
        )
    }

    /**
     * Puts a short word in a box fixed at 50.dp wide; width comes before background in the
     * modifier chain, so the background fills only that 50.dp box.
     */
    internal val fixedWidthText: @Composable LazyItemScope.() -> Unit = {
        BrivelioText(
            "Resizable Text with fixed width",
            style = BrivelioThemeAccessors.typography.headerSmall
        )
        BrivelioText(
            "Advertisement",
            modifier = Modifier
                .width(50.dp)
                .background(Color.d()),
            style = BrivelioThemeAccessors.typography.bodyLarge,
            minFontSize = BrivelioTextSizes.defaultMinFontSize,
            maxLines = 1
        )
    }

    /**
     * The bottom gap.medium padding separates the title from the sample below it;
     * BrivelioTextWithChangingStyle runs here with its default arguments.
     */
    internal val nonResizableStyleText: @Composable LazyItemScope.() -> Unit = {
        BrivelioText(
            "This is a non resizable text which should change it's style",
            modifier = Modifier.padding(bottom = BrivelioThemeAccessors.gap.medium),
            style = BrivelioThemeAccessors.typography.headerSmall
        )
        BrivelioTextWithChangingStyle()
    }

    /**
     * Differs from nonResizableStyleText only by limited = true.
     */
    internal val resizableTextStyle: @Composable LazyItemScope.() -> Unit = {
        BrivelioText(
            "This is a resizable text which should change it's style if the font size is not already on the smallest possible font size",
            modifier = Modifier.padding(bottom = BrivelioThemeAccessors.gap.medium),
            style = BrivelioThemeAccessors.typography.headerSmall
        )
        BrivelioTextWithChangingStyle(limited = true)
    }

    /**
     * Lacks the LazyItemScope receiver, so it can be invoked outside a lazy list to render the
     * whole TextScreen.
     */
    internal val textScreenPreview: @Composable () -> Unit = {
        TextScreen()
    }
}
