package com.pelratra.android.core.deeplink

import kotlinx.parcelize.Parcelize

/**
 * A [DeepLinkAction] with the attributes extracted from its link (tracking and session
 * parameters, the outer uri), which filters read and strip before the wrapped action is handled.
 */
@Parcelize
data class AttributedDeepLinkAction(
    val wrappedAction: DeepLinkAction,
    val attrs: Map<String, String>,
) : DeepLinkAction

/**
 * This action with [attrs] attached. No attributes give the action itself; an attributed action
 * gets the new attributes added to its own, the new ones winning on a duplicate key.
 */
fun DeepLinkAction.wrap(attrs: Map<String, String>): DeepLinkAction = when {
    attrs.isEmpty() -> this
    this is AttributedDeepLinkAction -> copy(attrs = this.attrs + attrs)
    else -> AttributedDeepLinkAction(this, attrs)
}

/**
 * The action an [AttributedDeepLinkAction] wraps, or this action when it is not attributed.
 */
fun DeepLinkAction.orWrapped(): DeepLinkAction =
    (this as? AttributedDeepLinkAction)?.wrappedAction ?: this
