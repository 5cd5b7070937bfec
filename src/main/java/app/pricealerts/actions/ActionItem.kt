/*
 * Contract for a list row's action: the adapter item it wraps, plus a show call that acts on it.
 */
package app.pricealerts.actions

import android.content.Context
import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

interface ActionItem<out T : AdapterItem?> {

    val item: T

    fun show(context: Context, itemView: View?)
}
