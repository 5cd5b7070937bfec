/*
 * Binds a place attachment into a RecyclerView row, showing its name and address and wiring two
 * clicks. Tapping the row asks PlaceUtils to open a map for "name, address" together with the
 * place id. If that fails, a fallback shows a no-browser snackbar with the long configured length.
 * For editable items, the remove button asks the hosting TripCreateNoteActivity to drop the place
 * at the row's layout position. ApplicationSettings comes lazily from Koin.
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
import com.pelratra.android.databinding.TripNotePlaceBinding
import com.pelratra.android.trips.notes.TripCreateNoteActivity
import com.pelratra.android.trips.util.PlaceUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class TripNotePlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<AttachmentItem.PlaceAttachment>, KoinComponent {
    private val binding: TripNotePlaceBinding = TripNotePlaceBinding.bind(itemView)
    private val applicationSettings: ApplicationSettings by inject()

    override fun bindTo(data: AttachmentItem.PlaceAttachment?) {
        // Null data binds nothing and leaves the row's earlier content in place.
        data?.run {
            binding.tripNotePlaceName.setText(name)
            binding.tripNotePlaceAddress.setText(address)
            if (isEditable) {
                binding.tripNotePlaceRemove.visibility = View.VISIBLE
                binding.tripNotePlaceRemove.setOnClickListener {
                    val activity = ContextUtils.castContextTo(itemView.context, TripCreateNoteActivity::class.java)
                    // layoutPosition is read when the tap happens, not when the row is bound.
                    activity?.removePlace(layoutPosition)
                }
            }
            binding.root.setOnClickListener { view ->
                PlaceUtils.openMap("$name, $address", placeId, view.context) {
                    Snackbar.make(view, AppResources.StringResources.TRIPS_NOTES_NO_BROWSER_AVAILABLE, applicationSettings.longSnackbarTime)
                        .show()
                }
            }
        }
    }
}
