/*
 * Exception whose message names the unhandled action's simple class name.
 */
package com.pelratra.android.core.deeplink.action

import com.pelratra.android.core.deeplink.DeepLinkAction

class NoActionHandlerException(action: DeepLinkAction) :
    Exception("No action handler was capable of handling ${action::class.java.simpleName}")
