/*
 * Backs the screen for creating or editing a trip note: it holds the note's spanned text, its link
 * and place attachments, and the LiveData the view observes. Text edits arrive through
 * noteContentTextWatcher, which records the cursor, refreshes the character counter and button
 * state and, unless the change came from the view model itself, finds URLs and "@" mentions before
 * the cursor, styles them with spans and writes a tagged plain-text form into the note. Found URLs
 * are resolved into link previews through the controller and added as attachments, while mentions
 * start place queries whose chosen result replaces the mention with a place span. The
 * isUpdatingContent flag, shared by updateContent and the watcher, keeps content pushed back to
 * the view from being matched again, and saveNote sends the note to the controller's create or
 * edit call and reports the outcome through uiStatusLiveEvent.
 */
package com.pelratra.android.trips.notes.viewmodels

import android.app.Application
import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import app.functions.Action1
import app.image.transform.ProfilePictureTransformation
import app.trips.notes2.attachments.AttachmentItem
import com.pelratra.android.R
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.placesearch.PlaceSearch
import com.pelratra.android.trips.common.RedEyeLabelHelper
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.models.details.TripNoteLink
import com.pelratra.android.trips.models.details.TripNotePlace
import com.pelratra.android.trips.notes.toNotePlace
import com.pelratra.android.trips.notes.util.LinkStyledSpan
import com.pelratra.android.trips.notes.util.PlaceStyledSpan
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent
import schedulers.SchedulersProvider
import java.util.regex.Pattern

/**
 * tripNote is edited in place: its links, places and text change as the user works, and the same
 * object is what saveNote sends.
 */
class TripNoteCreateViewModel(
    val controller: TripsDetailsController,
    val tripId: String,
    private val tripNote: TripNote,
    private val isEditMode: Boolean,
    private val destinationLat: Double,
    private val destinationLon: Double,
    private val placeSearchRepository: PlaceSearch.PlaceSearchRepository,
    app: Application,
    i18NUtils: I18NUtils
) : ObservableViewModel(app) {

    companion object {
        /**
         * The trailing lookahead needs whitespace after a URL, and matching only covers the text
         * before the cursor, so a link is recognised only once a space or newline has been typed
         * after it.
         */
        private const val URL_REGEX =
            "([^\\W]?((http|https):\\/\\/)?(www\\.)?[-a-zA-Z0-9@:%._\\+~#=]{2,256}\\.[a-z]{2,6}\\b(\\/([-a-zA-Z0-9@:%_\\+.~#?&//=|^\\]]*))*(?=\\s))"
        private const val MENTION_REGEX = "@.*$"
        /**
         * Upper bound on the text length: at 5000 characters or more, both the counter flag and
         * the create button turn off.
         */
        private const val MAX_NUM_CHARS = 5000
        /**
         * Place queries run only for queries of at least this many characters, or for an empty one
         * typed as a bare "@".
         */
        private const val MIN_CHAR_FOR_SEARCH = 3
    }

    /**
     * The lists are copied so that adds, removes and the clear-and-refill in updateAttachmentList
     * on tripNote's lists leave this snapshot unchanged for hasChanges.
     */
    private val originalNote = tripNote.copy(
        places = tripNote.places.toMutableList(),
        links = tripNote.links.toMutableList()
    )
    /**
     * End of the last inserted text, set in onTextChanged and used as the end of the text scanned
     * for links and mentions.
     */
    private var cursorPos: Int = 0
    private val urlPattern = Pattern.compile(URL_REGEX, Pattern.MULTILINE)
    private val mentionPattern = Pattern.compile(MENTION_REGEX, Pattern.MULTILINE)
    /**
     * A single shared span: setting it again moves the highlight to the new mention, and
     * replaceMentionWithSelectedOption removes it by this reference.
     */
    private val backgroundColorSpan = BackgroundColorSpan(Color.LTGRAY)
    private val schedulerProvider: SchedulersProvider = KoinJavaComponent.get(SchedulersProvider::class.java)
    /**
     * Starts true, so the first afterTextChanged after construction updates counters but skips
     * link and place matching.
     */
    private var isUpdatingContent: Boolean = true
    /**
     * The display text is built from the stored note text, which holds tags for places and links.
     */
    private var currentContent: SpannableStringBuilder =
        RedEyeLabelHelper.extractTagsFromNote(tripNote.text) as SpannableStringBuilder

    val isAddCharCounterEnabled = mutableLiveDataOf(true)

    val tripNoteCharCount = mutableLiveDataOf(
        i18NUtils.getString(
            R.string.TRIPS_NOTES_CREATE_CHARS_COUNTER_LABEL, currentContent.length, MAX_NUM_CHARS
        )
    )

    val content = mutableLiveDataOf(currentContent)

    /**
     * Enabled when there is text or at least one link or place, and the text is shorter than
     * MAX_NUM_CHARS; postCreateButtonStatus keeps this rule later.
     */
    val isCreateButtonEnabled = mutableLiveDataOf(
        (currentContent.isNotEmpty() ||
            tripNote.links.isNotEmpty() || tripNote.places.isNotEmpty()) &&
            currentContent.length < MAX_NUM_CHARS
    )

    val displayName: String
        get() = tripNote.displayName ?: ""
    val profilePictureUrl: String
        get() = tripNote.avatarUrl ?: ""

    val avatarVisibility = mutableLiveDataOf(View.GONE)
    val initialLetterVisibility = mutableLiveDataOf(View.VISIBLE)

    /**
     * Links come first, followed by places.
     */
    val attachmentsList: MutableLiveData<List<AttachmentItem>> = mutableLiveDataOf(getAttachmentListFromModel())

    val toolbarTitle = mutableLiveDataOf(
        if (isEditMode) app.getString(R.string.TRIPS_NOTES_EDIT_SCREEN_TITLE)
        else app.getString(R.string.TRIPS_NOTES_CREATE_SCREEN_TITLE)
    )

    val buttonTitle = mutableLiveDataOf(
        if (isEditMode) app.getString(R.string.TRIPS_NOTES_EDIT_BUTTON_LABEL)
        else app.getString(R.string.TRIPS_NOTES_CREATE_BUTTON_LABEL)
    )

    val isPlaceMentionListVisible = mutableLiveDataOf(false)
    val placeMentionResults: MutableLiveData<List<PlaceSearch.Prediction>> =
        mutableLiveDataOf(listOf<PlaceSearch.Prediction>())

    /**
     * Set with value rather than postValue, so every method that emits to it must run on the main
     * thread.
     */
    val uiStatusLiveEvent = SingleLiveEvent<TripNoteCreateUIStatus>()

    /**
     * Takes the first character of a non-blank display name, uppercased: "anna" gives "A", and a
     * blank name gives "".
     */
    val userInitialLetter: String = this.displayName
        .takeIf { it.isNotBlank() }
        ?.substring(0, 1).orEmpty()
        .uppercase()

    val profilePictureTransformation = ProfilePictureTransformation()

    val noteContentTextWatcher = object : SimpleTextWatcher() {
        // Drops place spans whose text no longer matches the place title
        private fun updateSpansStatus(content: SpannableStringBuilder?): SpannableStringBuilder? {
            // A PlaceStyledSpan holds the place's main text as its title, so any edit inside a
            // place name removes its styling.
            content?.getSpans(0, content.length, PlaceStyledSpan::class.java)?.forEach { span ->
                val spannedText = content.subSequence(content.getSpanStart(span), content.getSpanEnd(span)).toString()
                if (spannedText != span.title) {
                    content.removeSpan(span)
                }
            }
            return content
        }

        override fun afterTextChanged(editable: Editable?) {
            // Refreshed on every change, including ones the view model posted itself, so the
            // counter and button always reflect what is on screen.
            currentContent = SpannableStringBuilder.valueOf(editable)
            isAddCharCounterEnabled.postValue((editable?.length ?: 0) < MAX_NUM_CHARS)
            tripNoteCharCount.postValue(
                i18NUtils.getString(
                    R.string.TRIPS_NOTES_CREATE_CHARS_COUNTER_LABEL,
                    editable?.length ?: 0,
                    MAX_NUM_CHARS
                )
            )
            this@TripNoteCreateViewModel.postCreateButtonStatus(currentContent)
            // A change posted through updateContent is consumed here once; the flag is cleared so
            // that the following user edit is matched.
            if (isUpdatingContent) {
                isUpdatingContent = false
                return
            } else {
                // Both matchers attach spans to the editable in place; the builders made here are
                // discarded.
                SpannableStringBuilder(matchLinkInContent(editable, cursorPos))
                SpannableStringBuilder(matchPlaceInContent(editable, cursorPos))
                // The cast assumes the editor hands back a SpannableStringBuilder.
                val updatedContent = updateSpansStatus(editable as SpannableStringBuilder?)
                currentContent = updatedContent ?: SpannableStringBuilder.valueOf(editable)
                // Keeps tripNote.text, with its tags, in step with each user edit, so a later save
                // or back press sees it.
                writeContentIntoNote()
                // The spans set above change no text, so the user's next change is matched too.
                isUpdatingContent = false
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Typing "a" at index 5 gives start 5 and count 1, so cursorPos becomes 6.
            cursorPos = start + count
        }
    }

    /**
     * These swap between the loaded avatar and the initial-letter view depending on whether the
     * picture load succeeded.
     */
    val profilePictureSuccessAction = Action1<ImageView> { showAvatar() }
    val profilePictureFailureAction = Action1<ImageView> { hideAvatar() }

    /**
     * Runs on the main scheduler for each resolved link preview; positions are renumbered
     * afterwards by updateAttachmentList.
     */
    private fun addLink(link: TripNoteLink) {
        tripNote.links.add(link)
        postCreateButtonStatus(currentContent)
        updateAttachmentList()
    }

    private fun getAttachmentListFromModel(): List<AttachmentItem> {
        return tripNote.links.map {
            AttachmentItem.LinkAttachment(
                it.imageUrl,
                it.openGraphUrl,
                it.title,
                it.description,
                it.position ?: -1,
                true
            )
        } + tripNote.places.map {
            AttachmentItem.PlaceAttachment(
                it.mainText,
                it.secondaryText,
                it.externalPlaceId,
                true
            )
        }
    }

    /**
     * The loading placeholder for url sits between the existing links and the places.
     */
    private fun getAttachmentListFromModelWithLoadingLink(url: String): List<AttachmentItem> {
        return tripNote.links.map {
            AttachmentItem.LinkAttachment(
                it.imageUrl,
                it.openGraphUrl,
                it.title,
                it.description,
                it.position ?: -1,
                true
            )
        } + mutableListOf(AttachmentItem.LoadingLinkAttachment(url)) + tripNote.places.map {
            AttachmentItem.PlaceAttachment(
                it.mainText,
                it.secondaryText,
                it.externalPlaceId,
                true
            )
        }
    }

    /**
     * Returns true when the text, the links or the places differ from the snapshot taken at
     * construction; text is compared as spanned content rebuilt from the original note text.
     */
    private fun hasChanges(): Boolean {
        val oldContent = RedEyeLabelHelper.extractTagsFromNote(originalNote.text) as SpannableStringBuilder
        val hasTextChanged = currentContent == oldContent
        val hasLinksChanged = originalNote.links == tripNote.links
        val hasPlacesChanged = originalNote.places == tripNote.places
        return !hasTextChanged || !hasLinksChanged || !hasPlacesChanged
    }

    private fun hideAvatar() {
        avatarVisibility.postValue(View.GONE)
        initialLetterVisibility.postValue(View.VISIBLE)
    }

    /**
     * index counts every URL match before the cursor, including ones that already have a span, so
     * a new link's position is its order among the matched URLs.
     */
    private fun matchLinkInContent(content: CharSequence?, cursorPosition: Int): CharSequence {
        val spannable = content as SpannableStringBuilder
        val validationList = mutableListOf<Pair<String, Int>>()
        var index = 0
        val matcher = urlPattern.matcher(spannable.subSequence(0, cursorPosition))
        while (matcher.find()) {
            val result = matcher.toMatchResult()
            val linkStartPos = result.start()
            val linkEndPos = result.end()
            val spans = spannable.getSpans(linkStartPos, linkEndPos, LinkStyledSpan::class.java)
            // Only URLs without a LinkStyledSpan are sent for preview, so a URL already handled is
            // not fetched again on later edits.
            if (spans == null || spans.isEmpty()) {
                spannable.setSpan(
                    LinkStyledSpan(index, result.group()),
                    linkStartPos,
                    linkEndPos,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                validationList.add(Pair(result.group(), index))
            }
            index += 1
        }

        // Each new link first shows a loading placeholder, then its open graph data is fetched on
        // io; because flatMap does not keep order, links are added in the order their fetches
        // finish, and failures are only logged.
        Observable.fromIterable(validationList)
            .doOnNext { (link, _) ->
                attachmentsList.postValue(getAttachmentListFromModelWithLoadingLink(link))
            }
            .flatMap { (link, position) ->
                controller.getOpenGraphDataForNotes(link, position)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
                    .toObservable()
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(this::addLink, RxErrorHandlers.rx3LogExceptions())

        return spannable
    }

    private fun matchPlaceInContent(content: CharSequence?, currentCursorPosition: Int): CharSequence {
        val spannable = content as SpannableStringBuilder
        val matcher = mentionPattern.matcher(spannable.subSequence(0, currentCursorPosition))
        // The highlight covers the "@" and the query, and the query passed on leaves out the "@".
        if (matcher.find()) {
            val searchQuery = matcher.group()
            val marker = matcher.toMatchResult()
            spannable.setSpan(backgroundColorSpan, marker.start(), marker.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            isPlaceMentionListVisible.postValue(true)
            searchPlaces(searchQuery!!.substring(1))
        } else {
            //This else branch is to make sure the list of places and info will be hidden, when the "@" symbol is removed from the text.
            this.isPlaceMentionListVisible.postValue(false)
        }
        return spannable
    }

    private fun <T> mutableLiveDataOf(value: T): MutableLiveData<T> {
        val data = MutableLiveData<T>()
        data.value = value
        return data
    }

    /**
     * With 5000 characters the button is disabled even if attachments exist; with empty text but
     * one place it is enabled.
     */
    private fun postCreateButtonStatus(content: CharSequence) {
        isCreateButtonEnabled.postValue(
            (content.isNotEmpty() || tripNote.links.isNotEmpty() || tripNote.places.isNotEmpty())
                && (content.length < MAX_NUM_CHARS)
        )
    }

    /**
     * A span is removed only when exactly one PlaceStyledSpan has this id; the content is then
     * posted back to the view as a programmatic change.
     */
    private fun removePlaceSpanForUiID(uiId: Int) {
        val spans = currentContent.getSpans(0, currentContent.length, PlaceStyledSpan::class.java)
        val spanToRemove = spans
            .filter { span ->
                span.position == uiId
            }.run { if (size == 1) this[0] else null }
        currentContent.removeSpan(spanToRemove)
        updateContent(currentContent)
    }

    private fun searchPlaces(pattern: String) {
        // Queries of one or two characters are filtered out and post nothing, so earlier results
        // stay; an empty query still runs.
        Single.just(pattern)
            .filter { it.length >= MIN_CHAR_FOR_SEARCH || it.isEmpty() }
            .flatMapSingle {
                placeSearchRepository.queryPlaces(it)
            }.subscribeOn(schedulerProvider.io())
            .subscribe({ places ->
                placeMentionResults.postValue(places)
                isPlaceMentionListVisible.postValue(places.isNotEmpty())
            }, RxErrorHandlers.rx3LogExceptions())
    }

    /**
     * Asks the view to open a place search around the trip destination's coordinates.
     */
    fun searchPlaces() {
        uiStatusLiveEvent.value = TripNoteCreateUIStatus(
            searchPlaces = Pair(destinationLat, destinationLon)
        )
    }

    private fun showAvatar() {
        initialLetterVisibility.postValue(View.GONE)
        avatarVisibility.postValue(View.VISIBLE)
    }

    /**
     * Links are rebuilt with position set to their list index, so removing the first of three
     * links leaves positions 0 and 1; places are rebuilt field by field without renumbering.
     */
    private fun updateAttachmentList() {
        val updatedLinksList = tripNote.links.mapIndexed { index, link ->
            TripNoteLink(
                link.description,
                link.imageUrl,
                link.openGraphUrl,
                index,
                link.siteName,
                link.title,
                link.type,
                link.uiID,
                link.url
            )
        }
        // Clearing and refilling keeps the same list objects that tripNote holds.
        tripNote.links.clear()
        tripNote.links.addAll(updatedLinksList)
        val updatedPlacesList = tripNote.places.map { place ->
            TripNotePlace(
                place.cityId,
                place.date,
                place.dateTimeZoneId,
                place.externalPlaceId,
                place.geocoded,
                place.latitude,
                place.longitude,
                place.mainText,
                place.secondaryText,
                place.uiId
            )
        }
        tripNote.places.clear()
        tripNote.places.addAll(updatedPlacesList)
        attachmentsList.postValue(getAttachmentListFromModel())
    }

    /**
     * Sets the flag before posting, so the watcher treats the text change caused by this content
     * as programmatic and skips matching.
     */
    private fun updateContent(newContent: SpannableStringBuilder) {
        isUpdatingContent = true
        content.postValue(newContent)
    }

    private fun writeContentIntoNote() {
        // subSequence gives a separate builder, so the tag replacements below do not alter the
        // displayed currentContent.
        val noteFormatContent = currentContent.subSequence(0, currentContent.length) as SpannableStringBuilder
        // Place spans are turned into tags first, then link spans, and the resulting plain string
        // becomes the note text.
        noteFormatContent.getSpans(0, noteFormatContent.length, PlaceStyledSpan::class.java)
            .forEach { span ->
                noteFormatContent.replace(
                    noteFormatContent.getSpanStart(span),
                    noteFormatContent.getSpanEnd(span),
                    span.toTagFormat(span.position)
                )
            }
        noteFormatContent.getSpans(0, noteFormatContent.length, LinkStyledSpan::class.java)
            .forEach { span ->
                noteFormatContent.replace(
                    noteFormatContent.getSpanStart(span),
                    noteFormatContent.getSpanEnd(span),
                    span.toTagFormat()
                )
            }
        tripNote.text = noteFormatContent.toString()
    }

    fun addPlace(place: TripNotePlace) {
        tripNote.places.add(place)
        postCreateButtonStatus(currentContent)
        updateAttachmentList()
    }

    fun focusEditText() {
        uiStatusLiveEvent.value = TripNoteCreateUIStatus(focusEditText = true)
    }

    fun onBackPressed() {
        // With changes the view is asked to show the save dialog; otherwise it is told to close.
        if (hasChanges()) {
            uiStatusLiveEvent.value = TripNoteCreateUIStatus(saveDialog = true)
        } else {
            uiStatusLiveEvent.value = TripNoteCreateUIStatus(closeScreen = true)
        }
    }

    fun removePlace(position: Int) {
        if (position >= 0 && position < tripNote.places.size) {
            // Removing a place also removes its span from the text when the removed place has a
            // uiId.
            tripNote.places.removeAt(position).uiId?.let { removePlaceSpanForUiID(it.toInt()) }
            postCreateButtonStatus(currentContent)
            updateAttachmentList()
        }
    }

    fun removeLink(position: Int) {
        if (position >= 0 && position < tripNote.links.size) {
            tripNote.links.removeAt(position)
            postCreateButtonStatus(currentContent)
            updateAttachmentList()
        }
    }

    fun replaceMentionWithSelectedOption(
        content: CharSequence,
        selectedItem: PlaceSearch.Prediction,
        currentMarkerPosition: Int
    ) {
        // The highlight is removed first so it does not stay on the text that replaces the
        // mention.
        val spannableContent = content as SpannableStringBuilder
        spannableContent.removeSpan(backgroundColorSpan)
        // currentMarkerPosition bounds the search, so the first "@" before it on its line is the
        // mention that gets replaced.
        val placeNameMatcher = mentionPattern.matcher(spannableContent.subSequence(0, currentMarkerPosition))
        if (placeNameMatcher.find()) {
            val marker = placeNameMatcher.toMatchResult()
            // The new id is one above the highest uiId, or 1 when the note has no places.
            val lastUiId = tripNote.places.maxOfOrNull { it.uiId?.toInt() ?: 0 } ?: 0

            selectedItem.toNotePlace(lastUiId + 1).also {
                this.addPlace(it)
            }

            // The span title equals the inserted text, which is the condition updateSpansStatus
            // uses to keep the span.
            val highlightedPlaceNameSpannable = SpannableStringBuilder(selectedItem.mainText).apply {
                setSpan(
                    PlaceStyledSpan(
                        lastUiId + 1,
                        toString()
                    ),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // replace returns the same builder, so the space is appended at the end of the whole
            // content.
            val updatedContent = spannableContent.replace(
                marker.start(),
                marker.end(),
                highlightedPlaceNameSpannable, 0, highlightedPlaceNameSpannable.length
            ).append(" ")

            writeContentIntoNote()
            // Posting through updateContent stops the watcher from matching this replacement as a
            // user edit.
            updateContent(updatedContent)
            placeMentionResults.postValue(arrayListOf())
            isPlaceMentionListVisible.postValue(false)
        }
    }

    fun saveNote() {
        writeContentIntoNote()
        uiStatusLiveEvent.value = TripNoteCreateUIStatus(savingNoteDialog = true)
        // In edit mode the note must have an encodedNoteId; requireNotNull throws before anything
        // is subscribed when it is null.
        val saveNoteObservable = if (isEditMode) {
            controller.editTripNote(tripId, requireNotNull(tripNote.encodedNoteId), tripNote)
        } else {
            controller.createNewTripNote(tripId, tripNote)
        }
        // Results are delivered on the main scheduler, which the direct value writes to
        // uiStatusLiveEvent rely on.
        val disposable = saveNoteObservable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe({ savedTripNote ->
                uiStatusLiveEvent.value = TripNoteCreateUIStatus(
                    savingNoteDialog = false,
                    tripNoteSaved = savedTripNote
                )
            }, RxErrorHandlers.rx3LogExceptions {
                uiStatusLiveEvent.value = TripNoteCreateUIStatus(
                    savingNoteDialog = false,
                    tripNoteSaveError = true
                )
            })
        addSubscription(disposable)
    }

    /**
     * Each emitted status sets only the fields for one event, leaving the rest at their false or
     * null defaults.
     */
    data class TripNoteCreateUIStatus(
        val saveDialog: Boolean = false,
        val savingNoteDialog: Boolean = false,
        val tripNoteSaved: TripNote? = null,
        val tripNoteSaveError: Boolean = false,
        val focusEditText: Boolean = false,
        val searchPlaces: Pair<Double, Double>? = null,
        val closeScreen: Boolean = false
    )
}
