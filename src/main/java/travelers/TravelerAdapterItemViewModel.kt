package travelers

import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.account.traveler.TravelerEditActivity
import com.pelratra.android.appbase.profile.travelers.model.TravelerRecord
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.util.ContextUtils

/**
 * One row of the saved travellers list: the initial in the bubble, the display name, the email and
 * the primary-traveller badge. A tap opens the traveller for editing; the list reloads when the
 * edit screen returns.
 */
class TravelerAdapterItemViewModel(
    val initials: String,
    val name: String,
    val email: String,
    val primaryBadgeVisible: Boolean,
    val travelerRecord: TravelerRecord,
) : AnyItem {

    override val bindingGenerator: AnyItem.BindingGenerator
        get() = AnyItem.BindingGenerator(AppResources.LayoutIds.traveler_adapter_item, 56)

    fun onClick(view: View) {
        ContextUtils.castContextTo(view.context, BaseActivity::class.java)?.let { activity ->
            activity.startActivityForResult(
                TravelerEditActivity.buildEditIntent(activity, travelerRecord),
                activity.resources.getInteger(AppResources.IntegerIds.REQUEST_TRAVELER_UPDATE)
            )
        }
    }
}
