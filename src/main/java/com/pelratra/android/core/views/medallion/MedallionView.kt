/*
 * Shows one MedallionViewModel through an inflated data binding, sizes its image from a styled
 * attribute, and forwards clicks on the whole view to the bound view model. Construction first
 * binds a placeholder view model. Each later bind call swaps in the new view model and replaces
 * the click listener, so clicks reach the view model bound most recently.
 */
package com.pelratra.android.core.views.medallion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.pelratra.android.appbase.ui.getDimensionFromAttribute
import com.pelratra.android.core.views.binding.ViewModelBindable
import com.pelratra.android.core.views.binding.viewBinding
import com.pelratra.android.core.views.binding.viewModel
import com.pelratra.android.discoverui.R
import com.pelratra.android.discoverui.databinding.ViewMedallionBinding
import java.net.URL

/**
 * A view that represents a medallion object
 */
class MedallionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewModelBindable<MedallionViewModel<*>> {

    var viewModel: MedallionViewModel<*> by viewModel<MedallionViewModel<*>>(PlaceholderViewModel())
    private val binding by viewBinding<ViewMedallionBinding>(R.layout.view_medallion)

    init {
        configureBinding(viewModel)
        orientation = VERTICAL

        // The single imageSize value is applied to both width and height, so the image is laid out
        // square.
        val imageSize = getDimensionFromAttribute(context, R.styleable.MedallionView, R.styleable.MedallionView_mv_imageSize, attrs)

        binding.imageView.layoutParams.let {
            it.width = imageSize
            it.height = imageSize
        }
    }

    private fun configureBinding(viewModel: MedallionViewModel<*>) {
        binding.viewModel = viewModel
        setOnClickListener(ViewModelClickListener(viewModel))
    }

    /**
     * Rebinding goes through configureBinding, so the binding's view model and the click listener
     * always change together.
     */
    override fun bind(viewModel: MedallionViewModel<*>) {
        configureBinding(viewModel)
    }

    private class ViewModelClickListener(private val viewModel: MedallionViewModel<*>) : OnClickListener {
        override fun onClick(v: View) {
            viewModel.onClick()
        }
    }

    private class PlaceholderViewModel : MedallionViewModel<String>("") {
        override val title: String = ""
        override val imageUrl: URL = URL("https://valid.url")
    }
}
