/*
 * Shows an author through a data-binding layout inside a ConstraintLayout, holding a default
 * AuthorViewModel until bind supplies another one. Construction binds that default model first and
 * then sizes the image from a styled attribute. Later bind calls only swap the model held by the
 * binding and leave the viewModel property unchanged.
 */
package com.pelratra.android.discover.ui.author

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import com.pelratra.android.appbase.ui.getDimensionFromAttribute
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.views.binding.ViewModelBindable
import com.pelratra.android.core.views.binding.viewBinding
import com.pelratra.android.core.views.binding.viewModel
import com.pelratra.android.discoverui.R
import com.pelratra.android.discoverui.databinding.ViewAuthorBinding

class AuthorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(ContextUtils.wrapContextFrom(context, R.attr.authorViewStyle), attrs, defStyleAttr), ViewModelBindable<AuthorViewModel> {

    var viewModel: AuthorViewModel by viewModel(AuthorViewModel())
    private val binding: ViewAuthorBinding by viewBinding(R.layout.view_author)

    init {
        // Binds the default model so the layout has data before any bind call arrives.
        configureBinding(viewModel)
        val styleable = R.styleable.AuthorView
        val imageSize = getDimensionFromAttribute(this.context, styleable, R.styleable.AuthorView_av_imageSize, attrs)
        // Width and height get the same value, so the image is square.
        binding.image.layoutParams.width = imageSize
        binding.image.layoutParams.height = imageSize
    }

    override fun bind(viewModel: AuthorViewModel) {
        configureBinding(viewModel)
    }

    private fun configureBinding(viewModel: AuthorViewModel) {
        binding.viewModel = viewModel
    }
}
