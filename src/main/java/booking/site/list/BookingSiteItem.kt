/*
 * List row for one booking site: it shows the site's name and, when clicked, hands the site back
 * to the hosting activity as its result and closes that activity.
 */
package booking.site.list

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.appbase.user.model.BookingSite
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class BookingSiteItem(private val bookingSite: BookingSite) : AdapterItem {

    /**
     * A new generator is built on each read, pointing at the booking_site_adapter_item layout.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.booking_site_adapter_item, 56)

    val text: String
        get() = bookingSite.name

    fun onItemClick(view: View) {
        // Assumes the view's context is the Activity itself; a wrapped context would make this
        // cast fail.
        val activity = view.context as Activity
        val intent = Intent()
        intent.putExtra("EXTRA_SELECTED_BOOKING_SITE", bookingSite)
        // RESULT_OK plus the site extra lets the caller read the choice once finish closes this
        // screen.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
