package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

import android.os.Bundle
import android.view.View

/**
 * An item that can apply a diff payload to its already bound view instead of being bound again.
 */
interface UpdatePayloadAnyItem : AdapterItem {

    /**
     * Applies the changed values in [diff] to [itemView].
     */
    fun onUpdatePayload(itemView: View, diff: Bundle)
}
