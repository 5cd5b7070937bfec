/*
 * Internal marker that adds no members to the recognizable parser contract.
 */
package com.pelratra.android.core.deeplink.parser

import android.net.Uri
import com.pelratra.android.core.deeplink.DeepLinkAction

internal interface GenericDeepLinkParser<T : DeepLinkAction> : RecognizableDeepLinkParser<T>
