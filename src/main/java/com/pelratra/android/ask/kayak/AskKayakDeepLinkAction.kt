package com.pelratra.android.ask.kayak

import com.pelratra.android.core.deeplink.DeepLinkAction
import kotlinx.parcelize.Parcelize

/**
 * Deep link action for Ask Kayak.
 */
@Parcelize
data object AskKayakDeepLinkAction : DeepLinkAction
