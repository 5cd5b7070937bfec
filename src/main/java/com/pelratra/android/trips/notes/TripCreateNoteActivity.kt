/*
 * Creates or edits a trip note. The note comes from saved state, then from an edit extra, and
 * otherwise a new one is built. It is handed to a TripNoteCreateViewModel, and the screen mirrors
 * that view model's LiveData: attachments, toolbar title, the place mention popup and one-off UI
 * status events. Back, home, popup picks, discard and place search results are routed back into
 * the view model. The view model drives saving, closing, errors and place searches through
 * uiStatusLiveEvent. A saved note is returned to the caller with RESULT_OK, and the current note
 * is written to instance state so a recreated activity starts from it.
 */
package com.pelratra.android.trips.notes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.android.extensions.hideKeyboard
import com.pelratra.android.R
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog.BrandAwareAlertDialogBuilder
import com.pelratra.android.common.uicomponents.ProgressDialog
import com.pelratra.android.core.ui.tooling.view.showSoftKeyboard
import com.pelratra.android.databinding.TripNoteCreateBinding
import com.pelratra.android.placesearch.PlaceSearch
import com.pelratra.android.placesearch.PlaceSearch.Prediction
import com.pelratra.android.placesearch.PlaceSearchActivity
import com.pelratra.android.placesearch.PlaceSearchRetrofitService
import com.pelratra.android.trips.TripsOverrideBackActivity
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.models.details.TripNotePlace
import com.pelratra.android.trips.notes.viewmodels.TripNoteCreateViewModel
import server.ServerConfigProvider
import org.koin.android.ext.android.inject
import java.util.Locale
import java.util.UUID

class TripCreateNoteActivity : TripsOverrideBackActivity() {

    private val serverMonitor: ServerConfigProvider by inject()
    private val controller: TripsDetailsController by inject()
    private val placeSearchRetrofitService: PlaceSearchRetrofitService by inject()
    /**
     * Receives the view model's attachments list and is bound to the links container.
     */
    private val contentAdapter = TripNotesAdapter()
    /**
     * Null until the saving dialog is shown, so hiding before then does nothing.
     */
    private var saveNoteDialog: ProgressDialog? = null

    private lateinit var tripNote: TripNote
    private lateinit var binding: TripNoteCreateBinding
    private lateinit var backPressCallback: OnBackPressedCallback

    private lateinit var viewModel: TripNoteCreateViewModel

    /**
     * Built on first access, which happens when createViewModel runs in onCreate. It uses the
     * device language, the selected server's country code in upper case, the trip destination and
     * a random UUID created once per activity instance.
     */
    private val placeSearchRepository: PlaceSearch.PlaceSearchRepository by lazy {
        val languageCode = Locale.getDefault().language
        val countryCode = serverMonitor.selectedServer().countryCode.uppercase()
        PlaceSearch.PlaceSearchRepository(
                placeSearchRetrofitService,
                languageCode,
                countryCode,
                destinationLat,
                destinationLon,
                UUID.randomUUID().toString())
    }

    /**
     * Asserted non-null, so launching without EXTRA_TRIP_ID throws; each companion builder sets
     * it.
     */
    private val tripId: String
        get() = intent.getStringExtra(EXTRA_TRIP_ID)!!

    private val displayName: String?
        get() = intent.getStringExtra(EXTRA_DISPLAY_NAME)

    private val profilePicture: String?
        get() = intent.getStringExtra(EXTRA_PROFILE_PICTURE)

    /**
     * Falls back to Double.MAX_VALUE when the extra is absent. None of the companion builders set
     * the two destination extras, so callers add them with the public keys.
     */
    private val destinationLat: Double
        get() = intent.getDoubleExtra(EXTRA_TRIP_DESTINATION_LAT, Double.MAX_VALUE)

    private val destinationLon: Double
        get() = intent.getDoubleExtra(EXTRA_TRIP_DESTINATION_LON, Double.MAX_VALUE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Priority: restored state, then the note passed for editing, then a fresh note carrying
        // the caller's profile picture and display name.
        tripNote = if (savedInstanceState != null && savedInstanceState.containsKey(KEY_TRIP_NOTE)) {
            savedInstanceState.getParcelable<TripNote>(KEY_TRIP_NOTE)!!
        } else if (intent.hasExtra(EXTRA_TRIP_NOTE_TO_EDIT)) {
            intent.getParcelableExtra<TripNote>(EXTRA_TRIP_NOTE_TO_EDIT)!!
        } else {
            TripNote(profilePicture, displayName = displayName)
        }

        // Only on first creation; after recreation the restored note already holds the
        // pre-selected place, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            if (intent.hasExtra(EXTRA_PRE_SELECTED_PLACE)) {
                tripNote.places.add(intent.getParcelableExtra<TripNotePlace>(EXTRA_PRE_SELECTED_PLACE)!!)
            }
        }

        binding = TripNoteCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setInsets()

        // Lets the data-bound layout observe the view model's LiveData.
        binding.lifecycleOwner = this

        viewModel = createViewModel()

        // System back goes to the view model first, which may answer with a save prompt through
        // the UI status instead of leaving.
        backPressCallback = onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPressed()
        }

        binding.viewModel = viewModel

        viewModel.attachmentsList.observe(this) { list -> contentAdapter.content = list }

        viewModel.toolbarTitle.observe(this) { title -> toolbarWidget?.title = title }

        // Popup under the note text field that lists place predictions while the user types a
        // mention.
        val listPopupWindow = ListPopupWindow(this).apply {
            anchorView = binding.tripNoteAddEditText
        }

        val adapter = PlaceMentionAdapter(this)

        listPopupWindow.setAdapter(adapter)

        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            onListPopupWindowClicked(adapter, position)
        }

        viewModel.isPlaceMentionListVisible.observe(this) { isVisible ->
            onPlaceMentionVisibilityChange(listPopupWindow, isVisible)
        }

        viewModel.placeMentionResults.observe(this) { results ->
            onPlaceMentionResultsUpdate(adapter, results)
        }

        viewModel.uiStatusLiveEvent.observe(this) { uiStatus ->
            updateUI(uiStatus)
        }

        binding.tripNoteAddLinksContainer.adapter = contentAdapter

        // Initial focus only on a fresh start, so a recreated screen keeps whatever focus it
        // restored.
        if (savedInstanceState == null) {
            binding.tripNoteAddEditText.requestFocus()
        }
    }

    /**
     * The edit flag depends only on the launch intent, so it stays true for an edited note even
     * after state restore.
     */
    private fun createViewModel() = TripNoteCreateViewModel(
            controller,
            tripId,
            tripNote,
            intent.hasExtra(EXTRA_TRIP_NOTE_TO_EDIT),
            destinationLat,
            destinationLon,
            placeSearchRepository,
            application,
            i18NUtils)

    private fun setInsets() {
        // Keeps the notes container above the keyboard. For example, a 900px keyboard inset gives
        // a bottom margin of 900, and a hidden keyboard gives 0.
        ViewCompat.setOnApplyWindowInsetsListener(binding.notesContainer) { view, insets ->
            insets.getInsets(WindowInsetsCompat.Type.ime()).apply {
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = bottom
                }
            }
            // Consuming stops the insets from reaching child views.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * A close request finishes immediately and skips every other flag in the same status. The
     * remaining flags are applied in the order written, ending with the saved-note result.
     */
    private fun updateUI(uiStatus: TripNoteCreateViewModel.TripNoteCreateUIStatus) {
        if (uiStatus.closeScreen) {
            finish()
            return
        }
        if (uiStatus.saveDialog) {
            showSaveDialog()
        }

        if (uiStatus.savingNoteDialog) {
            showSavingNoteDialog()
        } else {
            hideSavingNoteDialog()
        }

        if (uiStatus.tripNoteSaveError) {
            onTripNoteSaveError()
        }

        if (uiStatus.focusEditText) {
            focusEditText()
        }

        // searchPlaces holds a latitude and longitude pair that centres the place search.
        uiStatus.searchPlaces?.let { (latitude, longitude) ->
            searchPlaces(latitude, longitude)
        }

        uiStatus.tripNoteSaved?.let { onTripNoteSaved(it) }
    }

    private fun focusEditText() {
        binding.tripNoteAddEditText.requestFocus()
        binding.tripNoteAddEditText.showSoftKeyboard()
    }

    private fun showSavingNoteDialog() {
        // saveNoteDialog is only assigned inside this action block.
        addPendingAction {
            saveNoteDialog = ProgressDialog.show(getString(R.string.TRIPS_NOTES_SAVE_DIALOG_MESSAGE), supportFragmentManager)
        }
    }

    /**
     * Asks whether to keep unsaved changes. Keep triggers a save in the view model; Discard leaves
     * through normal back handling.
     */
    private fun showSaveDialog() {
        BrandAwareAlertDialogBuilder(this)
                .setTitle(R.string.TRIPS_NOTES_SAVE_CHANGES_DIALOG_TITLE)
                .setMessage(R.string.TRIPS_NOTES_SAVE_CHANGES_DIALOG_MESSAGE)
                .setPositiveButton(R.string.TRIPS_NOTES_EDIT_BUTTON_LABEL) { _, _ -> viewModel.saveNote() }
                .setNegativeButton(R.string.DISCARD) { _, _ ->
                    setContentChanged(false)
                    // Let the dispatcher run the default back handling instead of our own callback
                    backPressCallback.isEnabled = false
                    // Our callback is off for this one dispatch so the next handler runs. The
                    // finally block turns it back on, even if dispatch throws, so later backs
                    // still reach the view model.
                    try {
                        onBackPressedDispatcher.onBackPressed()
                    } finally {
                        backPressCallback.isEnabled = true
                    }
                }
                .show()
    }

    private fun onTripNoteSaveError() {
        showUnexpectedErrorDialog()
    }

    /**
     * Hands the saved note back to the launching screen before closing.
     */
    private fun onTripNoteSaved(tripNote: TripNote) {
        val intent = Intent()
        intent.putExtra(EXTRA_SAVED_TRIP_NOTE, tripNote)
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    private fun hideSavingNoteDialog() {
        // Allowing state loss lets the dismiss run even after the activity state has been saved.
        saveNoteDialog?.dismissAllowingStateLoss()
    }

    /**
     * The request code comes from an integer resource and is matched again in onActivityResult.
     */
    private fun searchPlaces(latitude: Double, longitude: Double) {
        startActivityForResult(PlaceSearchActivity.createIntent(this, latitude, longitude),
                getIntResource(R.integer.REQUEST_FIND_PLACE_ACTIVITY))
    }

    private fun onListPopupWindowClicked(adapter: PlaceMentionAdapter, position: Int) {
        // No editable text means there is no mention to replace.
        val text = binding.tripNoteAddEditText.text ?: return
        val prediction = adapter.getItem(position) as Prediction
        // The cursor position tells the view model where the mention being typed sits in the text.
        viewModel.replaceMentionWithSelectedOption(text, prediction, binding.tripNoteAddEditText.selectionStart)
    }

    /**
     * Replaces the whole list each time rather than merging, so stale predictions disappear.
     */
    private fun onPlaceMentionResultsUpdate(adapter: PlaceMentionAdapter, results: List<Prediction>) {
        with(adapter) {
            clear()
            addAll(results)
            notifyDataSetChanged()
        }
    }

    private fun onPlaceMentionVisibilityChange(listPopupWindow: ListPopupWindow, isVisible: Boolean) {
        if (isVisible) {
            listPopupWindow.show()
        } else {
            listPopupWindow.dismiss()
        }
    }

    /**
     * Passes the row position straight to the view model, which owns the place list.
     */
    fun removePlace(position: Int) {
        viewModel.removePlace(position)
    }

    /**
     * Same pattern as removePlace, for the note's links.
     */
    fun removeLink(position: Int) {
        viewModel.removeLink(position)
    }

    /**
     * Hides the keyboard before every exit path, including close requests, saves and discards.
     */
    override fun finish() {
        hideKeyboard(binding.root)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled searches and other request codes are ignored. A successful result with no data
        // adds nothing, and a missing prediction in present data throws.
        if (resultCode == Activity.RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_FIND_PLACE_ACTIVITY)) {
            if (data != null) {
                val prediction = data.getParcelableExtra<Prediction>("com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_PLACE_PREDICTION")
                viewModel.addPlace(prediction!!.toNotePlace())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button behaves exactly like system back, so the save prompt also applies
        // here.
        return if (item.itemId == android.R.id.home) {
            viewModel.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the note the field holds at that moment; onCreate reads it back under the same
        // key.
        outState.putParcelable(KEY_TRIP_NOTE, tripNote)
    }

    /**
     * Shows each prediction's description in a single-line row.
     */
    class PlaceMentionAdapter(context: Context) : ArrayAdapter<Prediction>(context, android.R.layout.simple_list_item_1) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val prediction = getItem(position)
            val textView = view.findViewById<TextView>(android.R.id.text1)
            // Overrides the default row text so the description is shown.
            textView?.text = prediction?.description
            return view
        }
    }

    companion object {

        private const val EXTRA_TRIP_ID = "com.pelratra.android.trips.notes.TripCreateNoteActivity.EXTRA_TRIP_ID"
        private const val EXTRA_DISPLAY_NAME = "com.pelratra.android.trips.notes.TripCreateNoteActivity.EXTRA_DISPLAY_NAME"
        private const val EXTRA_PROFILE_PICTURE = "com.pelratra.android.trips.notes.TripCreateNoteActivity.EXTRA_PROFILE_PICTURE"
        private const val EXTRA_PRE_SELECTED_PLACE = "com.pelratra.android.trips.notes.TripsCreateNoteActivity.EXTRA_PRE_SELECTED_PLACE"
        private const val EXTRA_TRIP_NOTE_TO_EDIT = "com.pelratra.android.trips.notes.TripsCreateNoteActivity.EXTRA_TRIP_NOTE_TO_EDIT"
        private const val EXTRA_SAVED_TRIP_NOTE = "com.pelratra.android.trips.notes.TripsCreateNoteActivity.EXTRA_SAVED_TRIP_NOTE"

        /**
         * Public so callers can add the trip destination to intents built by the companion
         * functions.
         */
        const val EXTRA_TRIP_DESTINATION_LAT = "com.pelratra.android.trips.notes.TripsCreateNoteActivity.EXTRA_TRIP_DESTINATION_LAT"
        const val EXTRA_TRIP_DESTINATION_LON = "com.pelratra.android.trips.notes.TripsCreateNoteActivity.EXTRA_TRIP_DESTINATION_LON"

        private const val KEY_TRIP_NOTE = "com.pelratra.android.trips.notes.TripCreateNoteActivity.KEY_TRIP_NOTE"

        /**
         * Launches note creation. Display name and profile picture seed a new note, and the trip
         * id is required by the activity.
         */
        fun getIntent(context: Context, userDisplayName: String, profilePicture: String, tripId: String): Intent {
            val intent = Intent(context, TripCreateNoteActivity::class.java)
            intent.putExtra(EXTRA_DISPLAY_NAME, userDisplayName)
            intent.putExtra(EXTRA_PROFILE_PICTURE, profilePicture)
            intent.putExtra(EXTRA_TRIP_ID, tripId)
            return intent
        }

        /**
         * Same as the base intent plus the note to edit, which switches the screen into edit mode.
         */
        fun getIntent(context: Context, userDisplayName: String, profilePicture: String, tripId: String, note: TripNote): Intent {
            val intent = getIntent(context, userDisplayName, profilePicture, tripId)
            intent.putExtra(EXTRA_TRIP_NOTE_TO_EDIT, note)
            return intent
        }

        /**
         * Static for Java callers. The place extra is added only when the search result carries a
         * prediction, so a missing one opens an empty note.
         */
        @JvmStatic
        fun getIntentBasedOnPlaceSearchResult(context: Context, dataResult: Intent, userDisplayName: String, profilePicture: String, tripId: String): Intent {
            val intent = getIntent(context, userDisplayName, profilePicture, tripId)
            val place = dataResult.getParcelableExtra<Prediction>("com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_PLACE_PREDICTION")?.toNotePlace()
            if (place != null) {
                intent.putExtra(EXTRA_PRE_SELECTED_PLACE, place)
            }
            return intent
        }
    }
}
