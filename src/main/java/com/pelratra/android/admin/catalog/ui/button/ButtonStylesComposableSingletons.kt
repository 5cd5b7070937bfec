/*
 * Holds a fixed set of button samples for a catalog screen as composable lambdas kept in fields of
 * a single object. Ten of them take a LazyItemScope receiver, so they can only be invoked from
 * lazy list item content; one takes no receiver and just renders ButtonsScreen. Each field is
 * private and reached through a matching internal getter that returns it unchanged. Every sample
 * passes an empty onClick, so tapping does nothing, and text labels are resolved through
 * stringResource with ThemeSettingKey keys when the lambda composes.
 */
package com.pelratra.android.admin.catalog.ui.button

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.images.ThemeSettingKey
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldBackground
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.IconButtonSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSide
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import brivelio.icons.BrivelioIcons

/**
 * Objects of this class are used to cache composable lambdas in the value of the properties.
 * If the property is initialized inside a @Composable function then the cached value becomes a
 * local variable that might not exist in subsequent composition. Instead, use one of the composable
 * lambdas from this object.
 */
public object ButtonStylesComposableSingletons {
    /**
     * Large icon-only button with the Outline2 field background, contrasting with the
     * default-sized sample further down.
     */
    private var lambda_minus_241252102: @Composable (LazyItemScope.() -> Unit) = {
        BrivelioIconButton(
                onClick = {  },
                icon = BrivelioIcons.Utilities.search,
                size = IconButtonSize.Large,
                style = FieldBackground.Outline2
        )
    }

    /**
     * Same icon and size as the previous sample, with only the style changed to Solid.action, so
     * the pair isolates the effect of FieldBackground.
     */
    private var lambda_621052059: @Composable (LazyItemScope.() -> Unit) = {
        BrivelioIconButton(
                onClick = {  },
                icon = BrivelioIcons.Utilities.search,
                size = IconButtonSize.Large,
                style = FieldBackground.Solid.action
        )
    }

    /**
     * Sets width to BrivelioWidth.Stretched, unlike every other sample here, which leaves width at
     * its default, and combines it with text, icon and Outline2.
     */
    private var lambda_minus_224698593: @Composable (LazyItemScope.() -> Unit) = {
        BrivelioButton(
                onClick = {  },
                text = stringResource(ThemeSettingKey.CATALOG_STRETCHED_BUTTON),
                icon = BrivelioIcons.Utilities.search,
                width = BrivelioWidth.Stretched,
                style = BrivelioButtonStyle.Outline2
        )
    }

    /**
     * Only the icon is given, so size and style take BrivelioIconButton's defaults, which serve as
     * the baseline for the two sized and styled variants above.
     */
    private var lambda_1483356220: @Composable (LazyItemScope.() -> Unit) = {
        BrivelioIconButton(
                onClick = {  },
                icon = BrivelioIcons.Utilities.search
        )
    }

    /**
     * Shares the Outline2 style with the stretched sample but has no icon and default width, so
     * the two differ by exactly those settings.
     */
    private var lambda_637605568: @Composable (LazyItemScope.() -> Unit) = {
        BrivelioButton(
                onClick = {  },
                text = stringResource(ThemeSettingKey.CATALOG_OUTLINE_BUTTON),
                style = BrivelioButtonStyle.Outline2
        )
    }

    /**
     * Text plus icon with iconSide left at BrivelioButton's default, which gives the baseline to
     * compare against the End placement in the next sample.
     */
    private var lambda_1499909729: @Composable (LazyItemScope.() -> Unit) = {
        BrivelioButton(
                onClick = {  },
                text = stringResource(ThemeSettingKey.CATALOG_SOLID_ACTION_BUTTON),
                icon = BrivelioIcons.Utilities.search,
                style = BrivelioButtonStyle.Solid.action
        )
    }

    /**
     * BrivelioSide.End places the icon after the text; the other samples here omit iconSide.
     */
    private var lambda_minus_1932753406: @Composable (LazyItemScope.() -> Unit) = {
        BrivelioButton(
                onClick = {  },
                text = stringResource(ThemeSettingKey.CATALOG_SOLID_NEGATIVE_BUTTON),
                icon = BrivelioIcons.Utilities.search,
                iconSide = BrivelioSide.End,
                style = BrivelioButtonStyle.Solid.negative
        )
    }

    /**
     * Uses TransparentStyle.Base as a plain reference, whereas the following sample calls
     * Transparent() to build its style.
     */
    private var lambda_minus_1087002754: @Composable (LazyItemScope.() -> Unit) = {
        BrivelioButton(
                onClick = {  },
                text = stringResource(ThemeSettingKey.CATALOG_TEXT_BUTTON),
                style = BrivelioButtonStyle.TransparentStyle.Base
        )
    }

    /**
     * Transparent() is called with no arguments each time this lambda composes, so whatever
     * defaults that call has decide the look.
     */
    private var lambda_minus_1949306915: @Composable (LazyItemScope.() -> Unit) = {
        BrivelioButton(
                onClick = {  },
                text = stringResource(ThemeSettingKey.CATALOG_TEXT_TRANSPARENT_BUTTON),
                style = BrivelioButtonStyle.TransparentStyle.Transparent()
        )
    }

    /**
     * Text-only button in the Solid.progress style, the third Solid variant alongside action and
     * negative.
     */
    private var lambda_minus_1368034151: @Composable (LazyItemScope.() -> Unit) = {
        BrivelioButton(
                onClick = {  },
                text = stringResource(ThemeSettingKey.CATALOG_SOLID_BUTTON),
                style = BrivelioButtonStyle.Solid.progress
        )
    }

    /**
     * Unlike the other fields, this one has no LazyItemScope receiver, so it can be composed
     * outside a lazy list and simply renders ButtonsScreen.
     */
    private var lambda_603472513: @Composable (() -> Unit) = @Composable {
        ButtonsScreen()
    }

    /**
     * Nothing in this object reassigns the private var fields, so this getter and the ones below
     * return the same lambda instance on every call.
     */
    internal fun getLambda_minus_241252102(): @Composable (LazyItemScope.() -> Unit) =
            lambda_minus_241252102

    internal fun getLambda_621052059(): @Composable (LazyItemScope.() -> Unit) = lambda_621052059

    internal fun getLambda_minus_224698593(): @Composable (LazyItemScope.() -> Unit) =
            lambda_minus_224698593

    internal fun getLambda_1483356220(): @Composable (LazyItemScope.() -> Unit) = lambda_1483356220

    internal fun getLambda_637605568(): @Composable (LazyItemScope.() -> Unit) = lambda_637605568

    internal fun getLambda_1499909729(): @Composable (LazyItemScope.() -> Unit) = lambda_1499909729

    internal fun getLambda_minus_1932753406(): @Composable (LazyItemScope.() -> Unit) =
            lambda_minus_1932753406

    internal fun getLambda_minus_1087002754(): @Composable (LazyItemScope.() -> Unit) =
            lambda_minus_1087002754

    internal fun getLambda_minus_1949306915(): @Composable (LazyItemScope.() -> Unit) =
            lambda_minus_1949306915

    internal fun getLambda_minus_1368034151(): @Composable (LazyItemScope.() -> Unit) =
            lambda_minus_1368034151

    /**
     * The only getter whose type lacks the LazyItemScope receiver, matching the ButtonsScreen
     * field it returns.
     */
    internal fun getLambda_603472513(): @Composable () -> Unit = lambda_603472513
}
