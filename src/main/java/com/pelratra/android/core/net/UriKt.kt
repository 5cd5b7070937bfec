/*
 * Opens a URI in an activity that handles ACTION_VIEW; tryOpen passes a missing-handler error to
 * block, or drops it when block is null.
 */
package com.pelratra.android.core.net

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

fun Uri.open(context: Context) = context.startActivity(Intent(Intent.ACTION_VIEW, this))

fun Uri.tryOpen(context: Context, block: ((Throwable) -> Unit)? = null) {
    try {
        open(context)
    } catch (e: ActivityNotFoundException) {
        block?.invoke(e)
    }
}
