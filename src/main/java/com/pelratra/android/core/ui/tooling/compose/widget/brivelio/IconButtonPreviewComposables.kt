/*
 * Holds composable lambdas as fields so that previews can pass them around as values. One lambda
 * draws the full icon button preview layout. The others are LazyItemScope extensions, and each
 * shows one header label through PreviewHeaderText.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object IconButtonPreviewComposables {

    /**
     * Unlike the header lambdas below, this one takes no receiver, so it can be used outside a
     * lazy list.
     */
    val IconButtonPreviewLambda: @Composable () -> Unit = {
        IconButtonPreviewLayout()
    }

    /**
     * This passes an empty string instead of a named label, unlike every other header lambda here.
     */
    val EmptyLabelPreviewLambda: @Composable LazyItemScope.() -> Unit = {
        PreviewHeaderText("")
    }

    val SmallPreviewLambda: @Composable LazyItemScope.() -> Unit = {
        PreviewHeaderText("Small")
    }

    val LargePreviewLambda: @Composable LazyItemScope.() -> Unit = {
        PreviewHeaderText("Large")
    }

    val DisabledPreviewLambda: @Composable LazyItemScope.() -> Unit = {
        PreviewHeaderText("Disabled")
    }

    val SolidBasePreviewLambda: @Composable LazyItemScope.() -> Unit = {
        PreviewHeaderText("Solid Base")
    }

    val ActionPreviewLambda: @Composable LazyItemScope.() -> Unit = {
        PreviewHeaderText("Action")
    }

    val NavigationPreviewLambda: @Composable LazyItemScope.() -> Unit = {
        PreviewHeaderText("Navigation")
    }

    val SurfacePreviewLambda: @Composable LazyItemScope.() -> Unit = {
        PreviewHeaderText("Surface")
    }

    val OutlinePreviewLambda: @Composable LazyItemScope.() -> Unit = {
        PreviewHeaderText("Outline")
    }

    val TextPreviewLambda: @Composable LazyItemScope.() -> Unit = {
        PreviewHeaderText("Text")
    }
}
