/*
 * Drives a screen for reordering a guide's sections and the entries inside them. It keeps two
 * views of the same data: a flat list of section headers, each followed by its entries, and a list
 * of section rows with entry counts. setCallbacks must run before loadGuide or any click handler,
 * because the callbacks and guideKey are lateinit and are read without checks. Fetches, deletes
 * and saves go through the repository on the io scheduler and report back on the main thread,
 * where both lists are rebuilt and pushed to the view. When the user drags in one list, the other
 * is derived from it, so the two always agree.
 */
package com.pelratra.android.guides.ui.reorder

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.view.View
import com.pelratra.android.appbase.ui.adapters.items.AdapterItem
import com.pelratra.android.core.util.Logger
import com.pelratra.android.guides.GuidesHelper
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.GuidesViewModel
import com.pelratra.android.guides.R
import com.pelratra.android.guides.models.GuideBook
import com.pelratra.android.guides.models.GuideEntry
import com.pelratra.android.guides.network.requests.GuideBookReorderRequest
import com.pelratra.android.guides.ui.reorder.listitems.DraggableEntryViewModel
import com.pelratra.android.guides.ui.reorder.listitems.EntryViewModel
import com.pelratra.android.guides.ui.reorder.listitems.GuideDraggableSectionListItemViewModel
import com.pelratra.android.guides.ui.reorder.listitems.PlaceEntryViewModel
import com.pelratra.android.guides.ui.reorder.listitems.SectionHeaderViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class GuideReorderViewModel(app: Application, repository: GuidesRepository) : GuidesViewModel(app, repository) {

    private lateinit var updateEntriesCallback: (List<AdapterItem>) -> Unit
    private lateinit var updateSectionsCallback: (List<AdapterItem>) -> Unit
    private lateinit var closeCallback: () -> Unit
    /**
     * Receives an action and decides whether to run it. Retry and done go through it, but the
     * delete methods call the repository directly.
     */
    private lateinit var doIfOnlineCallback: (() -> Unit) -> Unit
    private lateinit var guideKey: String
    /**
     * Set only by a successful fetch. Until then both lateinit lists are unassigned, so
     * showGuideIdReady checks this flag before reading them.
     */
    private var guideLoaded = false
    lateinit private var sectionsListItemViewModels: MutableList<AdapterItem>
    lateinit private var sectionsWithEntriesListItemViewModels: MutableList<AdapterItem>

    /**
     * The starting values match a load in progress: the loading view is shown, and the error view
     * and done button are hidden.
     */
    var loadingViewVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.VISIBLE)
    var errorViewVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.GONE)
    var loadingIndicatorMessage: MutableLiveData<Int> = createMutableLiveDataOf(R.string.GUIDE_LOADING)
    var doneButtonVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.GONE)

    fun onRetryClick() {
        doIfOnlineCallback.invoke { fetchGuide() }
    }

    fun onDoneClick() {
        doIfOnlineCallback.invoke { updateGuide() }
    }

    fun onCloseClick() {
        closeCallback.invoke()
    }

    fun setCallbacks(updateEntriesCallback: (List<AdapterItem>) -> Unit,
                     updateSectionsCallback: (List<AdapterItem>) -> Unit,
                     closeCallback: () -> Unit,
                     doIfOnlineCallback: (() -> Unit) -> Unit) {
        this.updateEntriesCallback = updateEntriesCallback
        this.updateSectionsCallback = updateSectionsCallback
        this.closeCallback = closeCallback
        this.doIfOnlineCallback = doIfOnlineCallback
    }

    fun loadGuide(guideKey: String) {
        this.guideKey = guideKey
        fetchGuide()
    }

    /**
     * Pushes the current lists to the view again. Before the first successful fetch it does
     * nothing, because reading the uninitialized lists would throw.
     */
    fun showGuideIdReady() {
        if (guideLoaded) {
            updateEntriesCallback.invoke(sectionsWithEntriesListItemViewModels)
            updateSectionsCallback.invoke(sectionsListItemViewModels)
        }
    }

    fun deleteEntry(entryId: String) {
        showLoading(R.string.GUIDE_UPDATING)
        repository.deleteEntry(guideKey, entryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { this.onGuideUpdated(it) }, Consumer { this.onError(it) })
    }

    fun deleteSection(sectionId: String) {
        showLoading(R.string.GUIDE_UPDATING)
        // The current local order is saved first, and the section is deleted only after that
        // request succeeds. If the save fails, the delete is skipped and onError runs.
        repository.updateEntriesOrder(guideKey, createGuideBookReorderRequest())
                .flatMap { repository.deleteSection(guideKey, sectionId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { this.onGuideUpdated(it) }, Consumer { this.onError(it) })
    }

    /**
     * Rebuilds the flat list to follow the new section order. For example, flat [A, a1, B, b1, b2]
     * with sections reordered to [B, A] becomes [B, b1, b2, A, a1].
     */
    fun updateEntriesOrder(sections: MutableList<AdapterItem>) {
        sectionsListItemViewModels = sections
        // The grouping must be taken before the clear below, because it reads the flat list that
        // the clear empties.
        val map = createSectionsWithEntriesMap()
        sectionsWithEntriesListItemViewModels.clear()
        sectionsListItemViewModels
                .map { it as GuideDraggableSectionListItemViewModel }
                .forEach {
                    // The !! throws if a section row has an id with no matching header in the flat
                    // list.
                    val sectionVM = map.keys.firstOrNull(fun(it2: SectionHeaderViewModel): Boolean {
                        return it2.id == it.id
                    })!!
                    sectionsWithEntriesListItemViewModels.add(sectionVM)
                    val entries = map[sectionVM]
                    if (entries != null) {
                        sectionsWithEntriesListItemViewModels.addAll(entries)
                    }
                }
        updateEntriesCallback.invoke(sectionsWithEntriesListItemViewModels)
    }

    /**
     * Regroups the flat list after an entry drag and rebuilds the section rows so their counts
     * follow the moved entries. For example, moving b1 from B to A turns counts A:1, B:2 into A:2,
     * B:1.
     */
    fun updateSectionsOrder(entries: MutableList<AdapterItem>) {
        sectionsWithEntriesListItemViewModels = entries
        val sectionWithEntriesMap = createSectionsWithEntriesMap()
        sectionsListItemViewModels = sectionWithEntriesMap.keys.map {
            GuideDraggableSectionListItemViewModel(
                    createSectionTitle(it.title, sectionWithEntriesMap[it]?.size ?: 0),
                    sectionWithEntriesMap[it]?.size!!,
                    it.id)
        }.toMutableList()
        updateSectionsCallback.invoke(sectionsListItemViewModels)
    }

    // Groups the flat list into each section header followed by the entries that come after it
    private fun createSectionsWithEntriesMap(): MutableMap<SectionHeaderViewModel, MutableList<DraggableEntryViewModel>> {
        // mutableMapOf keeps insertion order, so the keys come out in header order. The rebuilt
        // section list and the reorder request both depend on that order.
        val result = mutableMapOf<SectionHeaderViewModel, MutableList<DraggableEntryViewModel>>()
        var entriesList = mutableListOf<DraggableEntryViewModel>()
        var sectionKey: SectionHeaderViewModel? = null

        // Entries that appear before the first header are collected but never stored, so they are
        // dropped.
        for (item in sectionsWithEntriesListItemViewModels) {
            if (item is SectionHeaderViewModel) {
                if (sectionKey != null) {
                    result.put(sectionKey, entriesList)
                }

                entriesList = mutableListOf()
                sectionKey = item
            } else if (item is DraggableEntryViewModel) {
                entriesList.add(item)
            }
        }

        // The last section has no following header to trigger its store, so it is stored here. An
        // empty flat list gives an empty map.
        if (sectionKey != null) {
            result.put(sectionKey, entriesList)
        }

        return result
    }

    private fun createSectionsViewModels(guide: GuideBook): MutableList<AdapterItem> {
        val sectionsViewModels = mutableListOf<AdapterItem>()
        guide.sections?.forEach {
            // A section whose entries are null is shown with a count of 0.
            sectionsViewModels.add(GuideDraggableSectionListItemViewModel(createSectionTitle(it.title, it.entries?.size), it.entries?.size ?: 0, it.id))
        }
        return sectionsViewModels
    }

    private fun createSectionsWithEntriesViewModels(guide: GuideBook): MutableList<AdapterItem> {
        val entriesViewModels = mutableListOf<AdapterItem>()
        guide.sections?.forEach {
            entriesViewModels.add(SectionHeaderViewModel(it.id, it.title))
            it.entries?.forEach {
                // Place entries get their own row model, and every other entry type uses the
                // generic one.
                if (it.entryType === GuideEntry.EntryType.PLACE) {
                    entriesViewModels.add(PlaceEntryViewModel(it))
                } else {
                    entriesViewModels.add(EntryViewModel(it))
                }
            }
        }
        return entriesViewModels
    }

    private fun createSectionTitle(name: String, entriesCount: Int?): String {
        // The let simply returns the count, so a null count is formatted as 0.
        return getString(R.string.EDIT_GUIDE_SECTION_NAME, name, entriesCount?.let { entriesCount } ?: 0)
    }

    private fun fetchGuide() {
        showLoading(R.string.GUIDE_LOADING)
        repository.getGuideBook(guideKey, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { this.onGuideFetched(it) }, Consumer { this.onError(it) })
    }

    private fun updateGuide() {
        showLoading(R.string.GUIDE_UPDATING)
        repository.updateEntriesOrder(guideKey, createGuideBookReorderRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { closeCallback.invoke() }, Consumer { this.onError(it) })
    }

    private fun createGuideBookReorderRequest(): GuideBookReorderRequest {
        // Builds one reorder per section header, in displayed order, each listing its entry ids in
        // the order shown.
        val sectionReorders: List<GuideBookReorderRequest.SectionReorder> = createSectionsWithEntriesMap().map { entry ->
            GuideBookReorderRequest.SectionReorder(entry.key.id, entry.value.map { it.id })
        }
        return GuideBookReorderRequest(sectionReorders)
    }

    private fun onGuideFetched(guide: GuideBook) {
        guideLoaded = true
        sectionsListItemViewModels = createSectionsViewModels(guide)
        sectionsWithEntriesListItemViewModels = createSectionsWithEntriesViewModels(guide)
        showContent()
    }

    private fun onGuideUpdated(guide: GuideBook) {
        // The local flat list is filtered instead of rebuilt from the response, so the user's unsaved
        // order is kept, and the section list is rebuilt from it so the entry counts stay current.
        // Items the guide no longer contains are removed, and so are items of any other type.
        sectionsWithEntriesListItemViewModels = sectionsWithEntriesListItemViewModels.filter { isInGuide(it, guide) }.toMutableList()
        val sectionWithEntriesMap = createSectionsWithEntriesMap()
        sectionsListItemViewModels = sectionWithEntriesMap.keys.map {
            // The counts come from the filtered local list, so a deleted entry's section shows one
            // entry fewer. For example, after deleting a1 from [A, a1, a2], section A shows a
            // count of 2.
            GuideDraggableSectionListItemViewModel(
                    createSectionTitle(it.title, sectionWithEntriesMap[it]?.size ?: 0),
                    sectionWithEntriesMap[it]?.size ?: 0,
                    it.id)
        }.toMutableList()
        showContent()
    }

    private fun isInGuide(item: AdapterItem, guide: GuideBook): Boolean {
        // Only the three known row types are checked against the guide. Any other item returns
        // false, which is how the filter in onGuideUpdated drops items of other types.
        return when (item) {
            is SectionHeaderViewModel -> GuidesHelper.hasSection(guide, item.id)
            is GuideDraggableSectionListItemViewModel -> GuidesHelper.hasSection(guide, item.id)
            is DraggableEntryViewModel -> GuidesHelper.hasEntry(guide, item.id)
            else -> false
        }
    }

    private fun onError(error: Throwable) {
        // Both lists are left as they were. Retrying calls fetchGuide again, which replaces them
        // with the server's order.
        Logger.crashlytics(error)
        errorViewVisibility.value = View.VISIBLE
        loadingViewVisibility.value = View.GONE
        doneButtonVisibility.value = View.GONE
    }

    private fun showContent() {
        updateEntriesCallback.invoke(sectionsWithEntriesListItemViewModels)
        updateSectionsCallback.invoke(sectionsListItemViewModels)
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.GONE
        doneButtonVisibility.value = View.VISIBLE
    }

    /**
     * The done button stays hidden while a request runs and reappears only in showContent.
     */
    private fun showLoading(messageResId: Int) {
        errorViewVisibility.value = View.GONE
        doneButtonVisibility.value = View.GONE
        loadingViewVisibility.value = View.VISIBLE
        loadingIndicatorMessage.value = messageResId
    }
}
