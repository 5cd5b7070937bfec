/*
 * Shows one note from a guide. loadGuideNote stores the guide key and note id, then calls
 * fetchNote. fetchNote switches the screen to its loading state and requests the guide from the
 * repository. onSuccess fills the note text, title, creator initial and picture, and reveals the
 * content. onError logs the failure and shows the error view. setCallbacks must run before the
 * close or edit buttons are used, and loadGuideNote must run before a retry.
 */
package com.pelratra.android.guides.ui.entries.notes

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.view.View
import com.pelratra.android.core.util.CircleTransformation
import com.pelratra.android.core.util.Logger
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.GuidesResources
import com.pelratra.android.guides.GuidesViewModel
import com.pelratra.android.guides.findEntry
import com.pelratra.android.guides.model.GuideBook
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GuidesNoteViewModel(app: Application, repository: GuidesRepository) : GuidesViewModel(app, repository) {

    /**
     * The screen starts in the loading state, with content and error views hidden.
     */
    var contentVisibility = createMutableLiveDataOf(View.GONE)
    var loadingViewVisibility = createMutableLiveDataOf(View.VISIBLE)
    var errorViewVisibility = createMutableLiveDataOf(View.GONE)

    /**
     * This is only ever set to VISIBLE, so a later fetch never hides it again.
     */
    var editButtonVisibility = createMutableLiveDataOf(View.GONE)

    var creatorInitial = createMutableLiveDataOf("")

    var title = createMutableLiveDataOf("")
    var noteText = createMutableLiveDataOf("")

    /**
     * Keeps its previous value when the fetched guide has no profile image URL.
     */
    var creatorProfilePictureUrl = createMutableLiveDataOf("")
    var profilePictureTransformation = CircleTransformation()

    private lateinit var guideKey: String
    private lateinit var noteId: String

    private lateinit var closeCallback: () -> Unit
    private lateinit var editCallback: () -> Unit

    /**
     * Reuses the stored keys, so it throws UninitializedPropertyAccessException if loadGuideNote
     * never ran.
     */
    fun onRetryClick() {
        fetchNote()
    }

    fun onCloseClick() {
        closeCallback()
    }

    fun onEditClick() {
        editCallback()
    }

    fun setCallbacks(closeCallback: () -> Unit, editCallback: () -> Unit) {
        this.closeCallback = closeCallback
        this.editCallback = editCallback
    }

    fun loadGuideNote(guideKey: String, noteId: String) {
        this.guideKey = guideKey
        this.noteId = noteId

        fetchNote()
    }

    private fun fetchNote() {
        // All three views are reset so that a retry from the error state shows only the loading
        // view.
        contentVisibility.value = View.GONE
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.VISIBLE

        repository.getGuideBook(guideKey, true)
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(::onSuccess, ::onError)
    }

    private fun onSuccess(guideBook: GuideBook) {
        contentVisibility.value = View.VISIBLE
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.GONE

        if (guideBook.editPermissions.owner) {
            editButtonVisibility.value = View.VISIBLE
        }

        // Takes the description of the guide entry whose id matches noteId.
        noteText.value = guideBook.findEntry(noteId).description

        val ownerName = guideBook.creator.getName()
        val ownerProfilePictureUrl = guideBook.creatorDetails?.profileImageUrl

        showOwnerInfo(ownerName, ownerProfilePictureUrl)
    }

    private fun showOwnerInfo(ownerName: String, ownerProfilePictureUrl: String?) {
        title.value = getString(GuidesResources.GuideStrings.GUIDE_NOTE_TITLE, ownerName)
        // For example, an owner named "ada" gives "A". first() throws NoSuchElementException on an
        // empty name.
        creatorInitial.value = ownerName.first().toString().toUpperCase()

        if (ownerProfilePictureUrl != null) {
            creatorProfilePictureUrl.value = ownerProfilePictureUrl
        }
    }

    /**
     * Content stays hidden here because fetchNote already set it to GONE.
     */
    private fun onError(error: Throwable) {
        Logger.crashlytics(error)
        errorViewVisibility.value = View.VISIBLE
        loadingViewVisibility.value = View.GONE
    }

}
