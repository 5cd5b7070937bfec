/*
 * Hosts a view pager with the guide's tips and sections pages and wires them to a
 * GuideReorderViewModel. onActivityCreated binds the view model, installs the adapter and
 * registers callbacks. Through these callbacks the view model hands view models to the page
 * fragments, finishes the activity, runs actions through doIfOnline and requests the
 * discard-changes dialog. Public methods forward reorders, content changes and delete requests to
 * the view model, and deletions need confirmation first. A fresh start loads the guide by its
 * intent key, while a restore only calls showGuideIdReady.
 */
package com.pelratra.android.guides.ui.reorder

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.pelratra.android.appbase.ui.s.c.b_2
import com.pelratra.android.common.view.b0
import com.pelratra.android.common.view.u0.c_2
import com.pelratra.android.core.w.k1
import com.pelratra.android.guides.BR
import com.pelratra.android.guides.R
import com.pelratra.android.guides.c1.GuideReorderPagerFragmentBinding
import com.pelratra.android.guides.g1.GuideDiscardChangesDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuideReorderPagerFragment : c_2(), b0 {

    private lateinit var binding: GuideReorderPagerFragmentBinding
    private lateinit var pagerAdapter: GuideReorderPagerAdapter
    private val viewModel: GuideReorderViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.guide_reorder_pager_fragment, null, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = this
        binding.setVariable(BR.viewModel, viewModel)
        // The pages live in childFragmentManager, which is the manager getFragment searches by
        // tag.
        pagerAdapter = GuideReorderPagerAdapter(requireContext(), childFragmentManager)
        binding.pager.adapter = pagerAdapter
        viewModel.setCallbacks(
                { tipsFragment?.setViewModels(it) },
                { sectionsFragment?.setViewModels(it) },
                { activity?.finish() },
                { action -> doIfOnline { action() } },
                { showDiscardChangesDialog() }
        )
        if (savedInstanceState == null) {
            viewModel.loadGuide(guideKey)
        } else {
            viewModel.showGuideIdReady()
        }
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    fun onContentChanged() {
        viewModel.onContentChanged()
    }

    fun sectionsOrderHasChanged(sections: List<b_2>) {
        viewModel.updateEntriesOrder(sections)
    }

    fun entriesOrderHasChanged(entries: List<b_2>) {
        viewModel.updateSectionsOrder(entries)
    }

    fun deleteSection(id: String, entriesCount: Int) {
        // An empty section gets the single-entry message. Otherwise the plural is chosen by
        // entriesCount, and the count is also formatted into the text, so 3 gives the plural form
        // containing 3.
        val message = if (entriesCount == 0) {
            getString(R.string.GUIDES_DELETE_ENTRY_DIALOG_MESSAGE)
        } else {
            resources.getQuantityString(R.plurals.GUIDES_DELETE_RECOMMENDATIONS_MESSAGE, entriesCount, entriesCount)
        }
        showConfirmDeletionDialog(message) { doIfOnline { viewModel.deleteSection(id) } }
    }

    fun deleteEntry(id: String) {
        val message = getString(R.string.GUIDES_DELETE_ENTRY_DIALOG_MESSAGE)
        showConfirmDeletionDialog(message) { doIfOnline { viewModel.deleteEntry(id) } }
    }

    private fun showConfirmDeletionDialog(message: String, action: () -> Unit) {
        addPendingAction {
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.GUIDES_DELETE_ENTRY_DIALOG_TITLE)
                    .setMessage(message)
                    .setNegativeButton(R.string.CANCEL, null)
                    .setPositiveButton(R.string.GUIDES_DELETE_ENTRY_DIALOG_CONFIRMATION_BUTTON) { _, _ -> action() }
                    .show()
        }
    }

    /**
     * Throws if the activity was started without the key, which createIntent always sets.
     */
    private val guideKey:String
        get() = intent.getStringExtra(GuideReorderActivity.Companion.EXTRA_GUIDE_KEY)!!

    private fun showDiscardChangesDialog() {
        GuideDiscardChangesDialog.showWithPendingAction(this)
    }

    /**
     * Walks each pager position and builds the tag the pager gives that child with
     * k1.getSpecifiedViewPagerChildTag. It returns the first fragment of the requested class, or
     * null when the adapter is empty or no matching page exists yet, so callers use safe calls.
     */
    private fun <T> getFragment(fragmentClass: Class<T>): T? {
        val totalFragments = pagerAdapter.count
        if (totalFragments > 0) {
            for (i in 0 until totalFragments) {
                val tag = k1.getSpecifiedViewPagerChildTag(binding.pager, i)
                val fragment = childFragmentManager.findFragmentByTag(tag)
                if (fragmentClass.isInstance(fragment)) {
                    return fragmentClass.cast(fragment)
                }
            }
        }
        return null
    }

    private val intent: Intent
        get() = requireActivity().intent

    /**
     * Looked up again on every access instead of cached, so a page that the pager destroys and
     * recreates is still found.
     */
    private val sectionsFragment: GuideSectionsFragment?
        get() = getFragment(GuideSectionsFragment::class.java)
    private val tipsFragment: GuideTipsFragment?
        get() = getFragment(GuideTipsFragment::class.java)

}
