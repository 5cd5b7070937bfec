/*
 * Shows a search screen over a list of booking sites that the launching intent passes in. The
 * activity reads the list from EXTRA_BOOKING_SITES and gives it to the view model as a Koin
 * parameter. It inflates the layout with data binding and attaches the view model to it, so the
 * layout's bindings drive the search. The results list gets a bottom margin equal to the system
 * bars' bottom inset, which keeps it clear of the navigation bar when drawn edge to edge.
 */
package com.pelratra.android.profile.bookingsites.search

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.user.model.BookingSite
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.databinding.SearchBookingSitesActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchBookingSitesActivity : BaseActivity() {

    companion object {

        const val EXTRA_BOOKING_SITES = "EXTRA_BOOKING_SITES"
        const val EXTRA_SELECTED_BOOKING_SITE = "EXTRA_SELECTED_BOOKING_SITE"
    }

    private val viewModel: SearchBookingSitesViewModel by viewModel {
        // The view model is created lazily, on first access in onCreate. The !! means the activity
        // must be started with EXTRA_BOOKING_SITES set, or that first access throws.
        parametersOf(intent.getParcelableArrayListExtra<BookingSite>(EXTRA_BOOKING_SITES)!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<SearchBookingSitesActivityBinding>(layoutInflater, AppResources.LayoutIds.search_booking_sites_activity, null, false)
        // Setting the lifecycle owner lets LiveData bound in the layout, such as the search text,
        // keep the views up to date.
        binding.lifecycleOwner = this
        setContentView(binding.root)

        // Data binding variable id of the view model
        binding.setVariable(56, viewModel)

        // Handle correct inset for edge-to-edge for booking site list
        val bookingSitesView = binding.bookingSites
        setInsets(bookingSitesView)
    }

    private fun setInsets(bookingSites: RecyclerView) {
        ViewCompat.setOnApplyWindowInsetsListener(bookingSites) { view, insets ->
            val statusAndNavBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Example: a 48px navigation bar at the bottom gives the list a bottomMargin of 48, so
            // its last rows are not hidden behind the bar.
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = statusAndNavBars.bottom
            }
            // Returning CONSUMED stops these insets from being passed on to the list's child
            // views.
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }
}
