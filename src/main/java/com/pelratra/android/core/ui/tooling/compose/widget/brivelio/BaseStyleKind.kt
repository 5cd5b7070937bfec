package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * Style variants wrapped by BrivelioStyle.Base; each has a shared instance there.
 */
enum class BaseStyleKind {
    Solid,
    SolidWithBorder,
    Inline,
}
