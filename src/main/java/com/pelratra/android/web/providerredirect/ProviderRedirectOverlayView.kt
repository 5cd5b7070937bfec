/*
 * Inflates the redirect overlay layout into this frame at construction, and wires its data binding
 * to a view model only once setViewModel is called.
 */
package com.pelratra.android.web.providerredirect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.pelratra.android.R
import com.pelratra.android.databinding.ProviderRedirectBinding
import providerredirect.ProviderRedirectViewModel

/**
 * The provider redirect overlay of the web view screens, bound to its view model.
 */
class ProviderRedirectOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot false and then added through addView, so the root becomes this
     * frame's child; the null is the binding component.
     */
    private val binding = ProviderRedirectBinding(
        null,
        LayoutInflater.from(context).inflate(R.layout.provider_redirect_overlay, this, false),
    ).also { addView(it.root) }

    fun setViewModel(viewModel: ProviderRedirectViewModel) {
        // Read at call time, and null before the view sits in a tree with an owner, which leaves
        // LiveData expressions without updates.
        binding.lifecycleOwner = findViewTreeLifecycleOwner()
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
    }
}
