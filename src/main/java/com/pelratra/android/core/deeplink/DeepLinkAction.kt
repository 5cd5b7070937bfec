package com.pelratra.android.core.deeplink

import android.os.Parcelable

/**
 * What a parsed deep link asks the app to do. Handled by the plugin registered for its class.
 */
interface DeepLinkAction : Parcelable
