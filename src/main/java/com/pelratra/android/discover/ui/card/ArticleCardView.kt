/*
 * Card view for an article that inflates its own binding and applies an optional height read from
 * a styled attribute. bind first lets BindableView handle the generic card model, then hands the
 * same object to the binding as an ArticleCardViewModel.
 */
package com.pelratra.android.discover.ui.card

import android.content.Context
import android.util.AttributeSet
import com.pelratra.android.appbase.ui.getDimensionFromAttribute
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.views.BindableView
import com.pelratra.android.core.views.CardViewModel
import com.pelratra.android.core.views.binding.viewBinding
import com.pelratra.android.discoverui.R
import com.pelratra.android.discoverui.databinding.ViewArticleCardBinding
import java.net.MalformedURLException

class ArticleCardView @JvmOverloads @Throws(MalformedURLException::class) constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        BindableView(ContextUtils.wrapContextFrom(context, R.attr.articleCardStyle), attrs, defStyleAttr) {

    private val binding: ViewArticleCardBinding by viewBinding(R.layout.view_article_card)

    init {
        val styleable = R.styleable.ArticleCardView
        val cardHeight = getDimensionFromAttribute(this.context, styleable, R.styleable.ArticleCardView_acv_cardHeight, attrs)

        // A height of 0 leaves the layout params untouched, and with no params yet there is
        // nothing to resize.
        if (cardHeight != 0 && layoutParams != null) {
            layoutParams = layoutParams.apply {
                height = cardHeight
            }
        }
    }

    override fun bind(viewModel: CardViewModel) {
        super.bind(viewModel)
        // Any CardViewModel that is not an ArticleCardViewModel makes this cast throw
        // ClassCastException.
        binding.viewModel = viewModel as ArticleCardViewModel
    }
}
