package com.pelratra.android.core.deeplink.action

import android.net.Uri
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction
import kotlinx.parcelize.Parcelize

/**
 * Designed to be used when a deep link contains a URI, within that URI there is another deep link.
 */
@Parcelize
data class RecursiveDeepLinkAction(val innerUri: Uri, val extractedAttrs: Map<String, String> = emptyMap()) :
    DeepLinkAction,
    Parcelable
