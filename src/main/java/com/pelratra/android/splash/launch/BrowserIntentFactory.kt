package com.pelratra.android.splash.launch

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Builds the intent that opens a link the app can't handle itself outside the app (in a browser).
 */
interface BrowserIntentFactory {
    fun createIntent(ctx: Context, uri: Uri): Intent
}
