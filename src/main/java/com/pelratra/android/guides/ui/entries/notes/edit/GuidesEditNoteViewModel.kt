/*
 * Backs a note editor screen: it creates a note in an existing or newly created section, updates
 * an existing note, or deletes it. setCallbacks must run before init, and init must run before any
 * other action, since they supply the callbacks, guide key and note id. Each repository call runs
 * on the io scheduler and delivers results on the main thread. Results update the visibility
 * LiveData for the loading, error and button views, then call one of the screen's callbacks. The
 * bindable noteText is the only content put into save requests.
 */
package com.pelratra.android.guides.ui.entries.notes.edit

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.databinding.Bindable
import android.view.View
import com.pelratra.android.core.util.Logger
import com.pelratra.android.guides.BR
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.R
import com.pelratra.android.guides.findEntry
import com.pelratra.android.guides.model.GuideEntry
import com.pelratra.android.guides.model.GuideSection
import com.pelratra.android.guides.network.request.EntryRequest
import com.pelratra.android.guides.ui.entries.GuidesEditEntryViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GuidesEditNoteViewModel(app: Application, repository: GuidesRepository) : GuidesEditEntryViewModel(app,
        repository) {

    /**
     * These are lateinit, so a click handler or a finished request before setCallbacks throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var noteUpdatedCallback: () -> Unit
    private lateinit var noteDeletedCallback: () -> Unit
    private lateinit var deleteCallback: () -> Unit
    private lateinit var errorCallback: () -> Unit
    private lateinit var closeCallback: () -> Unit

    private var noteText: String? = null

    @Bindable
    fun getNoteText(): String? = noteText

    fun setNoteText(noteText: String) {
        // Bindings are notified only on a real change, so setting the same text again does not
        // fire another notification.
        if (this.noteText != noteText) {
            this.noteText = noteText
            notifyPropertyChanged(BR.noteText)
        }
    }

    /**
     * The form starts with its buttons shown. Delete stays hidden until init receives an existing
     * note id. The loading and error views start hidden.
     */
    var loadingIndicatorMessage: MutableLiveData<Int> = createMutableLiveDataOf(R.string.GUIDE_NOTE_SAVING)
    var buttonsVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.VISIBLE)
    var deleteButtonVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.GONE)
    var loadingViewVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.GONE)
    var errorViewVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.GONE)

    fun onCloseClick() = closeCallback()

    fun onDeleteClick() = deleteCallback()

    /**
     * With no entryId, the failure came from loading sections, so init reruns for a new note.
     * Otherwise the note is fetched again. Either way it reuses the guideKey stored by init.
     */
    fun onRetryClick() = if (entryId.isNullOrEmpty()) init(guideKey, null) else fetchNote()

    fun setCallbacks(
            noteUpdatedCallback: () -> Unit,
            noteDeletedCallback: () -> Unit,
            deleteCallback: () -> Unit,
            errorCallback: () -> Unit,
            closeCallback: () -> Unit,
            showSectionsCallback: (List<GuideSection>) -> Unit,
            doIfOnlineCallback: (() -> Unit) -> Unit) {
        this.noteUpdatedCallback = noteUpdatedCallback
        this.noteDeletedCallback = noteDeletedCallback
        this.deleteCallback = deleteCallback
        this.errorCallback = errorCallback
        this.closeCallback = closeCallback
        // These two callbacks are stored in fields of the base class, not in this class.
        this.showSectionsCallback = showSectionsCallback
        this.doIfOnlineCallback = doIfOnlineCallback
    }

    fun init(guideKey: String, noteId: String?) {
        this.guideKey = guideKey

        // A new note only needs the sections to choose from; an existing note is loaded.
        if (noteId.isNullOrEmpty()) {
            getSections()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // The sections are kept so that saveNoteIntoSection can look up
                                // the chosen id among them.
                                sections = it
                                errorViewVisibility.value = View.GONE
                                loadingViewVisibility.value = View.GONE
                            },
                            { onError(false, it) })
        } else {
            entryId = noteId

            deleteButtonVisibility.value = View.VISIBLE

            fetchNote()
        }
    }

    fun saveNoteIntoSection(sectionId: String) {
        // The !! throws if sectionId is not among the sections loaded by init. saveEntry uses
        // selectedSection only when creating, not when updating.
        selectedSection = sections.firstOrNull { it.id == sectionId }!!

        saveEntry()
    }

    fun saveNoteIntoNewSection(sectionName: String) {
        showLoading(R.string.GUIDE_NOTE_SAVING)

        repository.createSection(guideKey, sectionName)
                .flatMap { book ->
                    // The new section is looked up by its title in the returned guide book.
                    val section = book.sections!!.firstOrNull {
                        it.title == sectionName
                    }!!

                    repository.createEntry(guideKey, section.id, buildRequest())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { noteUpdatedCallback() },
                        { onError(true, it) })

    }

    fun deleteNote() {
        showLoading(R.string.GUIDE_NOTE_DELETING)

        // entryId is set only for an existing note, which is also the only case where the delete
        // button is shown.
        repository.deleteEntry(guideKey, entryId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { noteDeletedCallback() },
                        { onError(true, it) })
    }

    private fun fetchNote() {
        showLoading(R.string.GUIDES_NOTE_LOADING)

        repository.getGuideBook(guideKey, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { book -> book.findEntry(entryId!!) }
                .subscribe(
                        { note -> onNoteFetched(note) },
                        { onError(false, it) })
    }

    private fun onNoteFetched(note: GuideEntry) {
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.GONE
        buttonsVisibility.value = View.VISIBLE
        // A null description leaves any current text unchanged.
        note.description?.let { setNoteText(it) }
    }

    override protected fun saveEntry() {
        showLoading(R.string.GUIDE_NOTE_SAVING)

        // A null or empty entryId means a new note, created in the selectedSection set by
        // saveNoteIntoSection. Otherwise the existing note is updated by its id.
        val saveRequest = if (entryId.isNullOrEmpty()) {
            repository.createEntry(guideKey, selectedSection.id, buildRequest())
        } else {
            repository.updateEntry(guideKey, entryId!!, buildRequest())
        }
        saveRequest
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { noteUpdatedCallback() },
                        { onError(true, it) })
    }

    private fun showLoading(messageResId: Int) {
        buttonsVisibility.value = View.GONE
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.VISIBLE
        loadingIndicatorMessage.value = messageResId
    }

    private fun buildRequest(): EntryRequest {
        return EntryRequest(null, noteText, null)
    }

    /**
     * Failed saves or deletes pass true, which restores the buttons so the user can try again from
     * the form. Failed loads pass false, which shows the error view with its retry. errorCallback
     * runs in both cases.
     */
    private fun onError(showButtons: Boolean, error: Throwable) {
        Logger.crashlytics(error)

        loadingViewVisibility.value = View.GONE
        if (showButtons) {
            buttonsVisibility.value = View.VISIBLE
        } else {
            errorViewVisibility.value = View.VISIBLE
        }
        errorCallback()
    }

}
