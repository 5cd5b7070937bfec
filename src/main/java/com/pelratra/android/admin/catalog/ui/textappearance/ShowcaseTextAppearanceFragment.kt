/*
 * Shows the text appearance showcase as a fragment. onCreateView inflates a view binding and keeps
 * it while the view exists. onViewCreated passes the fragment, the activity-scoped
 * CatalogViewModel and the binding to registerNavigation, which the class delegates to a
 * NavigationController. onDestroyView drops the binding.
 */
package com.pelratra.android.admin.catalog.ui.textappearance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ShowcaseTextAppearanceBinding
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ShowcaseTextAppearanceFragment : BaseFragment(), NavigationHost by NavigationController() {
    /**
     * Nullable because the fragment can outlive its view; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var binding: ShowcaseTextAppearanceBinding? = null
    /**
     * Scoped to the activity, so fragments in the same activity share one CatalogViewModel
     * instance.
     */
    private val viewModel: CatalogViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): R9ToolbarFrameLayout {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return ShowcaseTextAppearanceBinding.inflate(inflater, container, false).run {
            binding = this
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding passed here is the one just inflated.
        registerNavigation(this, viewModel, binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
