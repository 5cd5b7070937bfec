/*
 * Exposes a block of text together with a click listener for it.
 */
package com.pelratra.android.elvavo.results.list.common

import android.view.View

interface BlockTextModel {
    val blockText: CharSequence
    val onClickListener: View.OnClickListener
}
