/*
 * Renders one trip note as a card with an avatar or initial, author name, formatted creation date,
 * note text and a list of attached places and links. setupWithTripNote is the entry point: it
 * fills the text fields, loads the avatar through Picasso and rebinds the attachment adapter.
 * After a 20 ms post it measures the text to decide whether to collapse it behind see-more and
 * see-less toggles. Editable notes get click listeners that build an edit intent and pass it to
 * the hosting TripDetailsActivity. Child views are looked up once in the constructor, so the same
 * card can be bound again with another note.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.content.Intent
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.util.CollectionUtils
import com.pelratra.android.R
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.trips.common.RedEyeLabelHelper
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.details.items.timeline.TripNoteItem
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.notes.TripCreateNoteActivity
import com.pelratra.android.trips.notes.TripNotesAdapter
import com.squareup.picasso.Picasso
import app.datetime.DateTimeUtils
import com.squareup.picasso.Callback
import app.image.transform.ProfilePictureTransformation

class TripNoteCardView : FrameLayout {
    private val tripNoteAvatarInitial: TextView
    private val tripNoteUserName: TextView
    private val tripNoteDate: TextView
    private val tripNoteTextContent: TextView
    private val tripNoteAvatar: ImageView
    private val tripNoteAttachmentsHolder: RecyclerView
    private val tripNoteSeeMore: View
    private val tripNoteSeeLess: View
    /**
     * One adapter per card, kept across binds; setupWithTripNote replaces its content and attaches
     * it again each time.
     */
    private val contentAdapter = TripNotesAdapter()
    /**
     * Pattern read from resources once and passed to DateTimeUtils.format for every creation date
     * this card shows.
     */
    private val dateFormat: String

    constructor(context: Context) : this(context, attrs = null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        dateFormat = getContext().getString(R.string.WEEKDAY_COMMA_MONTH_DAY)

        // Inflating with this card as root attaches the layout's children here, which is where the
        // requireViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.trip_details_note_view, this)

        // Converts 8 dp to pixels for the current screen, e.g. a density of 2.0 gives 16 px of
        // padding on each side.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            getContext().resources.displayMetrics
        ).toInt()
        setPadding(padding, padding, padding, padding)

        // requireViewById throws if an id is absent from the inflated layout, so a mismatched
        // layout fails here and not later as a null view.
        tripNoteAvatarInitial = ViewCompat.requireViewById<TextView>(this, R.id.tripNoteAvatarInitial)
        tripNoteUserName = ViewCompat.requireViewById<TextView>(this, R.id.tripNoteUserName)
        tripNoteDate = ViewCompat.requireViewById<TextView>(this, R.id.tripNoteDate)
        tripNoteTextContent = ViewCompat.requireViewById<TextView>(this, R.id.tripNoteTextContent)
        tripNoteAvatar = ViewCompat.requireViewById<ImageView>(this, R.id.tripNoteAvatar)
        tripNoteAttachmentsHolder = ViewCompat.requireViewById<RecyclerView>(this, R.id.tripNoteAttachmentsHolder)
        tripNoteSeeMore = ViewCompat.requireViewById<View>(this, R.id.tripNoteSeeMore)
        tripNoteSeeLess = ViewCompat.requireViewById<View>(this, R.id.tripNoteSeeLess)
    }

    private fun focusTopOfCard() {
        // If castContextTo yields null, the safe call skips this, so nothing is focused.
        context.castContextTo(TripDetailsActivity::class.java)?.focusNoteView(this)
    }

    /**
     * Wraps the text at the TextView's current width with its paint and spacing, so the count
     * ignores any maxLines already set; the width is only meaningful after layout, which is why
     * callers post this.
     */
    private fun getLineCountFromTextView(textView: TextView, text: CharSequence): Int {
        val desiredWidth = textView.width
        val paint = textView.paint
        val layoutBuilder = StaticLayout.Builder.obtain(text, 0, text.length, paint, desiredWidth)
            .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
            .setIncludePad(false)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        return layoutBuilder.build().lineCount
    }

    /**
     * Null fields become empty strings or a new TripNote, so getIntent always receives non-null
     * arguments; the host activity does the launch.
     */
    private fun goToEditScreen(view: View, note: TripNoteItem) {
        val context = view.context
        val intent = TripCreateNoteActivity
            .getIntent(
                context,
                note.displayName ?: "",
                note.avatarUrl ?: "",
                note.encodedTripId ?: "",
                note.tripNote ?: TripNote()
            )
        context.castContextTo(TripDetailsActivity::class.java)?.goToCreateNoteActivity(intent)
    }

    private fun setProfilePhoto(profilePhotoUrl: String?) {
        Picasso.get().apply {
            // Cancelling first stops a pending load for a previously bound note from landing in
            // this ImageView.
            cancelRequest(tripNoteAvatar)
            load(profilePhotoUrl)
                .placeholder(R.drawable.ic_anonymous_profile_picture)
                .transform(ProfilePictureTransformation())
                .into(tripNoteAvatar, object : Callback {
                    // A loaded image replaces the letter initial.
                    override fun onSuccess() {
                        tripNoteAvatarInitial.setVisibility(View.GONE)
                        tripNoteAvatar.setVisibility(View.VISIBLE)
                    }

                    // On failure the initial is shown in place of the image.
                    override fun onError(e: Exception) {
                        tripNoteAvatar.setVisibility(View.GONE)
                        tripNoteAvatarInitial.setVisibility(View.VISIBLE)
                    }
                })
        }
    }

    private fun setupEditNoteClickListener(note: TripNoteItem) {
        // A null canEdit counts as not editable; the else branch clears the listeners, so a card
        // rebound to a read-only note loses the earlier edit action.
        if (note.canEdit == true) {
            setOnClickListener { goToEditScreen(it, note) }
            tripNoteTextContent.setOnClickListener { goToEditScreen(it, note) }
        } else {
            setOnClickListener(null)
            tripNoteTextContent.setOnClickListener(null)
        }
    }

    private fun setupSeeMoreAndLess() {
        val textLineCount = getLineCountFromTextView(tripNoteTextContent, tripNoteTextContent.text)
        // With up to 5 lines the note shows in full with no toggle; 6 or more collapse to 5 lines
        // behind "see more".
        if (textLineCount <= MAX_LINE_COUNT_FOR_COLLAPSED_CONTENT) {
            // Lifting the limit clears a collapse left over from a note bound earlier.
            tripNoteTextContent.setMaxLines(Integer.MAX_VALUE)
            tripNoteSeeMore.setVisibility(View.GONE)
            tripNoteSeeLess.setVisibility(View.GONE)
        } else {
            tripNoteTextContent.setMaxLines(MAX_LINE_COUNT_FOR_COLLAPSED_CONTENT)
            tripNoteSeeMore.setVisibility(View.VISIBLE)
            tripNoteSeeMore.setVisibility(View.VISIBLE)
            tripNoteSeeLess.setVisibility(View.GONE)

            tripNoteSeeMore.setOnClickListener {
                tripNoteSeeMore.setVisibility(View.GONE)
                tripNoteSeeLess.setVisibility(View.VISIBLE)
                tripNoteTextContent.setMaxLines(Integer.MAX_VALUE)
            }
            tripNoteSeeLess.setOnClickListener {
                it.setVisibility(View.GONE)
                tripNoteSeeMore.setVisibility(View.VISIBLE)
                tripNoteTextContent.setMaxLines(MAX_LINE_COUNT_FOR_COLLAPSED_CONTENT)
                // The collapse shrinks the card, then 20 ms later focusTopOfCard asks the activity
                // to focus this card.
                it.postDelayed({ focusTopOfCard() }, 20)
            }
        }
    }

    /**
     * A null note changes nothing, so the views keep whatever was bound before.
     */
    fun setupWithTripNote(note: TripNoteItem?) {
        if (note != null) {
            // Uses the first character of the name, e.g. "Blue" gives "B"; a null name leaves the
            // initial empty.
            tripNoteAvatarInitial.text = note.displayName?.first()?.toString() ?: ""
            tripNoteUserName.text = note.displayName
            // A null creationDate sets the date text to null.
            tripNoteDate.text = note.creationDate?.let { DateTimeUtils.format(it.toLong(), dateFormat) }
            tripNoteTextContent.text = note.text?.let { text ->
                RedEyeLabelHelper.extractTagsFromNote(text)
            } ?: ""

            // Deferred so that the measurement runs after the new text has been laid out at the
            // card's width.
            postDelayed({ setupSeeMoreAndLess() }, 20)
            setupEditNoteClickListener(note)
            setProfilePhoto(note.avatarUrl)

            // Places and links are merged into one list for the attachments row.
            contentAdapter.content = (
                CollectionUtils.plus(
                    note.places,
                    note.links
                )
            )
            tripNoteAttachmentsHolder.adapter = contentAdapter
        }
    }

    companion object {
        const val DELAY_FOR_WRAPPING_IN_MILLIS = 20L
        const val MARGIN = 8.0f
        /**
         * Serves both as the measurement threshold and as the maxLines used when collapsed.
         */
        const val MAX_LINE_COUNT_FOR_COLLAPSED_CONTENT = 5
    }
}
