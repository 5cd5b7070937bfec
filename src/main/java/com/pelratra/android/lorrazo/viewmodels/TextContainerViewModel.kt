/*
 * View-model for a text feed unit that shows a styled message under an optional header. The
 * secondary constructor styles the message and copies header fields. The message type then decides
 * both the important-message flag and which layout is bound.
 */
package com.pelratra.android.lorrazo.viewmodels

import app.feed.DynamicUnit
import app.feed.DynamicUnitData
import app.feed.StyleResolver
import alert.TextContainer
import app.ui.model.MessageType
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R

data class TextContainerViewModel(
    override val data: DynamicUnitData,
    val message: CharSequence?,
    private val style: MessageType?,
    override val title: String?,
    override val label: String?,
    override val description: String?,
) : TextUnitViewModel, UnitViewModel {

    /**
     * Header values are null when the header or its content is missing, and the message is null
     * when the container has none.
     */
    constructor(
        data: DynamicUnitData,
        header: DynamicUnit.Header?,
        textContainer: TextContainer,
    ) : this(
        data,
        textContainer.message?.let { StyleResolver.getStyled(it) },
        textContainer.style,
        header?.content?.title,
        header?.content?.label,
        header?.content?.description,
    )

    val isImportantMessage: Boolean = style == MessageType.IMPORTANT_MESSAGE

    /**
     * Only SCREEN_MESSAGE selects the screen-message layout. Any other type, including null, uses
     * unit_text_container.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator get() =
        AdapterItem.BindingGenerator(
            if (style == MessageType.SCREEN_MESSAGE)
                R.layout.unit_text_container_screen_message else R.layout.unit_text_container,
            BR.viewModel,
        )
}
