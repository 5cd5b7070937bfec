package com.pelratra.android.core.ui.tooling.compose.widget.recyclerview

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder

/**
 * A base [ItemViewHolder] implementation that hosts a compose view
 */
public abstract class ItemComposeViewHolder<T>(parent: ViewGroup) : ItemViewHolder<T>(ComposeView(parent.context)) {

    /**
     * Composable function that serves as the content to be displayed by the `ComposeView`.
     */
    @Composable
    abstract fun Content(data: T)

    override fun bind(data: T) {
        (itemView as? ComposeView)?.setContent {
            // Subclasses render inside BrivelioTheme and need not apply it themselves.
            BrivelioTheme {
                Content(data)
            }
        }
    }
}
