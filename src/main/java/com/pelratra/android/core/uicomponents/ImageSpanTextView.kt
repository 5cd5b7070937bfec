/*
 * A text view whose text is built from a string resource and a drawable resource through
 * replaceArgumentWithDrawable, optionally with a highlighted substring styled on top. Both
 * resource ids use -1 to mean unset, and text is only rebuilt once both are known. In init the
 * order matters: text id, then drawable id, then highlight, so the highlight is applied to the
 * already-built text. setContent later replaces both ids and rebuilds the text without reapplying
 * any highlight.
 */
package com.pelratra.android.core.uicomponents

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.core.toolkit.text.getHighlightSpannable
import com.pelratra.android.core.ui.tooling.widget.image.replaceArgumentWithDrawable

class ImageSpanTextView : AppCompatTextView {

    private var contentTextId = -1

    private var contentDrawableId = -1

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val attributes =
            context.obtainStyledAttributes(attrs, AppResources.ImageSpanTextViewStyleable.ImageSpanTextView, 0, 0)
        setContentText(
            attributes.getResourceId(
                AppResources.ImageSpanTextViewStyleable.ImageSpanTextView_contentText, -1
            )
        )
        setContentDrawable(
            attributes.getResourceId(
                AppResources.ImageSpanTextViewStyleable.ImageSpanTextView_contentDrawable, -1
            )
        )
        setContentHighlightedText(
            attributes.getResourceId(
                AppResources.ImageSpanTextViewStyleable.ImageSpanTextView_contentHighlightedText, -1
            ),
            attributes.getResourceId(
                AppResources.ImageSpanTextViewStyleable.ImageSpanTextView_contentHighlightedStyle, -1
            )
        )
        attributes.recycle()
    }

    private fun setContentText(contentTextId: Int) {
        this.contentTextId = contentTextId
        // During init the drawable id is still -1 here, so the text is actually built in
        // setContentDrawable.
        if (this.contentDrawableId != -1) {
            text = replaceArgumentWithDrawable(context, contentTextId, contentDrawableId)
        }
    }

    private fun setContentDrawable(contentDrawableId: Int) {
        this.contentDrawableId = contentDrawableId
        // Both ids must be set; a layout giving only one attribute leaves the text as declared.
        if (contentTextId != -1 && contentDrawableId != -1) {
            text = replaceArgumentWithDrawable(context, contentTextId, contentDrawableId)
        }
    }

    private fun setContentHighlightedText(contentHighlightedTextId: Int, contentHighlightedStyle: Int) {
        // Needs both the highlight string and style; it styles whatever text is current, so it
        // must run after the drawable text is built.
        if ((contentHighlightedTextId != -1) && (contentHighlightedStyle != -1)) {
            text = text.getHighlightSpannable(
                context,
                context.getString(contentHighlightedTextId),
                contentHighlightedStyle
            )
        }
    }

    /**
     * Rebuilds from the model's ids without checking for -1, and any XML highlight is dropped
     * because the text is replaced.
     */
    fun setContent(model: ContentModel) {
        contentTextId = model.textId
        contentDrawableId = model.drawableId
        text = replaceArgumentWithDrawable(context, contentTextId, contentDrawableId)
    }
}
