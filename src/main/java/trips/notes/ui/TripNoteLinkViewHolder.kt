/*
 * Binds a link attachment into a RecyclerView row. It fills the title, URL and description text,
 * and loads the preview image with Picasso, falling back to the link icon on error. UrlResolver
 * and ApplicationSettings come lazily from Koin. Tapping the row opens the URL; if that cannot
 * happen, a fallback shows the no-browser text in a snackbar of the long configured length. For
 * editable items, a remove button asks the hosting TripCreateNoteActivity to drop the link at this
 * row's position.
 */
package trips.notes.ui

import app.trips.notes2.attachments.AttachmentItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.ApplicationSettings
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.UrlResolver
import com.pelratra.android.databinding.TripNoteLinkBinding
import com.pelratra.android.trips.notes.TripCreateNoteActivity
import com.squareup.picasso.Picasso
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class TripNoteLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<AttachmentItem.LinkAttachment>, KoinComponent {
    private val urlUtils: UrlResolver by inject()
    private val applicationSettings: ApplicationSettings by inject()

    private val binding: TripNoteLinkBinding = TripNoteLinkBinding.bind(itemView)

    override fun bindTo(data: AttachmentItem.LinkAttachment?) {
        // Null data binds nothing, so the views keep whatever they showed before.
        data?.run {
            binding.tripNoteLinkTitle.setText(title)
            binding.tripNoteLinkUrl.setText(url)
            binding.tripNoteLinkDescription.setText(description)
            Picasso.get().load(imageUrl)
                .error(AppResources.DrawableResources.ic_note_link)
                .into(binding.tripNoteLinkPreviewImageView)
            // The remove button and its listener are only set up for editable items.
            if (isEditable) {
                binding.tripNoteLinkRemove.visibility = View.VISIBLE
                binding.tripNoteLinkRemove.setOnClickListener {
                    // The ?. means a context that cannot be cast to this activity makes the tap do
                    // nothing.
                    val activity = ContextUtils.castContextTo(itemView.context, TripCreateNoteActivity::class.java)
                    activity?.removeLink(position)
                }
            }
            binding.root.setOnClickListener { view ->
                urlUtils.openUrl(url, view.context) {
                    Snackbar.make(view, AppResources.StringResources.TRIPS_NOTES_NO_BROWSER_AVAILABLE, applicationSettings.longSnackbarTime)
                        .show()
                }
            }
        }
    }
}
