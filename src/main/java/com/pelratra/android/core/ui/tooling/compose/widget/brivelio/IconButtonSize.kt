package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * The sizes a [BrivelioIconButton] comes in; each maps to a button size and an icon size in
 * [BrivelioIconButtonDefaults].
 */
enum class IconButtonSize {
    Tiny,
    Small,
    Large,
}
