/*
 * Drives a guide detail screen. loadGuide fetches a GuideBook from the repository on an IO thread
 * and hands it to processGuideBook on the main thread. processGuideBook flattens the book into
 * guideEntries (a header, then a title row and note/place rows for each section) and pushes that
 * list to guidesAdapter. LiveData fields carry loading, error, refresh, map and action-button
 * state to the view, while navigation, dialogs, snackbars and menu changes go out through lambdas
 * that setCallbacks must store before any load or click. Edits either change the list first and
 * revert it on failure, or reprocess the book the repository returns; editable, guideKey and
 * guideCoordinates are set during processing and read by the handlers.
 */
package com.pelratra.android.guides.ui.details.viewmodels

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.format.DateUtils
import android.view.View
import com.pelratra.android.appbase.ui.binding.ViewTags
import com.pelratra.android.appbase.ui.binding.adapter.ItemListAdapter2
import com.pelratra.android.appbase.ui.component.SwipeCallback
import com.pelratra.android.core.util.Logger
import com.pelratra.android.guides.GuideAnalytics
import com.pelratra.android.guides.GuideSaveUtils
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.GuidesResources
import com.pelratra.android.guides.GuidesViewModel
import com.pelratra.android.guides.model.GeoCoordinates
import com.pelratra.android.guides.model.GuideBook
import com.pelratra.android.guides.model.GuideEntry
import com.pelratra.android.guides.ui.details.items.ActionButtonsState
import com.pelratra.android.guides.ui.details.items.ActionButtonsStateFactory
import com.pelratra.android.guides.ui.details.items.GuideItemMapper
import com.pelratra.android.guides.ui.details.items.SectionItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GuideDetailsViewModel(app: Application, repository: GuidesRepository) :
        GuidesViewModel(app, repository) {

    companion object {

        /**
         * Attaches the given helper to the list so the swipe rules below take effect; a null
         * helper leaves the list without swipe handling.
         */
        @JvmStatic
        fun setItemTouchHelper(recyclerView: RecyclerView, itemTouchHelper: ItemTouchHelper?) {
            itemTouchHelper?.attachToRecyclerView(recyclerView)
        }

    }

    /**
     * All callbacks are lateinit, so reading any of them before setCallbacks throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var openPlaceCallback: (guideKey: String) -> Unit
    private lateinit var openNoteCallback: (entryId: String) -> Unit
    private lateinit var editGuideCallback: (guideId: String) -> Unit
    private lateinit var addNoteCallback: (String?) -> Any
    private lateinit var addPlaceCallback: (String?, Double?, Double?) -> Unit
    private lateinit var updateBioCallback: (BioViewModel) -> Unit
    private lateinit var shareCallback: (String, String) -> Unit
    private lateinit var showDeleteGuideDialogCallback: () -> Unit
    private lateinit var closeGuideDetailScreenCallback: () -> Unit
    private lateinit var showSnackBarCallback: (Int, Int?, (() -> Unit)?) -> Unit
    private lateinit var updateSectionTitleCallback: (SectionTitleViewModel) -> Unit
    private lateinit var invalidateOptionsMenuCallback: () -> Unit

    /**
     * Set from the loaded book and restored to BioViewModel.previousBio when a bio edit is
     * cancelled or fails.
     */
    private var guideOwnerBio = ""
    /**
     * Whether the add-entry buttons are expanded; each toggleAddEntryButton call flips it.
     */
    private var isShowingActionButtons = false
    /**
     * Becomes true on the first successful load and stays true. It decides between the full error
     * view and a retry snackbar, and limits non-owner analytics to the first load.
     */
    private var isGuideBookLoaded = false
    /**
     * Set in processGuideBook; onAddPlaceButtonClicked reads it, so it throws if no book has been
     * processed yet.
     */
    private lateinit var guideCoordinates: GeoCoordinates
    var shareUrl: String? = null
    var guideKey: String? = null
    var editable: Boolean = false

    private val disposables = CompositeDisposable()

    /**
     * The loading view starts visible and is hidden by the first success or error of loadGuide.
     */
    val loadingViewVisibility = createMutableLiveDataOf<Int>(View.VISIBLE)
    val refreshLayoutIsRefreshing = createMutableLiveDataOf(false)
    val errorViewVisibility = createMutableLiveDataOf<Int>(View.GONE)
    val actionButtonVisibility = createMutableLiveDataOf<Int>(View.GONE)
    val actionButtonOverlayVisibility = createMutableLiveDataOf<Int>(View.GONE)
    val mapEnabled = createMutableLiveDataOf(false)
    val animateActionButtons = MutableLiveData<ActionButtonsState>()
    val guideTitle = createMutableLiveDataOf<String>("")
    /**
     * Rows rebuilt by processGuideBook, with the header always at index 0;
     * onSaveGuideButtonClicked relies on that position.
     */
    internal val guideEntries = mutableListOf<GuideItemViewModel<*>>()
    val guidesAdapter = ItemListAdapter2<GuideItemViewModel<*>>()

    /**
     * Swipes are allowed only on place and note rows, and only while the guide is editable; a
     * swipe deletes the entry.
     */
    val itemTouchHelper = ItemTouchHelper(object : SwipeCallback(app) {

        override fun isMovementAllowed(viewHolder: RecyclerView.ViewHolder): Boolean {
            return isSwipeSupported(viewHolder)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The row's view must carry its view model under MODEL_TAG, otherwise this cast
            // throws.
            val itemViewModel = viewHolder.itemView.getTag(ViewTags.MODEL_TAG) as GuideItemViewModel<*>
            onItemSwiped(itemViewModel)
        }
    })

    /**
     * Must run before loadGuide and the click handlers, since their success and error paths invoke
     * these lambdas.
     */
    fun setCallbacks(
            openPlaceCallback: (guideKey: String) -> Unit,
            openNoteCallback: (entryId: String) -> Unit,
            editGuideCallback: (guideId: String) -> Unit,
            addNoteCallback: (String?) -> Any,
            addPlaceCallback: (String?, Double?, Double?) -> Unit,
            updateBioCallback: (BioViewModel) -> Unit,
            updateSectionTitleCallback: (SectionTitleViewModel) -> Unit,
            shareCallback: (String, String) -> Unit,
            showDeleteGuideDialogCallback: () -> Unit,
            closeGuideDetailScreenCallback: () -> Unit,
            showSnackBarCallback: (Int, Int?, (() -> Unit)?) -> Unit,
            invalidateOptionsMenuCallback: () -> Unit
    ) {
        this.openPlaceCallback = openPlaceCallback
        this.openNoteCallback = openNoteCallback
        this.editGuideCallback = editGuideCallback
        this.addNoteCallback = addNoteCallback
        this.addPlaceCallback = addPlaceCallback
        this.updateBioCallback = updateBioCallback
        this.updateSectionTitleCallback = updateSectionTitleCallback
        this.shareCallback = shareCallback
        this.showDeleteGuideDialogCallback = showDeleteGuideDialogCallback
        this.closeGuideDetailScreenCallback = closeGuideDetailScreenCallback
        this.showSnackBarCallback = showSnackBarCallback
        this.invalidateOptionsMenuCallback = invalidateOptionsMenuCallback
    }

    fun loadGuide(guideKey: String) {
        this.guideKey = guideKey
        //Set loading showing
        refreshLayoutIsRefreshing.postValue(true)
        // Kept in disposables so onCleared drops it. Every emitted book is processed, so a
        // repository that emits several times refreshes the list each time.
        disposables.add(repository.getGuideBook(guideKey, deviceIsOffline())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ guideBook ->
                    if (!isGuideBookLoaded && !guideBook.editPermissions.owner) {
                        GuideAnalytics.trackGuideViewedByNonOwner()
                    }
                    isGuideBookLoaded = true
                    //Hide progress bar
                    refreshLayoutIsRefreshing.postValue(false)
                    loadingViewVisibility.postValue(View.GONE)
                    processGuideBook(guideBook)
                }, { error ->
                    loadingViewVisibility.postValue(View.GONE)
                    refreshLayoutIsRefreshing.postValue(false)
                    if (!isGuideBookLoaded) {
                        //If there has been an error with the initial call, show non recoverable error view.
                        errorViewVisibility.postValue(View.VISIBLE)
                    } else {
                        // The snackbar's action calls retryLoadingGuide with the remembered key.
                        showSnackBarCallback(GuidesResources.string.GUIDE_DETAIL_ERROR_LOADING_SNACKBAR,
                                GuidesResources.string.TRY_AGAIN,
                                { retryLoadingGuide() })
                    }
                    Logger.crashlytics(error)
                }))
    }

    /**
     * Does nothing if no guide key was ever loaded.
     */
    fun retryLoadingGuide() {
        val loadingGuideKey = guideKey
        if (loadingGuideKey != null) {
            //Hide error view and show loading view
            errorViewVisibility.postValue(View.GONE)
            // Uses setValue, not postValue, so the loading view shows at once; this requires the
            // main thread.
            loadingViewVisibility.value = View.VISIBLE
            loadGuide(loadingGuideKey)
        }
    }

    /**
     * Shares nothing until a book with a share URL has been processed. The title embeds the
     * current guideTitle value, which may still be a pending posted value.
     */
    fun onShareGuide() {
        val loadingShareUrl = shareUrl
        if (loadingShareUrl != null) {
            val shareTitle = app.getString(GuidesResources.string.GUIDE_DETAIL_SHARE_TITLE, guideTitle.value)
            val brandName = app.getString(GuidesResources.string.BRAND_NAME)
            val shareMessage = app.getString(GuidesResources.string.GUIDE_DETAIL_SHARE_MESSAGE,
                    brandName, loadingShareUrl)
            shareCallback(shareTitle, shareMessage)
        }
    }

    fun onDeleteGuide() {
        showDeleteGuideDialogCallback()
    }

    /**
     * On success the screen is closed; on failure the full error view is shown.
     */
    fun onDeleteGuideConfirmed() {
        val deletingGuideKey = guideKey
        if (deletingGuideKey != null) {
            repository.deleteGuideBook(deletingGuideKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        closeGuideDetailScreenCallback()
                    }, { error ->
                        Logger.crashlytics(error);
                        errorViewVisibility.postValue(View.VISIBLE)
                    })
        }
    }

    fun onAddEntryButtonClicked() {
        toggleAddEntryButton()
    }

    fun onOverlayClicked() {
        toggleAddEntryButton()
    }

    fun onAddEntryButtonAnimEnded() {
        if (!isShowingActionButtons) {
            //Hide overlay only after animation ended when actions buttons should be hidden.
            //If we hide the overlay immediately, when these buttons need to disappear,
            // the buttons will not be able to animate their exit.
            actionButtonOverlayVisibility.postValue(View.GONE)
        }
    }

    /**
     * Collapses the action buttons before asking to add a note to this guide.
     */
    fun onAddNoteButtonClicked() {
        toggleAddEntryButton()
        guideKey?.let {
            addNoteCallback(it)
        }
    }

    fun onAddPlaceButtonClicked() {
        toggleAddEntryButton()
        guideKey?.let {
            // Passes the guide's own location so the place picker can start there.
            addPlaceCallback(it, guideCoordinates.lat, guideCoordinates.lon)
        }
    }

    /**
     * Here `saved` is the state before the tap. Example: with saved=false, the header is rebuilt
     * at once as saved with ic_guide_saved and saveGuideBook is called; if that fails, the flag is
     * reset to false and the header is rebuilt again.
     */
    fun onSaveGuideButtonClicked(view: View, saved: Boolean) {
        val guideKey = this.guideKey
        if (guideKey == null) {
            return
        }
        //Change save state of guide items
        var originalGuideBook: GuideBook? = null
        // Requires a processed book, since an empty guideEntries makes this index throw.
        val headerViewModel = this.guideEntries[0].item
        if (headerViewModel is GuideBook) {
            headerViewModel.saveState.saved = !saved
            // The header row is replaced, not mutated in place, so the adapter sees a new item to
            // rebind.
            guideEntries.removeAt(0)
            originalGuideBook = headerViewModel
            guideEntries.add(0, createHeaderViewModel(headerViewModel))
            guidesAdapter.updateItems(guideEntries)
        }

        // The opposite of the state before the tap decides the call: false means save and true
        // means unsave.
        val saveOrUnsaveObservable = if (!saved) {
            repository.saveGuideBook(guideKey)
        } else {
            repository.unSaveGuideBook(guideKey)
        }

        saveOrUnsaveObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ },
                        { error ->
                            Logger.crashlytics(error)
                            //Reset save state back to previous
                            originalGuideBook?.let {
                                it.saveState.saved = saved
                                guideEntries.removeAt(0)
                                guideEntries.add(0, createHeaderViewModel(it))
                                guidesAdapter.updateItems(guideEntries)
                            }
                        })
    }

    /**
     * Ignored for non-owners. The title LiveData must hold a value or the `!!` throws, and the
     * book returned by the repository rebuilds the whole list.
     */
    fun onSectionTitleUpdated(sectionTitleViewModel: SectionTitleViewModel) {
        if (editable) {
            val sectionGuideKey = guideKey ?: return
            repository.updateSection(sectionGuideKey,
                    sectionTitleViewModel.id, sectionTitleViewModel.title.value!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ guide ->
                        processGuideBook(guide)
                    }, { error ->
                        Logger.crashlytics(error)
                    })
        }
    }

    /**
     * A null bio opens the editor with an empty string.
     */
    private fun onBioClicked(currentBio: String?) {
        if (editable) {
            updateBioCallback(BioViewModel(currentBio ?: ""))
        }
    }

    /**
     * Only owners can update the bio. It needs a loaded guide key and a non-null bio value,
     * otherwise the `!!` throws; a success reprocesses the returned book.
     */
    fun onBioUpdated(viewModel: BioViewModel) {
        if (editable) {
            val bio = viewModel.currentBio.value!!
            repository.updateGuideBookBio(guideKey!!, bio)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ guideBook ->
                        processGuideBook(guideBook)
                    }, { error ->
                        Logger.crashlytics(error)
                        guideOwnerBio = viewModel.previousBio
                    })
        }
    }

    fun onBioUpdateCancelled(viewModel: BioViewModel) {
        guideOwnerBio = viewModel.previousBio
    }

    /**
     * The row is removed from the adapter first. It is put back at the same position if there is
     * no key or the delete fails; for example, a row swiped at position 4 reappears at 4.
     * guideEntries itself is only replaced when a success reprocesses the book.
     */
    fun onItemSwiped(viewModel: GuideItemViewModel<*>) {
        val visibleSwipedPosition = guidesAdapter.items.indexOf(viewModel)
        if (visibleSwipedPosition >= 0) {
            guidesAdapter.removeItem(visibleSwipedPosition)
            val loadingGuideKey = guideKey
            if (loadingGuideKey == null) {
                guidesAdapter.addItem(visibleSwipedPosition, viewModel)
                Logger.crashlytics(RuntimeException("User deleted item, but Guide Key was null"));
                return
            }

            repository.deleteEntry(loadingGuideKey, viewModel.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ updatedGuideBook ->
                        processGuideBook(updatedGuideBook)
                    }, { error ->
                        guidesAdapter.addItem(visibleSwipedPosition, viewModel)
                        Logger.crashlytics(error)
                    })
        }
    }

    /**
     * Until a value arrives, the map menu is treated as hidden.
     */
    fun isMapMenuVisible() = mapEnabled.value ?: false

    /**
     * Reloads the current guide for pull-to-refresh; does nothing before a key is known.
     */
    fun onRefresh() {
        val loadingGuideKey = guideKey
        if (loadingGuideKey != null) {
            refreshLayoutIsRefreshing.postValue(true)
            loadGuide(loadingGuideKey)
        }
    }

    private fun toggleAddEntryButton() {
        // The state is built from the negated flag before the flag flips. For example, with the
        // buttons hidden (false), create(app, true) builds the expand animation and the flag
        // becomes true.
        val actionButtonsState = ActionButtonsStateFactory.create(app, !isShowingActionButtons)
        isShowingActionButtons = !isShowingActionButtons
        //Step 1 - Show overlay
        actionButtonOverlayVisibility.postValue(View.VISIBLE)
        //Step 2 - Toggle buttons
        animateActionButtons.postValue(actionButtonsState)
    }

    private fun getGuideBookBio(guideBook: GuideBook): String {
        // A non-empty user bio wins; otherwise the creator's bio is used, and an empty string if
        // neither exists.
        return when {
            !guideBook.userBio.isNullOrEmpty() -> guideBook.userBio!!
            else -> guideBook.creatorDetails?.bio ?: ""
        }
    }

    internal fun processGuideBook(guideBook: GuideBook) {
        // editable is set first because the header and section rows built below read it.
        editable = guideBook.editPermissions.owner
        guideCoordinates = guideBook.location.geoPoint
        guideTitle.postValue(guideBook.title)
        guideOwnerBio = getGuideBookBio(guideBook)
        // Reset on every pass and set true again only if some section contains a place.
        mapEnabled.postValue(false)
        shareUrl = guideBook.shareUrl
        actionButtonVisibility.postValue(getVisibilityState(editable))
        // The list is rebuilt from scratch, so rows from a previous load never linger.
        guideEntries.clear()
        guideEntries.add(createHeaderViewModel(guideBook))
        guideBook.sections?.forEach { section ->
            guideEntries.add(SectionTitleViewModel(
                    item = SectionItem(id = section.id, title = section.title),
                    onTitleUpdated = {
                        if (editable) {
                            updateSectionTitleCallback(it)
                        }
                    },
                    isEditable = editable))
            section.entries?.forEachIndexed { index, entry ->
                @Suppress("NON_EXHAUSTIVE_WHEN") when (entry.entryType) {
                    GuideEntry.EntryType.NOTE -> {
                        //If this note is preceded by a place, then always show the text icon and delimiter
                        //If this note is preceded by another note, then don't show the text icon by default
                        val shouldShowNoteIconAndDelimiter = when {
                            index == 0 -> true
                            section.entries?.get(index - 1)?.entryType == GuideEntry.EntryType.NOTE -> false
                            else -> true
                        }
                        guideEntries.add(NoteItemViewModel(
                                item = GuideItemMapper.toNoteItem(entry, guideBook,
                                        shouldShowNoteIconAndDelimiter),
                                openNoteCallback = openNoteCallback))
                    }
                    GuideEntry.EntryType.PLACE -> {
                        mapEnabled.postValue(true)
                        guideEntries.add(PlaceItemViewModel2(GuideItemMapper.toPlaceItem(entry),
                                openPlaceCallback))
                    }
                }
            }
        }
        // The adapter receives the same list instance that later handlers edit in place.
        guidesAdapter.updateItems(this.guideEntries)
        // Lets the screen re-query isMapMenuVisible and rebuild its menu after the content
        // changed.
        invalidateOptionsMenuCallback()
    }

    private fun isSwipeSupported(viewHolder: RecyclerView.ViewHolder): Boolean {
        // Every row view must carry its layout id under LAYOUT_TAG, otherwise this cast throws.
        val itemLayout = viewHolder.itemView.getTag(ViewTags.LAYOUT_TAG) as Int
        return editable && (itemLayout == GuidesResources.layout.guides_detail_section_item_place ||
                itemLayout == GuidesResources.layout.guides_detail_section_item_note)
    }

    private fun getLastModifiedDateFormatted(modifiedTimestamp: Long): String {
        // Produces a relative span at minute resolution, such as "5 minutes ago", which is then
        // inserted into the modification-time string.
        val timeAgo = DateUtils.getRelativeTimeSpanString(modifiedTimestamp,
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        return app.resources.getString(GuidesResources.string.GUIDE_DETAIL_MODIFICATION_TIME, timeAgo)
    }

    internal fun createHeaderViewModel(guideBook: GuideBook): GuideHeaderViewModel {
        // 0 means no edit icon for non-owners.
        val editIcon = if (editable) GuidesResources.drawable.ic_guide_edit else 0
        val saveIcon = if (guideBook.saveState.saved) {
            GuidesResources.drawable.ic_guide_saved
        } else {
            GuidesResources.drawable.ic_guide_save
        }
        val guideSubtitle = app.resources.getString(
                GuidesResources.string.GUIDE_DETAIL_GUIDE_LOCATION_AND_LAST_SAVED,
                guideBook.location.name,
                getLastModifiedDateFormatted(guideBook.modificationTimestamp))
        val bioText = getGuideBookBio(guideBook)
        // The bookmark shows only when the book is savable and GuideSaveUtils allows saving in
        // this context.
        val bookmarkButtonVisibility = getVisibilityState(
                guideBook.saveState.savable && GuideSaveUtils.canSave(appContext))
        return GuideHeaderViewModel(
                guideBook,
                guideSubtitle,
                bookmarkButtonVisibility,
                bioText,
                editable,
                editIcon,
                saveIcon,
                guideBook.saveState.saved,
                editGuideCallback,
                { view, saved ->
                    onSaveGuideButtonClicked(view, saved)
                },
                { onBioClicked(it) }
        )
    }

    /**
     * Maps a flag to View.VISIBLE or View.GONE, never INVISIBLE.
     */
    private fun getVisibilityState(condition: Boolean) = if (condition) View.VISIBLE else View.GONE

    override fun onCleared() {
        // Clears the load subscriptions so pending results no longer reach this cleared ViewModel.
        disposables.clear()
        super.onCleared()
    }
}
