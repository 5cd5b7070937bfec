/*
 * Builds the experiments feature screen from three child list fragments and handles action bar
 * entries for assigning and clearing experiments. The new item opens a dialog whose text is passed
 * to the view model's assignXPs, and the clean item calls unassignAll. The view model is fetched
 * with the activity as its scope, and it is given a fresh ExperimentsRepository each time it is
 * created here.
 */
package com.pelratra.android.features.experiment.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import com.pelratra.android.AppResources
import com.pelratra.android.features.base.BaseFeaturesFragment
import com.pelratra.android.features.base.FeatureFilter
import com.pelratra.android.features.experiment.repositories.ExperimentsRepository
import com.pelratra.android.features.experiment.viewmodels.ExperimentsViewModel

class ExperimentsHostFragment : BaseFeaturesFragment() {

    /**
     * Unlike the client properties screen, there is no broken filter here, only all, active and
     * inactive.
     */
    override fun createChildFragments() =
            listOf(
                    ExperimentsListFragment.newInstance(FeatureFilter.ALL),
                    ExperimentsListFragment.newInstance(FeatureFilter.ONLY_ACTIVE),
                    ExperimentsListFragment.newInstance(FeatureFilter.ONLY_INACTIVE)
            )

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(AppResources.MenuIds.actionbar_experiments, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            AppResources.IdResources.actionbar_new -> {
                promptForExperiment()
                true
            }
            AppResources.IdResources.actionbar_clean -> {
                (viewModel as ExperimentsViewModel).unassignAll()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun promptForExperiment() {
        // The field is built before the context check, but the dialog is shown only when the
        // fragment still has a context.
        val editText = EditText(context)
        context?.let { context ->
            AlertDialog.Builder(context)
                    .setTitle(AppResources.StringIds.ENTER_EXPERIMENT_TO_ASSIGN)
                    .setView(editText)
                    .setPositiveButton(AppResources.StringIds.OK) { _, _ ->
                        (viewModel as ExperimentsViewModel).assignXPs(editText.text.toString())
                    }
                    .show()
        }
    }

    /**
     * Instantiate the viewModel and initialize it here with the view model repository
     */
    override fun createViewModel(): ExperimentsViewModel {
        val viewModel = ViewModelProviders.of(requireActivity()).get(ExperimentsViewModel::class.java)
        // Each call replaces the repository on the activity-scoped instance, so any repository set
        // earlier on that shared model is swapped for a new one.
        return viewModel.apply { this.repository = ExperimentsRepository() }
    }
}
